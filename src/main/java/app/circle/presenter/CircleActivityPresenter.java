/*
 * Presenter for circle activities: save, sign up, cancel sign-up, detail, sign-in QR code and
 * participant list. Each network method builds an ApiService on the main API URL and wraps the
 * call with TextHelper.applyMapper. It subscribes on the IO scheduler and delivers on the Android
 * main thread, where an activity-specific subscriber hands the result to the caller's callback.
 * All subscribers share one ContextHolderA created from the view's context. The detail request is
 * the exception: it goes through AppUtils.requestData with no schedulers set here.
 */
package app.circle.presenter;

import app.api.ApiService;
import app.api.AppUtils;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.presenter.view.PresenterView;
import app.task.model.UserProfile;
import app.text.TextHelper;
import app.upload2.ContextHolderA;

import circle.model.Activity2;
import circle.model.SignInInfo;
import circle.model.SignSummary;

import com.megvii.home.view.circle.model.CircleActivityDetailSubscriber;
import com.megvii.home.view.circle.model.CircleActivitySaveSubscriber;
import com.megvii.home.view.circle.model.CircleActivitySignUpSubscriber;
import com.megvii.home.view.circle.model.CircleActivityCancelSignUpSubscriber;
import com.megvii.home.view.circle.model.CircleActivityQrCodeSubscriber;
import com.megvii.home.view.circle.model.CircleActivityUsersSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CircleActivityPresenter extends CirclePresenter {

    /**
     * Built once per presenter; each subscriber receives both this holder and its context.
     */
    private ContextHolderA circleActivityModel;

    public CircleActivityPresenter(PresenterView view) {
        super(view);
        circleActivityModel = new ContextHolderA(view.getContext());
    }

    /**
     * Takes app.task.model.Activity2, a different type from the circle.model.Activity2 that
     * getActivityDetail returns.
     */
    public void activitySave(app.task.model.Activity2 activity, FailableCallback callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).saveActivity(activity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivitySaveSubscriber(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    public void activitySignUp(UserProfile profile, SuccessCallback callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).signUpActivity(profile))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivitySignUpSubscriber(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    /**
     * Sends only the activity id; the subscriber reports the outcome through a SuccessCallback.
     */
    public void cancelSignUp(String activityId, SuccessCallback callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).cancelSignUp(activityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityCancelSignUpSubscriber(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    /**
     * Scheduling is left to AppUtils.requestData, since no subscribeOn or observeOn is applied in
     * this method.
     */
    public void getActivityDetail(String activityId, SuccessCallback<Activity2> callback) {
        AppUtils.requestData(activityId)
                .subscribe(new CircleActivityDetailSubscriber(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    /**
     * The result arrives as a SignSummary, delivered on the main thread.
     */
    public void getActivityQrCode(String activityId, SuccessCallback<SignSummary> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getSignInQrcode(activityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityQrCodeSubscriber(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    /**
     * Uses the getSignUpAll endpoint and delivers the list as a SignInInfo.
     */
    public void getActivityUsers(String activityId, SuccessCallback<SignInInfo> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getSignUpAll(activityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityUsersSubscriber(circleActivityModel, circleActivityModel.context, false, true, callback));
    }
}

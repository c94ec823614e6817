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

import com.megvii.home.view.circle.model.CircleActivityModel$1;
import com.megvii.home.view.circle.model.CircleActivityModel$2;
import com.megvii.home.view.circle.model.CircleActivityModel$3;
import com.megvii.home.view.circle.model.CircleActivityModel$4;
import com.megvii.home.view.circle.model.CircleActivityModel$5;
import com.megvii.home.view.circle.model.CircleActivityModel$6;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Activity requests. Each call builds a new ApiService from the current base URL. Results are
 * observed on the Android main thread, so callbacks can touch views.
 */
public class CircleActivityPresenter extends CirclePresenter {

    private ContextHolderA circleActivityModel;

    /**
     * The model is built from the view's context; every subscriber gets both the model and that
     * context.
     */
    public CircleActivityPresenter(PresenterView view) {
        super(view);
        circleActivityModel = new ContextHolderA(view.getContext());
    }

    /**
     * Saves the activity form; the callback is told about both success and failure.
     */
    public void activitySave(app.task.model.Activity2 activity, FailableCallback callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).saveActivity(activity))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityModel$2(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    /**
     * Signs the given profile up for an activity; only a success callback is taken.
     */
    public void activitySignUp(UserProfile profile, SuccessCallback callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).signUpActivity(profile))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityModel$3(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    public void cancelSignUp(String activityId, SuccessCallback callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).cancelSignUp(activityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityModel$4(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    /**
     * No subscribeOn or observeOn here: the threading is whatever AppUtils.getActivityDetail sets
     * on its observable.
     */
    public void getActivityDetail(String activityId, SuccessCallback<Activity2> callback) {
        AppUtils.requestData(activityId)
                .subscribe(new CircleActivityModel$1(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    /**
     * The sign-in summary for an activity is fetched through the QR code endpoint.
     */
    public void getActivityQrCode(String activityId, SuccessCallback<SignSummary> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getSignInQrcode(activityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityModel$5(circleActivityModel, circleActivityModel.context, false, true, callback));
    }

    public void getActivityUsers(String activityId, SuccessCallback<SignInInfo> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getSignUpAll(activityId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityModel$6(circleActivityModel, circleActivityModel.context, false, true, callback));
    }
}

/*
 * Presenter for the circle home screen: activity detail, the menu button list and vote detail. The
 * menu call goes through an ApiService on the main API URL, running on IO and delivering on the
 * main thread. The two detail calls go through AppUtils helpers. All three subscribers share one
 * ContextHolderB built from the view's context.
 */
package app.circle.presenter;

import app.api.ApiService;
import app.api.AppUtils;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.presenter.view.PresenterView;
import app.text.TextHelper;
import app.upload2.ContextHolderB;

import circle.model.Activity2;
import circle.model.ButtonInfo;
import circle.model.CircleVote;

import com.megvii.home.view.circle.model.CircleHomeActivityDetailSubscriber;
import com.megvii.home.view.circle.model.CircleHomeVoteDetailSubscriber;
import com.megvii.home.view.circle.model.CircleMenuInfoSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CircleHomePresenter extends CirclePresenter {

    /**
     * Passed with its context to every subscriber this presenter creates.
     */
    private ContextHolderB mCircleHomeModel;


    public CircleHomePresenter(PresenterView view) {
        super(view);
        mCircleHomeModel = new ContextHolderB(view.getContext());
    }

    /**
     * Takes a FailableCallback, so the caller can be told of failure as well as success.
     */
    public void getActivityDetail(String taskUUID, FailableCallback<Activity2> callback) {
        AppUtils.requestData(taskUUID)
                .subscribe(new CircleHomeActivityDetailSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, true, callback));
    }

    /**
     * The only subscriber here built with true as its first flag; the other two pass false.
     */
    public void getCircleMenuInfo(SuccessCallback<List<ButtonInfo>> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getCircleRouters())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleMenuInfoSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }

    /**
     * Fetched through AppUtils.fetchInfo rather than through ApiService.
     */
    public void getVoteDetail(String voteId, SuccessCallback<CircleVote> callback) {
        AppUtils.fetchInfo(voteId)
                .subscribe(new CircleHomeVoteDetailSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, true, callback));
    }

}

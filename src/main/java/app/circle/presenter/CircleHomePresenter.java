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

import com.megvii.home.view.circle.model.CircleHomeModel$12;
import com.megvii.home.view.circle.model.CircleHomeModel$13;
import com.megvii.home.view.circle.model.CircleHomeModel$20;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Home screen requests; only getCircleMenuInfo sets its threading here, the others use the
 * observables from AppUtils as returned.
 */
public class CircleHomePresenter extends CirclePresenter {

    private ContextHolderB mCircleHomeModel;


    public CircleHomePresenter(PresenterView view) {
        super(view);
        mCircleHomeModel = new ContextHolderB(view.getContext());
    }

    /**
     * Same call as the activity presenter's detail lookup, but with a callback that also handles
     * failure.
     */
    public void getActivityDetail(String taskUUID, FailableCallback<Activity2> callback) {
        AppUtils.requestData(taskUUID)
                .subscribe(new CircleHomeModel$12(mCircleHomeModel, mCircleHomeModel.context, false, true, callback));
    }

    /**
     * Unlike the other calls, this subscriber gets true as its first flag.
     */
    public void getCircleMenuInfo(SuccessCallback<List<ButtonInfo>> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getCircleRouters())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CircleHomeModel$20(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }

    public void getVoteDetail(String voteId, SuccessCallback<CircleVote> callback) {
        AppUtils.fetchInfo(voteId)
                .subscribe(new CircleHomeModel$13(mCircleHomeModel, mCircleHomeModel.context, false, true, callback));
    }

}

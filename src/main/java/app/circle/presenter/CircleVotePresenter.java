/*
 * Adds a third context holder and two vote requests to everything CirclePresenter already does:
 * loading a vote's details and saving a vote. The vote requests pass the extra holder to their
 * subscribers, while all inherited requests keep using the parent's holders.
 */
package app.circle.presenter;

import app.presenter.view.PresenterView;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.api.ApiService;
import app.api.AppUtils;
import app.task.model.VoteDetail;
import app.upload2.ContextHolderE;
import circle.model.CircleVote;
import app.text.TextHelper;

import com.megvii.home.view.circle.model.CircleVoteDetailSubscriber;
import com.megvii.home.view.circle.model.CircleVoteSaveSubscriber;

public class CircleVotePresenter extends CirclePresenter {

    private ContextHolderE circleVoteModel;

    /**
     * super(view) builds the parent's two holders first. Then a third is created from the same
     * view context.
     */
    public CircleVotePresenter(PresenterView view) {
        super(view);
        circleVoteModel = new ContextHolderE(view.getContext());

    }

    /**
     * 获取投票详情
     */
    public void getVoteDetail(String fileName, SuccessCallback<CircleVote> callback) {
        // The observable from AppUtils is subscribed as returned, with no TextHelper.applyMapper wrap
        // and no scheduler change here. Threading is whatever that observable already uses.
        AppUtils.fetchInfo(fileName)
                .subscribe(new CircleVoteDetailSubscriber(circleVoteModel, circleVoteModel.context, true, true, callback));
    }
    /**
     * 保存投票
     */
    public void voteSave(VoteDetail voteDetail, FailableCallback callback) {
        // Saving follows the parent's pattern. It wraps the call with TextHelper.applyMapper,
        // subscribes on the IO scheduler and observes on the main thread, and success or failure
        // is reported through the FailableCallback.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).saveVote(voteDetail))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleVoteSaveSubscriber(circleVoteModel, circleVoteModel.context, false, true, callback));
    }
}

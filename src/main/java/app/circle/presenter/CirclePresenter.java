/*
 * Turns circle-screen actions (labels, comments, post lists, likes, favourites, reports, votes and
 * user details) into asynchronous ApiService requests, and hands each result to a callback the
 * caller supplies. Each method builds its request objects from its arguments and fires one
 * request. No method keeps results or tracks calls in flight, so calls may come in any order and
 * several may overlap. The only shared state is the two context holders built in the constructor:
 * the label methods give their subscribers circleLableModel, and every other request gives
 * mCircleHomeModel. commentImg goes through the inherited uploadImage instead, and
 * addCommentReport sends nothing.
 */
package app.circle.presenter;

import app.presenter.view.PresenterView;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.main.presenter.MainPresenter;
import app.api.ApiService;
import app.task.model.Comment2;
import app.task.model.LabelTypeResponse;
import app.task.model.FavoriteRequest;
import app.task.model.IdResponse;
import app.task.model.KeywordQuery;
import app.task.model.LikeRequest;
import app.task.model.NamedItem;
import app.task.model.ObjectRequest;
import app.data.paging.PageRequest;
import app.task.model.VoteRequest;
import app.upload2.ContextHolderB;
import app.upload2.ContextHolderC;
import circle.model.LabelGroup;
import circle.model.LabelItem;
import circle.model.UserAccount;
import app.text.TextHelper;

import com.megvii.common.data.PageData;
import com.megvii.home.view.circle.model.CircleAllPageSubscriber;
import com.megvii.home.view.circle.model.CircleActivityDeleteSubscriber;
import com.megvii.home.view.circle.model.CircleVoteCancelSubscriber;
import com.megvii.home.view.circle.model.CircleVoteResultSubscriber;
import com.megvii.home.view.circle.model.CircleUserPortraitSubscriber;
import com.megvii.home.view.circle.model.CircleCommentAddSubscriber;
import com.megvii.home.view.circle.model.CircleCommentDeleteSubscriber;
import com.megvii.home.view.circle.model.CircleCommentListSubscriber;
import com.megvii.home.view.circle.model.CircleSubCommentListSubscriber;
import com.megvii.home.view.circle.model.CirclePublishedPageSubscriber;
import com.megvii.home.view.circle.model.CircleFavouritesPageSubscriber;
import com.megvii.home.view.circle.model.CircleSignUpActivitiesPageSubscriber;
import com.megvii.home.view.circle.model.CircleLikeSubscriber;
import com.megvii.home.view.circle.model.CircleFavoriteSaveSubscriber;
import com.megvii.home.view.circle.model.CircleReportSubscriber;
import com.megvii.home.view.circle.model.CircleTopicDeleteSubscriber;
import com.megvii.home.view.circle.model.CircleLabelListSubscriber;
import com.megvii.home.view.circle.model.CircleLabelSearchSubscriber;
import com.megvii.home.view.circle.model.CircleLabelAddSubscriber;
import com.megvii.home.view.circle.model.CircleLabelDeleteSubscriber;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.model.bean.Comment;

import java.util.List;

/**
 * 商圈板块presenter，处理商圈首页网络请求
 */
public class CirclePresenter extends MainPresenter {

    /**
     * Context holder handed to the four label subscribers (list, add, search, delete), together
     * with its context field. It is set once, in the constructor.
     */
    private ContextHolderC circleLableModel;
    /**
     * Context holder shared by the subscribers of every request that is not about labels. It is
     * set once, in the constructor.
     */
    private ContextHolderB mCircleHomeModel;


    /**
     * Both holders are created here from view.getContext(), so the view must already be able to
     * supply a context when the presenter is constructed.
     */
    public CirclePresenter(PresenterView view) {
        super(view);
        circleLableModel = new ContextHolderC(view.getContext());
        mCircleHomeModel = new ContextHolderB(view.getContext());
    }

    /**
     * 获取标签list
     */
    public void loadLableList(String type, SuccessCallback<LabelGroup> callback) {
        // The network methods here share one pattern. A new service is created for each call, and
        // the call is wrapped by TextHelper.applyMapper. It is then subscribed and observed on the
        // schedulers shown, and the outcome reaches the caller only through the callback, never
        // through a return value.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getLabelList(type))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleLabelListSubscriber(circleLableModel, circleLableModel.context, false, true, callback));
    }

    /**
     * 添加标签
     */
    public void addLable(String lableName, String type, SuccessCallback<List<LabelItem>> callback) {
        // A fresh NamedItem is built for every call. Only name and type come from the arguments.
        NamedItem namedItem = new NamedItem();
        namedItem.name = lableName;
        // seq is fixed here and not taken from the caller, so every label added through this
        // method carries the same seq value.
        namedItem.seq = "";
        namedItem.type = type;
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).addLabel(namedItem))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleLabelAddSubscriber(circleLableModel, circleLableModel.context, false, true, callback));
    }

    /**
     * 搜索标签
     */
    public void searchLable(String lableName, String type, SuccessCallback<List<LabelItem>> callback) {
        // The label text goes into the query's word field, and type narrows the search to one kind
        // of label.
        KeywordQuery keywordQuery = new KeywordQuery();
        keywordQuery.word = lableName;
        keywordQuery.type = type;
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).queryLabels(keywordQuery))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleLabelSearchSubscriber(circleLableModel, circleLableModel.context, false, false, callback));
    }

    /**
     * 删除标签
     */
    public void deleteLable(String id, SuccessCallback callback) {
        // The label is removed by id alone. The callback is raw, so whatever the subscriber passes
        // on is untyped.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).deleteLabel(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleLabelDeleteSubscriber(circleLableModel, circleLableModel.context, false, false, callback));
    }

    /**
     * 提交评论数据
     */
    public void addComment(Comment2 commentContext, final SuccessCallback<Comment> callback) {
        // The caller's Comment2 is sent as given, with no fields filled in here. The subscriber
        // delivers the created Comment to the callback.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).addComment(commentContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleCommentAddSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, true, callback));
    }

    /**
     * 提交评论图片
     */
    public void commentImg(String filePath, final SuccessCallback callback) {
        // uploadImage is not declared in this class, so it comes from MainPresenter or one of its
        // ancestors. The caller's callback is invoked only from onSuccess.
        uploadImage(filePath, true, true, new FailableCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast assumes the upload delivers its result as a String URL. Any other type
                // would throw ClassCastException inside this callback.
                String url = (String) data;
                callback.onSuccess(url);
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 举报评论，直接回调成功
     */
    public void addCommentReport(String commentId, SuccessCallback callback) {
        // No request is made. The callback runs at once, on the calling thread and before this
        // method returns, with null as its data.
        callback.onSuccess(null);
    }

    /**
     * 删除评论
     */
    public void deleteComment(String topicId, String commentId, SuccessCallback callback) {
        // Both ids are sent, so the server can find the comment within its topic.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).deleteComment(topicId, commentId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleCommentDeleteSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }

    /**
     * 专家or圈子首页内容列表
     *
     * @param filterExpertAccountId 为-10001时不进行过滤
     */
    public void circleCommonTypePageList(int type, int pageIndex, int pageSize, String queryText, int filterExpertAccountId, SuccessCallback<PageData<List<CircleAllPage>>> callback) {

        // The value -10001 means "no filter" and becomes an empty id. Any other number is turned
        // into its decimal text, for example 42 becomes "42" and 0 becomes "0".
        String filterId = filterExpertAccountId != -10001 ? "" + filterExpertAccountId : "";
        // The filter id and the search text are packed into one data object, which the next line
        // wraps together with the paging values.
        LabelTypeResponse.LabelTypeData homeListBean = new LabelTypeResponse.LabelTypeData(filterId, queryText);

        // The same request object is used whichever list the switch below selects, so paging and
        // filtering behave the same for all four.
        LabelTypeResponse emptyResponse = new LabelTypeResponse(pageIndex, pageSize, homeListBean);

        // type picks both the endpoint and the subscriber: 1 gives published posts, 2 favourites
        // and 3 signed-up activities. Every subscriber here gets the same two false flags.
        switch (type) {
            case 1:
                TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).pagePublish(emptyResponse))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CirclePublishedPageSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, false, callback));
                break;
            case 2:
                TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).pageFavourites(emptyResponse))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CircleFavouritesPageSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, false, callback));
                break;
            case 3:
                TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).pageSignUpActivities(emptyResponse))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CircleSignUpActivitiesPageSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, false, callback));
                break;
            // Any value other than 1, 2 or 3 ends up here (for example 0, 4 or -1) and loads the
            // full list.
            default:
                //全部
                TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).pageAll(emptyResponse))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CircleAllPageSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, false, callback));
                break;
        }
    }

    /**
     * 取消活动
     */
    public void circleActivityDelete(int id, SuccessCallback callback) {
        // The activity is cancelled by its numeric id alone. This request and the deletion, like,
        // favourite, report, vote and user-detail requests below all pass true, true to their
        // subscribers, while the list loads above pass false for the first flag.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).cancelActivity(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleActivityDeleteSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }

    /**
     * 取消主题
     */
    public void circleTopicDelete(int id, SuccessCallback callback) {
        // Same pattern as circleActivityDelete, but it goes to deleteTopic.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).deleteTopic(id))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleTopicDeleteSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }


    /**
     * 点赞
     */
    public void circleCommonLike(int id, String type, String thumbsUpType, final SuccessCallback callback) {
        // The three arguments go into LikeRequest in the order given. Which kind of target and
        // which like action they name is left to the server.
        LikeRequest likerequest = new LikeRequest(id, type, thumbsUpType);

        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).likeCommon(likerequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleLikeSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }


    /**
     * 收藏or取消主题
     */
    public void circleFavoriteSave(int id, String favoriteOptType, SuccessCallback callback) {

        // favoriteOptType is passed through unchecked. Saving and cancelling both use this one
        // endpoint, and the value tells them apart.
        FavoriteRequest favoriterequest = new FavoriteRequest(id, favoriteOptType);

        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).saveFavorite(favoriterequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleFavoriteSaveSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }


    /**
     * 举报文章
     */
    public void circleCommonReport(int typeParam, String articleId, String articleTypeName, SuccessCallback callback) {

        // typeParam, articleId and articleTypeName are passed into ObjectRequest in argument
        // order, and none of them is validated here.
        ObjectRequest objectRequest = new ObjectRequest(typeParam, articleId, articleTypeName);

        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).reportCommon(objectRequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleReportSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }


    /**
     * 通用取消投票
     */
    public void circleVoteDelete(int voteId, SuccessCallback callback) {
        // The vote is cancelled by its id, with no request body built.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).cancelVote(voteId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleVoteCancelSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }


    /**
     * 提交投票结果
     */
    public void circleVoteResult(int voteId, List<Integer> selectOption, FailableCallback callback) {
        // selectOption is handed straight to VoteRequest, so the chosen options reach the server
        // exactly as the caller listed them.
        VoteRequest voteRequest = new VoteRequest(voteId, selectOption);

        // Unlike most methods here, this one takes a FailableCallback, so its subscriber can
        // report failure to the caller as well as success.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).submitVote(voteRequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleVoteResultSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }


    /**
     * 加载评论列表
     */
    public void loadComment(String topicId, int pageIndex, int pageSize, FailableCallback<PageData<List<Comment>>> callbackFailed) {
        // The topic id is sent apart from the paging values, which travel in a new PageRequest
        // built from pageIndex and pageSize.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).pagePostComments(topicId, new PageRequest(pageIndex, pageSize)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleCommentListSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, true, callbackFailed));
    }


    /**
     * 加载二级评论列表
     */
    public void loadSubComment(String fistId, int pageIndex, int pageSize, FailableCallback<PageData<List<Comment>>> callbackFailed) {
        // Second-level comments are paged by the parent id fistId. The id and the paging values
        // travel together in one IdResponse, unlike loadComment.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).pageComments(new IdResponse(fistId, pageIndex, pageSize)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleSubCommentListSubscriber(mCircleHomeModel, mCircleHomeModel.context, false, false, callbackFailed));
    }


    /**
     * 获取用户详情
     */
    public void getUserPortraitDetail(String userId, String type, SuccessCallback<UserAccount> callback) {
        // Both userId and type are sent, so the same user id may give different details depending
        // on type.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), ApiService.class).getUserById(userId, type))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CircleUserPortraitSubscriber(mCircleHomeModel, mCircleHomeModel.context, true, true, callback));
    }
}

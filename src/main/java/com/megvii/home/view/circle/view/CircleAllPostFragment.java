/*
 * Shows a paged list of circle posts of one kind, chosen by the "circle_go_type" argument. Tapping
 * the like control on an item toggles the like in place, and any other tap opens a detail screen.
 * Pages come from the view model through loadData, which refresh and load-more both call, and a
 * shared PageRequest keeps track of the next page. initData also registers four bus consumers on
 * the hosting BaseActivity. Each consumer posts a task to the UI thread, and the update methods at
 * the end patch or remove the matching loaded item by id and then redraw the list.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;
import app.util.CommonUtils;
import circle.model.Activity2;
import circle.model.CircleVote;
import circle.model.Post;
import app.circle.presenter.CircleHomePresenter;
import circle.listener.AllPostActivityUpdateTask;
import circle.listener.AllPostDeleteTask;
import circle.listener.AllPostTopicUpdateTask;
import circle.listener.AllPostVoteUpdateTask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.view.adapter.CircleAllPostAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/home/CircleAllPostFragment")
public class CircleAllPostFragment extends BaseMVVMFragment<CircleHomePresenter> implements View.OnClickListener {

    private RecyclerView rv_list;
    private CircleAllPostAdapter mAdapter;
    private int goType;
    /**
     * Label filter sent with every page request; nothing in this class changes it.
     */
    private int labelId = -10001;

    /**
     * Shared paging state that starts at page 1 with 10 items per page. loadData reads it and
     * advances pageNo, and onRefresh resets it.
     */
    private PageRequest body = new PageRequest(1, 10);

    private Consumer<Integer> updateDeleteConsumer = new DeleteObserver();

    public class DeleteObserver implements Consumer<Integer> {
        /**
         * Gives the task built in accept access to the enclosing fragment. The three observers
         * below follow the same pattern for their own event types.
         */
        public final CircleAllPostFragment fragment = CircleAllPostFragment.this;

        @Override
        public void accept(Integer integer) throws Exception {
            // Posting to the UI thread keeps changes to the adapter on the thread that owns the
            // views.
            runOnUiThread(new AllPostDeleteTask(this, integer));
        }
    }

    private Consumer<Post> updateTopicConsumer = new TopicUpdateObserver();

    public class TopicUpdateObserver implements Consumer<Post> {
        public final CircleAllPostFragment fragment = CircleAllPostFragment.this;

        @Override
        public void accept(Post circleTopic) throws Exception {
            runOnUiThread(new AllPostTopicUpdateTask(this, circleTopic));
        }
    }

    private Consumer<CircleVote> updateVoteConsumer = new VoteUpdateObserver();

    public class VoteUpdateObserver implements Consumer<CircleVote> {
        public final CircleAllPostFragment fragment = CircleAllPostFragment.this;

        @Override
        public void accept(CircleVote circleVote) throws Exception {
            runOnUiThread(new AllPostVoteUpdateTask(this, circleVote));
        }
    }

    private Consumer<Activity2> updateActivityConsumer = new ActivityUpdateObserver();

    public class ActivityUpdateObserver implements Consumer<Activity2> {
        public final CircleAllPostFragment fragment = CircleAllPostFragment.this;

        @Override
        public void accept(Activity2 activity) throws Exception {
            runOnUiThread(new AllPostActivityUpdateTask(this, activity));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_allpost;
    }

    @Override
    public void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.setRecyclerPadding(rv_list, R.dimen.dp_0, R.dimen.dp_12, R.dimen.dp_0, R.dimen.dp_0);
        mAdapter = new CircleAllPostAdapter(mContext);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(final View v, int position) {
                final CircleAllPage post = mAdapter.getItem(position);
                if (v.getId() == R.id.ll_like) {
                    // The request asks for the opposite of the current state: "0" when the item is
                    // liked and "1" when it is not. Local data changes only after the server call
                    // succeeds.
                    String isLike = post.getRelation().isLike() ? "0" : "1";
                    mViewModel.circleCommonLike(post.getId(), isLike, "0", new SuccessCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            // Example: an unliked item with 5 likes sends "1". Once the stored
                            // flag reports liked, the count becomes 6, and unliking it later
                            // brings it back to 5.
                            post.getRelation().setIsLike(isLike);
                            int likeNum = post.getInteract().getLikeNum();
                            if (post.getRelation().isLike()) {
                                post.getInteract().setLikeNum(++likeNum);
                            } else {
                                post.getInteract().setLikeNum(--likeNum);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // View type 1 opens the vote detail, type 2 the activity detail and any other
                    // type the topic detail. Each passes the item id and the current goType.
                    switch (mAdapter.getItemViewType(position)) {
                        case 1:
                            ARouter.getInstance()
                                    .build("/home/CircleVoteItemDetailActivity")
                                    .withInt("ext_detail", post.getId())
                                    .withInt("circle_go_type", goType)
                                    .navigation();
                            break;
                        case 2:
                            ARouter.getInstance()
                                    .build("/home/CircleActivityItemDetailActivity")
                                    .withInt("ext_detail", post.getId())
                                    .withInt("circle_go_type", goType)
                                    .navigation();
                            break;
                        default:
                            ARouter.getInstance()
                                    .build("/home/CircleTopicDetailActivity")
                                    .withInt("ext_detail", post.getId())
                                    .withInt("circle_go_type", goType)
                                    .navigation();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle. If the circle_go_type key is missing, goType falls back to 0.
        goType = getArguments().getInt("circle_go_type", 0);
        loadData();
        // The consumers are registered on the hosting activity, so mContext must be a
        // BaseActivity. Registration happens after the first load has been started.
        registDataUpdateRefresh();
    }

    //注册观察者
    private void registDataUpdateRefresh() {
        ((BaseActivity) mContext).registRxBus("circle_topic_update", Post.class, updateTopicConsumer);
        ((BaseActivity) mContext).registRxBus("circle_vote_update", CircleVote.class, updateVoteConsumer);
        ((BaseActivity) mContext).registRxBus("circle_activity_update", Activity2.class, updateActivityConsumer);
        ((BaseActivity) mContext).registRxBus("circle_list_update_delete", Integer.class, updateDeleteConsumer);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, and loadData then replaces the list because the response
        // reports page 1.
        body.pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // pageNo is not changed here because the previous successful load already advanced it.
        super.onLoadMore();
        loadData();
    }

    private void loadData() {
        mViewModel.circleCommonTypePageList(goType, body.pageNo, body.pageSize, "", labelId, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                PageData<List<CircleAllPage>> content = (PageData<List<CircleAllPage>>) data;
                // The refresh indicator is stopped before any check, so it also ends when the
                // response is null.
                refreshFinished();
                if (content == null) {
                    showEmptyView(rv_list);
                    return;
                }
                checkShowEmptyView(content, rv_list);
                setLoadMore(content.hasNext());
                // pageNo moves on only when the server reports another page. For example, page 1
                // with more data leads to page 2, while the last page leaves pageNo unchanged.
                body.pageNo += content.hasNext() ? 1 : 0;
                // The response's own page number, not pageNo, decides whether to replace the list
                // (page 1) or append to it (later pages).
                if (content.current == 1) {
                    mAdapter.setDataList(content.records);
                } else {
                    mAdapter.addData(content.records);
                }
                mAdapter.setGoType(goType);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 刷新投票 列表信息
     */
    public final void updateVoteInfo(CircleVote vote) {
        // Patches only the first loaded item whose id equals the vote's id; if no such item is
        // loaded, nothing changes. The two methods below match topics and activities the same way.
        for (CircleAllPage post : mAdapter.getDataList()) {
            if (post.getId() == vote.getId()) {
                post.updateVoteInfo(vote);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 刷新话题 列表信息
     */
    public final void updateCircleTopicInfo(Post topic) {
        for (CircleAllPage post : mAdapter.getDataList()) {
            if (post.getId() == topic.getId()) {
                post.updateCircleInfo(topic);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 刷新活动 列表信息
     */
    public final void updateActivityInfo(Activity2 activity) {
        for (CircleAllPage post : mAdapter.getDataList()) {
            if (post.getId() == activity.getId()) {
                post.updateActivityInfo(activity);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 从列表中移除已删除的条目
     */
    public final void updateCircleListDeleteInfo(int id) {
        // The loop stops right after removing the match, so the shifted indices are never read. An
        // id that is not in the loaded pages is ignored.
        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            if (mAdapter.getItem(i).getId() == id) {
                mAdapter.removeData(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

}

/*
 * Shows a paged list of circle posts with an optional horizontal label filter. initData reads
 * goType from the arguments, hides the label bar, then requests the first page and the label list,
 * and subscribes to two bus topics that patch or remove posts already held by the adapter. Tapping
 * a label changes labelId and asks the refresh layout to auto refresh. Pull-to-refresh resets
 * body.pageNo to 1, and load-more reuses it. The shared state is body, labelId and goType, which
 * every loadData call sends.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;
import app.callback.SuccessCallback;
import app.ui.tag.TagData;
import app.util.CommonUtils;
import circle.model.LabelGroup;
import circle.model.Post;
import app.circle.presenter.CircleHomePresenter;
import circle.listener.TopicDeleteTask;
import circle.listener.TopicUpdateTask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.view.adapter.CircleLabelAdapter;
import com.megvii.home.view.circle.view.adapter.CircleTopicAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/home/CircleTopicFragment")
public class CircleTopicFragment extends BaseMVVMFragment<CircleHomePresenter> implements View.OnClickListener, OnViewItemClickListener {
    private RecyclerView rv_list;
    private CircleTopicAdapter mAdapter;
    private RecyclerView rv_labels;
    private CircleLabelAdapter mLabelsAdapter;
    /**
     * The same "0" type is sent with both the label request and the page request.
     */
    private final String type = String.valueOf(0);
    private int goType;
    // -10001 means no label is selected
    private int labelId = -10001;

    /**
     * Page cursor starting at page 1 with 10 items per page. onRefresh resets pageNo and loadData
     * advances it.
     */
    private PageRequest body = new PageRequest(1, 10);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_topic;
    }

    @Override
    public void initData() {
        // getArguments() must not be null here. A missing key falls back to 0.
        goType = getArguments().getInt("circle_go_type", 0);
        // The bar stays hidden until labels arrive, so the list first gets the dp_12 top margin.
        setLabelGone(true);
        loadData();
        loadLabel();
        ((BaseActivity) mContext).registRxBus("circle_topic_update", Post.class, updateTopicConsumer);
        ((BaseActivity) mContext).registRxBus("circle_list_update_delete", Integer.class, updateDeleteConsumer);
    }

    @Override
    public void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CircleTopicAdapter(mContext);
        mAdapter.setOnItemClickListener(this);
        rv_list.setAdapter(mAdapter);

        rv_labels = (RecyclerView) findViewById(R.id.rv_labels);
        rv_labels.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CommonUtils.setMargins(rv_labels, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_16, R.dimen.dp_0);
        mLabelsAdapter = new CircleLabelAdapter(mContext);
        rv_labels.setAdapter(mLabelsAdapter);
        mLabelsAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // setChoosePos reports whether the tapped label is now selected. The label string
                // must be numeric, or parseInt throws NumberFormatException. A false result clears
                // the filter back to -10001.
                if (mLabelsAdapter.setChoosePos(position)) {
                    labelId = Integer.parseInt(mLabelsAdapter.getItem(position).label);
                } else {
                    labelId = -10001;
                }

                // Scrolls to the top first, so the filtered results are seen from their start once
                // the refresh replaces the list.
                rv_list.smoothScrollToPosition(0);
                smartRefreshLayout.autoRefresh();
            }
        });
    }

    public void loadLabel() {
        ((CircleHomePresenter) mViewModel).loadLableList(type, new SuccessCallback<LabelGroup>() {
            @Override
            public void onSuccess(LabelGroup data) {
                if (data == null) {
                    setLabelGone(true);
                } else {
                    // the label bar is only shown when labels exist and goType is 0
                    boolean labelGone = true;
                    List<TagData> allLable = data.getAllLable();
                    if (allLable != null && allLable.size() > 0) {
                        mLabelsAdapter.setDataList(data.getAllLable());
                        // For example, with labels present and goType 0 the bar is shown. With
                        // goType 1 the adapter is still filled, but the bar stays hidden.
                        labelGone = goType != 0;
                    }

                    setLabelGone(labelGone);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Every call stops the refresh indicator first. A null result shows the empty view and leaves
     * pageNo unchanged.
     */
    private void loadData() {
        (mViewModel).circleCommonTypePageList(goType, body.pageNo, body.pageSize, type, labelId, new SuccessCallback<PageData<List<CircleAllPage>>>() {
            @Override
            public void onSuccess(PageData<List<CircleAllPage>> data) {
                refreshFinished();
                if (data == null) {
                    showEmptyView(rv_list);
                } else {
                    checkShowEmptyView(data, rv_list);
                    setLoadMore(data.hasNext());
                    // The cursor moves only when another page exists. For example, pageNo 1 with
                    // hasNext true becomes 2 for the next load-more. With hasNext false it stays
                    // put and setLoadMore(false) stops further loads.
                    body.pageNo += data.hasNext() ? 1 : 0;
                    // Page 1 replaces the list, as after a refresh or a label change. Later pages
                    // are appended.
                    if (data.current == 1) {
                        mAdapter.setDataList(data.records);
                    } else {
                        mAdapter.addData(data.records);
                    }
                    mAdapter.setGoType(goType);
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        CircleAllPage page = mAdapter.getItem(position);
        if (v.getId() == R.id.ll_like) {
            // Sends the opposite of the current like state. The local flag and count change only
            // after the call succeeds, for example 5 likes drop to 4 on an unlike.
            String like = page.getRelation().isLike() ? "0" : "1";
            mViewModel.circleCommonLike(page.getId(), like, "0", new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    page.getRelation().setIsLike(like);
                    int likeNum = page.getInteract().getLikeNum();
                    if (page.getRelation().isLike()) {
                        page.getInteract().setLikeNum(++likeNum);
                    } else {
                        page.getInteract().setLikeNum(--likeNum);
                    }

                    mAdapter.notifyDataSetChanged();
                }
            });
            return;
        }

        // Any other click opens the detail screen with the post id and the same goType.
        ARouter.getInstance().build("/home/CircleTopicDetailActivity").withInt("ext_detail", mAdapter.getItem(position).getId()).withInt("circle_go_type", goType).navigation();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next result replace the list instead of being appended.
        body.pageNo = 1;
        loadData();
    }

    /**
     * The list's margin moves with the bar: dp_12 on top when the bar is gone, dp_12 at the bottom
     * when it is visible.
     */
    private void setLabelGone(boolean isGone) {
        if (isGone) {
            findViewById(R.id.label_circle_view).setVisibility(View.GONE);
            CommonUtils.setMargins(rv_list, R.dimen.dp_0, R.dimen.dp_12, R.dimen.dp_0, R.dimen.dp_0);
        } else {
            findViewById(R.id.label_circle_view).setVisibility(View.VISIBLE);
            CommonUtils.setMargins(rv_list, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_12);
        }
    }

    private Consumer<Integer> updateDeleteConsumer = new DeleteObserver();

    /**
     * Bus handler for deleted ids. It hands the id and this observer, whose fragment field points
     * back to the fragment, to a TopicDeleteTask run on the UI thread.
     */
    public class DeleteObserver implements Consumer<Integer> {
        public final CircleTopicFragment fragment = CircleTopicFragment.this;

        @Override
        public void accept(Integer data) throws Exception {
            runOnUiThread(new TopicDeleteTask(this, data));
        }
    }

    /**
     * Removes only the first post whose id matches. An unknown id changes nothing.
     */
    public final void updateCircleListDeleteInfo(int deleteId) {
        for (int i=0;i<mAdapter.getDataList().size();i++) {
            if (mAdapter.getItem(i).getId() == deleteId) {
                mAdapter.removeData(i);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private Consumer<Post> updateTopicConsumer = new TopicUpdateObserver();

    /**
     * Bus handler for edited posts. It passes the post and this observer to a TopicUpdateTask run
     * on the UI thread.
     */
    public class TopicUpdateObserver implements Consumer<Post> {
        public final CircleTopicFragment fragment = CircleTopicFragment.this;

        @Override
        public void accept(Post data) throws Exception {
            runOnUiThread(new TopicUpdateTask(this, data));
        }
    }

    /**
     * Updates the first record with a matching id in place and redraws. Without a match nothing
     * happens.
     */
    public final void updateCircleTopicInfo(Post data) {
        List<CircleAllPage> records = mAdapter.getDataList();
        for (CircleAllPage record : records) {
            if (record.getId() == data.getId()) {
                record.updateCircleInfo(data);
                mAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

}

/*
 * Shows a paged list of vote posts with an optional horizontal label bar that filters the list.
 * `initData` hides the label bar, requests the first page and the labels, then registers two bus
 * listeners. `loadData` reads its paging cursor from `body` and moves it forward after each
 * response. `onRefresh` resets the cursor to page 1. A label tap changes `labelId` and triggers a
 * refresh. Vote-update and delete events are wrapped in tasks run on the UI thread, and the
 * adapter's rows are edited in place.
 */
package com.megvii.home.view.circle.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;
import app.ui.tag.TagData;
import app.util.CommonUtils;
import circle.model.CircleVote;
import circle.model.LabelGroup;
import app.circle.presenter.CircleHomePresenter;
import circle.listener.VoteDeleteTask;
import circle.listener.VoteUpdateTask;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.view.adapter.CircleLabelAdapter;
import com.megvii.home.view.circle.view.adapter.CircleVoteAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/home/CircleVoteFragment")
public class CircleVoteFragment extends BaseMVVMFragment<CircleHomePresenter> implements View.OnClickListener {

    private RecyclerView rv_list;
    private RecyclerView rv_labels;
    private CircleVoteAdapter mAdapter;
    private CircleLabelAdapter mLabelsAdapter;
    /**
     * Read from the "circle_go_type" argument. It is passed to the list request, the adapter and
     * the detail screen, and any nonzero value keeps the label bar hidden.
     */
    private int goType;
    /**
     * The same type string "1" is sent with both the list request and the label request.
     */
    private final String type = String.valueOf(1);
    //标签id
    private int labelId = -10001;

    /**
     * Paging cursor starting at page 1 with 10 items per page; only `loadData` advances `pageNo`,
     * and `onRefresh` puts it back to 1.
     */
    private PageRequest body = new PageRequest(1, 10);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_vote;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // A missing key gives 0, which lets the label bar appear once a non-empty label list
        // arrives.
        goType = bundle.getInt("circle_go_type", 0);
        // The bar starts hidden, so it stays hidden if the label request returns null or an empty
        // list.
        setLabelGone(true);
        loadData();
        loadLabel();

        // 监听广播
        ((BaseActivity) mContext).registRxBus("circle_vote_update", CircleVote.class, updateVoteConsumer);
        ((BaseActivity) mContext).registRxBus("circle_list_update_delete", Integer.class, updateDeleteConsumer);
    }

    private void loadData() {
        // Uses the current `body.pageNo` and `labelId`, so a label change followed by a refresh
        // requests page 1 of the new filter.
        mViewModel.circleCommonTypePageList(goType, body.pageNo, body.pageSize, type, labelId, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                PageData<List<CircleAllPage>> circleVotePageList = (PageData<List<CircleAllPage>>) data;
                refreshFinished();
                // A null result shows the empty view and leaves both the cursor and the existing
                // rows unchanged.
                if (null == circleVotePageList) {
                    showEmptyView(rv_list);
                    return;
                }
                checkShowEmptyView(circleVotePageList, rv_list);
                setLoadMore(circleVotePageList.hasNext());
                // Example: a response for page 1 with `hasNext` true moves `pageNo` to 2 for the
                // next load-more; on the last page `pageNo` stays put.
                body.pageNo += circleVotePageList.hasNext() ? 1 : 0;
                // The page number the response reports, not `body.pageNo`, decides between
                // replacing the rows and appending to them.
                if (circleVotePageList.current == 1) {
                    // 当前是第一页则设置dataList
                    mAdapter.setDataList(circleVotePageList.records);
                } else {
                    // 添加数据到dataList
                    mAdapter.addData(circleVotePageList.records);
                }
                mAdapter.setGoType(goType);
            }
        });
    }

    /**
     * Switching visibility also moves the list's 12dp margin to a different side, so the spacing
     * follows whether the bar is present.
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

    @Override
    public void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CircleVoteAdapter(mContext);
        rv_list.setAdapter(mAdapter);

        rv_labels = (RecyclerView) findViewById(R.id.rv_labels);
        rv_labels.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The label bar gets its 16dp margin here, once, because its layout does not change
        // afterwards.
        CommonUtils.setMargins(rv_labels, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_16, R.dimen.dp_0);
        mLabelsAdapter = new CircleLabelAdapter(mContext);
        rv_labels.setAdapter(mLabelsAdapter);

        mLabelsAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // When `setChoosePos` returns true, the tapped label's `label` string, parsed as
                // an int, becomes the filter. Otherwise the filter goes back to -10001, the value
                // it starts with.
                if (mLabelsAdapter.setChoosePos(position)) {
                    labelId = Integer.parseInt(mLabelsAdapter.getItem(position).label);
                } else {
                    labelId = -10001;
                }
                rv_list.smoothScrollToPosition(0);
                // The list scrolls to the top before refreshing so the new first page is what the
                // user sees.
                smartRefreshLayout.autoRefresh();
            }
        });
        mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the detail screen with the tapped item's id and the same goType this
                // fragment was given.
                ARouter.getInstance().build("/home/CircleVoteItemDetailActivity")
                        .withInt("ext_detail", mAdapter.getItem(position).getId())
                        .withInt("circle_go_type", goType)
                        .navigation();
            }
        });

    }

    public void loadLabel() {
        mViewModel.loadLableList(type, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                LabelGroup labelGroup = (LabelGroup) data;
                // Stays true unless the labels are non-empty and goType is 0. Example: three
                // labels with goType 2 fill the adapter but keep the bar hidden.
                boolean isLabelHide = true;
                if (labelGroup == null) {
                    isLabelHide = true;
                } else {
                    List<TagData> labelList = labelGroup.getAllLable();
                    if (null != labelList && labelList.size() > 0) {
                        mLabelsAdapter.setDataList(labelGroup.getAllLable());
                        isLabelHide = goType != 0;
                    }
                }
                setLabelGone(isLabelHide);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMore() {
        // Unlike `onRefresh`, this leaves `pageNo` alone, so it fetches the page that the last
        // `loadData` advanced to.
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onRefresh() {
        body.pageNo = 1;
        loadData();
    }

    // 投票信息更新后刷新对应条目
    public final void updateVoteInfo(CircleVote vote) {
        // Matches by id, updates only the first matching row, and redraws the whole list.
        List<CircleAllPage> listData = mAdapter.getDataList();
        for (CircleAllPage circleVote : listData) {
            if (circleVote.getId() == vote.getId()) {
                circleVote.updateVoteInfo(vote);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Registered in `initData` under "circle_vote_update".
     */
    private Consumer<CircleVote> updateVoteConsumer = new VoteUpdateObserver();

    public class VoteUpdateObserver implements Consumer<CircleVote> {
        /**
         * Gives the task access to the outer fragment instance.
         */
        public final CircleVoteFragment fragment = CircleVoteFragment.this;

        @Override
        public void accept(CircleVote circleVote) throws Exception {
            // Adapter changes must run on the main thread, so the payload is handed to a task
            // posted there.
            runOnUiThread(new VoteUpdateTask(this, circleVote));
        }
    }

    public final void updateCircleListDeleteInfo(int id) {
        // Indexed loop so the position can be passed to `removeData`. Breaking right after the
        // removal avoids walking indices that have just shifted.
        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            CircleAllPage circleItem = mAdapter.getItem(i);
            if (circleItem.getId() == id) {
                mAdapter.removeData(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Registered in `initData` under "circle_list_update_delete".
     */
    private Consumer<Integer> updateDeleteConsumer = new DeleteObserver();

    public class DeleteObserver implements Consumer<Integer> {
        public final CircleVoteFragment fragment = CircleVoteFragment.this;

        @Override
        public void accept(Integer id) throws Exception {
            // Same pattern as the vote observer: the deleted id is wrapped in a task that runs on
            // the UI thread.
            runOnUiThread(new VoteDeleteTask(this, id));
        }
    }

}

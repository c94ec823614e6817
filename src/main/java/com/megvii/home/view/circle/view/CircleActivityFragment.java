/*
 * Shows a paged list of circle activities of one fixed type, optionally filtered by a horizontal
 * strip of labels. initData loads the first page and the labels, and subscribes to RxBus events
 * for edited and deleted activities. A label tap changes labelId and triggers a refresh. Refresh
 * resets the page counter and reloads, while load-more reuses the counter that loadData advanced.
 * Bus events are handed to the UI thread through task objects that hold this fragment's observers.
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
import circle.model.Activity2;
import circle.model.LabelGroup;
import circle.listener.CircleActivityUpdateTask;
import circle.listener.CircleFragmentDeleteTask;
import app.circle.presenter.CircleHomePresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.base.activity.BaseMVVMFragment;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.view.adapter.CircleActivityAdapter;
import com.megvii.home.view.circle.view.adapter.CircleLabelAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/home/CircleActivityFragment")
public class CircleActivityFragment extends BaseMVVMFragment<CircleHomePresenter> implements View.OnClickListener {

    private RecyclerView rv_labels, rv_list;
    private CircleLabelAdapter mLabelsAdapter;
    private CircleActivityAdapter mAdapter;
    /**
     * The string "2" is sent both with the page request and with the label request, so the list
     * and the labels share one type.
     */
    private final String type = String.valueOf(2);

    //list activity
    private int labelId = -10001;
    /**
     * pageNo is the next page to fetch and pageSize stays 10; labelId -10001 means no label
     * filter.
     */
    private PageRequest body = new PageRequest(1, 10);

    private int goType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_circle_activity;
    }

    @Override
    public void initData() {
        // getArguments() must be non-null here; when the key is missing, goType is 0, the only
        // value for which loadLabel shows labels.
        goType = getArguments().getInt("circle_go_type", 0);
        // The strip stays hidden until loadLabel finds labels to show.
        setLabelGone(true);
        loadData();
        loadLabel();
        ((BaseActivity) mContext).registRxBus("circle_activity_update", Activity2.class, updateActivityConsumer);
        ((BaseActivity) mContext).registRxBus("circle_list_update_delete", Integer.class, updateDeleteConsumer);

    }

    @Override
    public void initView() {

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CircleActivityAdapter(mContext);
        rv_list.setAdapter(mAdapter);

        rv_labels = (RecyclerView) findViewById(R.id.rv_labels);
        rv_labels.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CommonUtils.setMargins(rv_labels, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_16, R.dimen.dp_0);
        mLabelsAdapter = new CircleLabelAdapter(mContext);
        rv_labels.setAdapter(mLabelsAdapter);
        mLabelsAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // setChoosePos reports whether the tapped label is now selected; tapping the
                // selected one again clears the filter back to -10001. The label text must parse
                // as an int, or parseInt throws NumberFormatException.
                boolean isChoose = mLabelsAdapter.setChoosePos(position);
                if (isChoose) {
                    labelId = Integer.parseInt(mLabelsAdapter.getItem(position).label);
                } else {
                    labelId = -10001;
                }
                rv_list.smoothScrollToPosition(0);
                // Scrolls to the top and refreshes, so the list reloads with the new labelId.
                smartRefreshLayout.autoRefresh();
            }
        });

        mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CircleAllPage info = mAdapter.getItem(position);
                // The detail screen gets the item id and the same goType this fragment was opened
                // with.
                ARouter.getInstance().build("/home/CircleActivityItemDetailActivity")
                        .withInt("ext_detail", info.getId())
                        .withInt("circle_go_type", goType)
                        .navigation();
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    private void loadData() {
        // Requests the page in body.pageNo with the current labelId; the cast result may be null,
        // which shows the empty view.
        mViewModel.circleCommonTypePageList(goType, body.pageNo, body.pageSize,
                type, labelId, new SuccessCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        PageData<List<CircleAllPage>> data = (PageData<List<CircleAllPage>>) o;
                        refreshFinished();
                        if (data == null) {
                            showEmptyView(rv_list);
                        } else {
                            checkShowEmptyView(data, rv_list);
                            setLoadMore(data.hasNext());
                            // Example: the page 1 response with hasNext true moves pageNo to 2; on
                            // the last page pageNo stays put, so a further load asks for the same
                            // page again.
                            body.pageNo = body.pageNo + (data.hasNext() ? 1 : 0);
                            // The server's current page decides between replacing and appending,
                            // so the response to a refresh (page 1) replaces old rows.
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
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the next response report page 1, which replaces the list instead
        // of appending.
        body.pageNo = 1;
        loadData();
    }

    /**
     * Besides hiding or showing the label view, this moves the list's 12dp margin between two
     * sides so the spacing suits each layout.
     */
    private void setLabelGone(boolean gone) {
        if (gone) {
            findViewById(R.id.label_circle_view).setVisibility(View.GONE);
            CommonUtils.setMargins(rv_list, R.dimen.dp_0, R.dimen.dp_12, R.dimen.dp_0, R.dimen.dp_0);
        } else {
            findViewById(R.id.label_circle_view).setVisibility(View.VISIBLE);
            CommonUtils.setMargins(rv_list, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_0, R.dimen.dp_12);
        }
    }

    public void loadLabel() {
        ((CircleHomePresenter) mViewModel).loadLableList(type, new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                LabelGroup labelGroup = (LabelGroup) o;
                // The strip stays hidden when the group is null or has no labels; it shows only
                // for goType 0 with at least one label.
                boolean gone = true;
                if (labelGroup == null) {
                    gone = true;
                } else {
                    List<TagData> listLabel = labelGroup.getAllLable();
                    if (listLabel != null && listLabel.size() > 0) {
                        mLabelsAdapter.setDataList(labelGroup.getAllLable());
                        // labels are only shown for the default go type
                        gone = goType != 0;
                    }
                }
                setLabelGone(gone);//标签是否展示
            }
        });
    }

    public final void updateActivityInfo(Activity2 info) {
        // Only the first item with a matching id is updated, then one notify redraws the list.
        for (CircleAllPage item : mAdapter.getDataList()) {
            if (item.getId() == info.getId()) {
                item.updateActivityInfo(info);
                mAdapter.notifyDataSetChanged();//更新完退出循环
                break;
            }
        }
    }

    public final void updateCircleListDeleteInfo(int id) {
        // Removes the first item with the id; breaking right away avoids walking indexes that
        // removeData has shifted.
        for (int i = 0; i < mAdapter.getDataList().size(); i++) {
            CircleAllPage item = mAdapter.getItem(i);
            if (item.getId() == id) {
                mAdapter.removeData(i);
                mAdapter.notifyDataSetChanged();//更新完退出循环
                break;
            }
        }
    }

    /**
     * Receives deleted ids from the "circle_list_update_delete" bus event.
     */
    private Consumer<Integer> updateDeleteConsumer = new DeleteObserver();

    public class DeleteObserver implements Consumer<Integer> {
        public final CircleActivityFragment fragment = CircleActivityFragment.this;

        @Override
        public void accept(Integer id) throws Exception {
            // accept posts a CircleFragmentDeleteTask to the UI thread; the task gets this
            // observer, whose fragment field leads back to the enclosing fragment.
            runOnUiThread(new CircleFragmentDeleteTask(this, id));
        }
    }

    /**
     * Receives edited activities from the "circle_activity_update" bus event.
     */
    private Consumer<Activity2> updateActivityConsumer = new ActivityUpdateObserver();

    public class ActivityUpdateObserver implements Consumer<Activity2> {
        public final CircleActivityFragment fragment = CircleActivityFragment.this;

        @Override
        public void accept(Activity2 info) throws Exception {
            // Like DeleteObserver, hands the activity and this observer to a task run on the UI
            // thread.
            runOnUiThread(new CircleActivityUpdateTask(this, info));
        }
    }

}

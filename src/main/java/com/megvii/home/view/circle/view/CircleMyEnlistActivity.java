/*
 * Shows a paged list of circle activity items and opens an item's detail page when it is tapped.
 * initData starts the first load. loadData requests the page held in body, together with fixed
 * type and label values, and either replaces the list or appends to it. onRefresh goes back to
 * page 1, and onLoadMore loads the page number left by the previous answer.
 */
package com.megvii.home.view.circle.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.paging.PageRequest;
import app.circle.presenter.CircleHomePresenter;
import app.callback.SuccessCallback;
import app.ui.common.OnViewItemClickListener;
import app.util.CommonUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.PageData;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.view.adapter.CircleActivityAdapter;

import java.util.List;

@Route(path = "/home/CircleMyEnlistActivity")
public class CircleMyEnlistActivity extends BaseMVVMActivity<CircleHomePresenter> implements
        View.OnClickListener {
    private RecyclerView rv_list;
    private CircleActivityAdapter mAdapter;
    private int labelId = -10001;
    private final String type = String.valueOf(2);
    /**
     * Shared paging state: pageNo starts at 1 with 10 records per page and only loadData's
     * callback advances it, never the load-more handler.
     */
    private PageRequest body = new PageRequest(1, 10);

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_my_enlist;
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        setTitle("\u6211\u7684\u62a5\u540d");
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.setDimenSpacing(rv_list, R.dimen.dp_0, R.dimen.dp_12, R.dimen.dp_0, R.dimen.dp_0);
        mAdapter = new CircleActivityAdapter(mContext);
        rv_list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CircleAllPage item = mAdapter.getItem(position);
                // The item's id is passed as ext_detail to the detail screen.
                ARouter.getInstance().build("/home/CircleActivityItemDetailActivity").withInt("ext_detail",
                        item.getId()).navigation();
            }
        });
    }


    private void loadData() {
        mViewModel.circleCommonTypePageList(3, body.pageNo, body.pageSize, type, labelId, new SuccessCallback<PageData<List<CircleAllPage>>>() {
            @Override
            public void onSuccess(PageData<List<CircleAllPage>> circlePage) {
                refreshFinished();
                if (circlePage == null) {
                    showEmptyView(rv_list);
                } else {
                    checkShowEmptyView(circlePage, rv_list);
                    setLoadMore(circlePage.hasNext());
                    // pageNo only advances when the server reports another page. After page 1 with
                    // more data it becomes 2; a last page leaves it unchanged, and
                    // setLoadMore(false) turns load-more off.
                    body.pageNo += circlePage.hasNext() ? 1 : 0;
                    // The page number in the answer, not body.pageNo, decides between replacing
                    // and appending, so the answer to a refresh for page 1 drops earlier pages.
                    if (circlePage.current == 1) {
                        mAdapter.setDataList(circlePage.records);
                    } else {
                        mAdapter.addData(circlePage.records);
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo before loadData makes the request ask for page 1, whose answer then
        // replaces the list.
        body.pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadData();
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Wires a SmartRefreshLayout found in the fragment's view to overridable refresh and load-more
 * hooks, and feeds paged results into a BaseAdapter1. initRefresh runs once the activity is
 * created and looks the layout up by getRefreshLayoutId. Every other method checks
 * smartRefreshLayout for null, so a layout without that view simply gets no refresh behaviour.
 * Subclasses load data in onRefresh or onLoadMore, pass each page to setPageData, then call
 * refreshFinished to stop both spinners.
 */
package com.megvii.common.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.megvii.common.R;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.data.PageData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 支持下拉刷新上拉加载的Fragment
 */

public abstract class BaseRefreshFragment extends BaseFragment {
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Override to use another view id; returning 0 turns pull-to-refresh off, since initRefresh
     * then returns early.
     */
    public int getRefreshLayoutId() {
        return R.id.refreshLayout;
    }

    public void initRefresh() {

        // Guarded so the listeners are bound only once, even when setRefresh calls this before
        // onActivityCreated.
        if (smartRefreshLayout == null) {
            if (getRefreshLayoutId() == 0) {
                return;
            }
            View refreshView = findViewById(getRefreshLayoutId());
            if (refreshView != null) {
                // The view with this id must be a SmartRefreshLayout, or the cast throws.
                smartRefreshLayout = (SmartRefreshLayout) refreshView;
                smartRefreshLayout.setEnableRefresh(true);
                // Load-more starts off; setPageData turns it on only when a page reports a next
                // one.
                smartRefreshLayout.setEnableLoadMore(false);
                smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        BaseRefreshFragment.this.onRefresh();
                    }
                });
                smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        BaseRefreshFragment.this.onLoadMore();
                    }
                });
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        initRefresh();

    }

    public void onLoadMore(){

    }

    public void onRefresh(){

    }

    public void onRefreshInited(){

    }

    public void refreshFinished() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    public void setLoadMore(boolean enabled) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    public <T extends BaseAdapter1, V> void setPageData(T adapter,PageData<List<V>> receivedPage){
        // Example: page 1 with hasNext true goes to setDataList and enables load-more; page 3 with
        // hasNext false goes to addData and disables load-more, so the last page stops further
        // loads.
        setLoadMore(receivedPage.hasNext());
        if(receivedPage.current == 1){
            adapter.setDataList(receivedPage.records);
        }else{
            adapter.addData(receivedPage.records);
        }
    }

    public void setRefresh(boolean enabled) {
        if (smartRefreshLayout == null) {
            initRefresh();
        }
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setEnableRefresh(enabled);
        }
    }


}

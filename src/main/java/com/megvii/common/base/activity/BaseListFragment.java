/*
 * Fragment counterpart of the paged-list base: initBody supplies the request, refresh restarts
 * from page 1, load-more fetches body.pageNo, and showData renders each PageData and moves the
 * page forward.
 */
package com.megvii.common.base.activity;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import app.data.paging.PageRequest;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.data.PageData;

import java.util.List;

public abstract class BaseListFragment<VM extends MBaseViewModel> extends BaseMVVMJetFragment<VM> {
  public PageRequest body;

  public abstract PageRequest initBody();

  public abstract void loadData();

  @CallSuper
  @Override
  public void initData() {
    body = initBody();
    loadData();
  }

  @CallSuper
  @Override
  public void onRefresh() {
    body.pageNo = 1;
    loadData();
  }

  @Override
  public void onLoadMore() {
    loadData();
  }

  public <D> void showData(PageData<List<D>> pd, RecyclerView recyclerView, BaseAdapter1 adapter) {
    // Spinners are stopped first, so even a null response ends the refresh or load-more animation.
    this.refreshFinished();
    if (pd == null) {
      return;
    }
    this.checkShowEmptyView(pd, recyclerView);
    this.setLoadMore(pd != null && pd.hasNext());

    body.pageNo += pd.hasNext() ? 1 : 0;
    // Page 1 replaces the adapter contents, as after a refresh; later pages are appended.
    if (pd.current == 1) {
      adapter.setDataList(pd.records);
    } else {
      adapter.addData(pd.records);
    }
  }

  @Override
  public abstract void createObserver();
}

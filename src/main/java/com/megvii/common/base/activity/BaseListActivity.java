/*
 * Activity base for paged lists: initData builds the request with initBody and loads,
 * pull-to-refresh resets body.pageNo to 1, load-more reuses the current page number, and showData
 * applies each response to the adapter and advances the page.
 */
package com.megvii.common.base.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.data.PageData;

import java.util.List;

public abstract class BaseListActivity<VM extends MBaseViewModel> extends BaseMVVMJetActivity<VM> implements OnViewItemClickListener {
  /**
   * Request shared by every load; pageNo is the page the next loadData asks for.
   */
  public PageRequest body;

  public abstract PageRequest initBody();

  public abstract void loadData();

  @Override
  public abstract void onItemClick(View view, int position);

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
    this.refreshFinished();
    if (pd == null) {
      return;
    }
    this.checkShowEmptyView(pd, recyclerView);
    this.setLoadMore(pd != null && pd.hasNext());

    // Advances only when more pages exist; e.g. a response with current 1 and hasNext true sets
    // pageNo to 2, while the last page leaves pageNo unchanged and load-more is switched off
    // above.
    body.pageNo += pd.hasNext() ? 1 : 0;
    if (pd.current == 1) {
      adapter.setDataList(pd.records);
    } else {
      adapter.addData(pd.records);
    }
  }
}

/*
 * Activity base that binds a SmartRefreshLayout once content is set and forwards its
 * pull-to-refresh and load-more gestures to the overridable onRefresh and onLoadMore. Refresh
 * starts enabled and load-more disabled; subclasses turn load-more on with setLoadMore when more
 * pages exist and call refreshFinished when a load completes. setPageData replaces the adapter
 * data for page 1 and appends for later pages.
 */
package com.megvii.common.base.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.megvii.common.R;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.data.PageData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseRefreshActivity extends BaseActivity {
  public SmartRefreshLayout smartRefreshLayout;

  public BaseRefreshActivity() {
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Binding happens here, right after the layout is inflated, because the refresh view must
    // exist for findViewById.
    this.viewInit();
  }

  private void viewInit() {
    // Binds only once; later setContentView calls keep the first binding.
    if (this.smartRefreshLayout == null) {
      // Subclasses return 0 from getRefreshLayoutId to opt out of refresh handling.
      if (this.getRefreshLayoutId() == 0) {
        return;
      }

      View page = this.findViewById(this.getRefreshLayoutId());
      if (page != null) {
        // The view with that id must be a SmartRefreshLayout or the cast throws.
        this.smartRefreshLayout = (SmartRefreshLayout)page;
        this.smartRefreshLayout.setEnableRefresh(true);
        this.smartRefreshLayout.setEnableLoadMore(false);
        this.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
          public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            BaseRefreshActivity.this.onRefresh();
          }
        });
        this.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
          public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            BaseRefreshActivity.this.onLoadMore();
          }
        });
      }
    }

  }

  public int getRefreshLayoutId() {
    return R.id.refreshLayout;
  }

  public void onRefresh() {
  }

  public void onLoadMore() {
  }

  /**
   * Ends both animations because either gesture may have started the load.
   */
  public void refreshFinished() {
    if (this.smartRefreshLayout != null) {
      this.smartRefreshLayout.finishRefresh();
      this.smartRefreshLayout.finishLoadMore();
    }

  }

  public void setRefresh(boolean isEnable) {
    if (this.smartRefreshLayout != null) {
      this.smartRefreshLayout.setEnableRefresh(isEnable);
    }

  }

  public void setLoadMore(boolean isEnable) {
    if (this.smartRefreshLayout != null) {
      this.smartRefreshLayout.setEnableLoadMore(isEnable);
    }

  }

  /**
   * Unlike showData in the list bases, this neither advances a page number nor updates the empty
   * view.
   */
  public <T extends BaseAdapter1, V> void setPageData(T adapter, PageData<List<V>> data) {
    this.setLoadMore(data.hasNext());
    if (data.current == 1) {
      adapter.setDataList(data.records);
    } else {
      adapter.addData(data.records);
    }

  }
}

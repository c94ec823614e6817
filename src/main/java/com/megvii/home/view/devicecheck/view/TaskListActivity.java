/*
 * Hosts two TaskListFragment tabs for one module type, pending (index 0) and done (index 1), and
 * swaps them into fl_content through FragmentSwitcher. initData builds both fragments and shows
 * the pending one. It uses fragmentUtil, so initView must run first. The pending tab refreshes
 * when a result comes back or when a new intent carries "isRefresh", but only while it is not
 * hidden.
 */
package com.megvii.home.view.devicecheck.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.FragmentSwitcher;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.home.R;

/**
 * Description：工单列表两个列表的父容器
 */
@Route(path = "/home/DeviceCheckListActivity")
public class TaskListActivity extends BaseActivity implements View.OnClickListener {
  private LinearLayout ll_wait_do;
  private LinearLayout ll_done;
  private TextView rightTxt;
  // 两个碎片切换工具
  private FragmentSwitcher fragmentUtil;
  private TaskListFragment waitDoFragment;
  private TaskListFragment doneFragment;
  // 模块类型
  private int type;
  // 用户类型
  private int userType;

  /**
   * A plain start with no request code; type selects the module, and userType is passed on to both
   * fragments.
   */
  public static void go(Context context, int type, int userType) {
    Intent intent = new Intent(context, TaskListActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("userType", userType);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_home_realty_tasklist;
  }

  @Override public void initData() {
    type = this.getInt("type");
    userType = this.getInt("userType");
    // 初始化两个列表界面，传递模块类型进去
    waitDoFragment = TaskListFragment.getInstance(mContext, type, 0, userType);
    doneFragment = TaskListFragment.getInstance(mContext, type, 1, userType);
    // 展示待完成第一个列表
    fragmentUtil.showFragment(R.id.fl_content, waitDoFragment);
  }

  @Override public void initView() {
    setTitle(getString(R.string.realty_task_list));
    ll_wait_do = findViewById(R.id.ll_wait_do);
    ll_done = findViewById(R.id.ll_done);
    ll_wait_do.setOnClickListener(this);
    ll_done.setOnClickListener(this);
    // 碎片切换容器
    fragmentUtil = new FragmentSwitcher(this);
  }

  @Override public void onActivityResultToRefreshData() {
    // 请求详情回来后刷新
    Fragment waitDoFragment = this.waitDoFragment;
    // A hidden pending tab is not refreshed, so a result that arrives while the done tab is
    // showing does not reload it.
    if (waitDoFragment != null && !waitDoFragment.isHidden()) {
      this.waitDoFragment.onRefresh();
    }
  }

  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // 新任务会刷新列表
    if (intent != null && intent.hasExtra("isRefresh")) {
      Fragment waitDoFragment = this.waitDoFragment;
      if (waitDoFragment != null && !waitDoFragment.isHidden()) {
        this.waitDoFragment.onRefresh();
      }
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == R.id.tv_right) {
      // 手动创建任务
      ChooseCheckActivity.go(mContext, type);
    } else if (v.getId() == R.id.ll_wait_do) {
      selectView(true);
      fragmentUtil.showFragment(R.id.fl_content, waitDoFragment);
    } else if (v.getId() == R.id.ll_done) {
      selectView(false);
      fragmentUtil.showFragment(R.id.fl_content, doneFragment);
    }
  }

  /**
   * Expects the tab's first child to be its TextView and its second the underline; INVISIBLE keeps
   * the line's space, so the tab does not shift when deselected.
   */
  private void checkView(LinearLayout v, boolean b) {
    TextView tv = (TextView) v.getChildAt(0);
    View line = v.getChildAt(1);
    if (b) {
      tv.setTextColor(getResources().getColor(R.color.color_1167D1));
      line.setVisibility(View.VISIBLE);
    } else {
      tv.setTextColor(getResources().getColor(R.color.color_666666));
      line.setVisibility(View.INVISIBLE);
    }
  }

  private void selectView(boolean b) {
    // true highlights the pending tab and dims the done tab; false does the reverse.
    if (b) {
      checkView(ll_wait_do, true);
      checkView(ll_done, false);
    } else {
      checkView(ll_done, true);
      checkView(ll_wait_do, false);
    }
  }
}

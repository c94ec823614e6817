/*
 * Lets the user pick one device category and some devices in it, then turns that choice into a new
 * inspection or maintenance task. initData fetches the categories into the left list and loads the
 * first category's devices into the right list, and tapping a category swaps the right list.
 * onClick checks that at least one device is ticked, then saveTask sends the category and the
 * ticked device IDs, opens the task list and finishes with RESULT_OK. initData uses both adapters,
 * so initView must have created them first.
 */
package com.megvii.home.view.devicecheck.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.model.device.StandardItem;
import app.task.model.DeviceBinding;
import devicecheck.task.presenter.DeviceCheckTaskPresenter;
import app.ui.common.OnViewItemClickListener;
import app.data.paging.PageRequest;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.adapter.DeviceAdapter;
import com.megvii.home.view.devicecheck.view.adapter.DeviceTypeAdapter;

import java.util.List;

/**
 * Description：选择设备分类及设备，生成巡检、保养任务
 */
@Route(path = "/home/ChooseDeviceActivity")
public class ChooseCheckActivity extends BaseMVVMActivity<DeviceCheckTaskPresenter>
  implements View.OnClickListener, OnViewItemClickListener {
  // 模块标识
  private int moduleType;

  private RecyclerView rv_left;
  private RecyclerView rv_right;
  private DeviceTypeAdapter leftAdapter;
  private DeviceAdapter rightAdapter;
  // 数据视图
  private View dataView;
  // 设备分类分页参数
  private PageRequest bodyPage = new PageRequest(1, 10000);

  /**
   * Started for a result with request code 100, so the caller can match it in onActivityResult;
   * the result becomes RESULT_OK only after a task is saved.
   */
  public static void go(Activity mContext, int type) {
    Intent intent = new Intent(mContext, ChooseCheckActivity.class);
    intent.putExtra("moduleType", type);
    mContext.startActivityForResult(intent, 100);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_home_realty_choose_device;
  }

  @Override public void initData() {
    moduleType = getInt("moduleType");
    // 设置模块标识给ViewModel
    mViewModel.setType(moduleType);
    mViewModel.deviceTypeList(bodyPage, new SuccessCallback() {
      @Override public void onSuccess(Object result) {
        List<StandardItem> dataList = (List) result;
        // A null or empty category list shows the empty view and leaves both lists as they were.
        if (dataList != null && dataList.size() > 0) {
          leftAdapter.setDataList(dataList);
          // 初始设备数据
          if (rightAdapter.getItemCount() == 0) {
            loadDevice(leftAdapter.getItem(0).id);
          }
          hideEmptyView(dataView);
        } else {
          showEmptyView(dataView);
        }
      }
    });
  }

  @Override public void initView() {
    setTitle(getString(R.string.realty_choose_device));
    rv_left = (RecyclerView) findViewById(R.id.rv_left);
    rv_left.setLayoutManager(new LinearLayoutManager(mContext));
    leftAdapter = new DeviceTypeAdapter(mContext);
    rv_left.setAdapter(leftAdapter);
    leftAdapter.setOnItemClickListener(this);
    rv_right = (RecyclerView) findViewById(R.id.rv_right);
    rv_right.setLayoutManager(new LinearLayoutManager(mContext));
    rightAdapter = new DeviceAdapter(mContext);
    rv_right.setAdapter(rightAdapter);
    dataView = findViewById(R.id.dataView);
  }

  @Override public void onClick(View v) {
    // With nothing ticked, no request is sent and the toast asks for a device.
    if (rightAdapter.getCheckedIds().size() == 0) {
      showToast("请选择设备");
      return;
    }
    saveTask();
  }

  @Override public void onItemClick(View v, int pos) {
    // The category is marked before its devices arrive, so saveTask's getCheckedID reads this
    // category.
    leftAdapter.setCheckIndex(pos);
    loadDevice(leftAdapter.getItem(pos).id);
  }

  private void loadDevice(String deviceTypeId) {
    mViewModel.deviceList(deviceTypeId, new SuccessCallback() {
      @Override public void onSuccess(Object result) {
        List deviceItems = (List) result;
        // Each response replaces the whole right list with the chosen category's devices.
        rightAdapter.setDataList(deviceItems);
      }
    });
  }

  /**
   * 保存已选择的设备列表生成任务
   */
  private void saveTask() {
    // 1. 构建请求体
    DeviceBinding body = new DeviceBinding();
    body.standardId = leftAdapter.getCheckedID();
    body.deviceList = rightAdapter.getCheckedIds();
    // 2. 发送请求
    mViewModel.taskSave(body, new SuccessCallback() {
      @Override public void onSuccess(Object result) {
        String planID = (String) result;
        // The list page opens with user type 0, and RESULT_OK tells the starter of this screen
        // that a task was created.
        TaskListActivity.go(mContext, moduleType, 0);
        setResult(RESULT_OK);
        finish();
      }
    });
  }
}

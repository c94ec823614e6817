/*
 * Lets the user pick one or more of their bound cars and returns the choice to the caller.
 * initData asks the ParkingVehicleBindingViewModel for the car list, and the observer registered
 * in createObserver fills the adapter or shows the empty view. Tapping 完成 reads the selected ids
 * and numbers from the adapter. It then finishes with RESULT_OK, carrying them as the chooseIds
 * and chooseNos extras that LongRentApplyActivity reads.
 */
package com.megvii.home.view.parking.view;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.parking.home.ui.LongRentChooseCarBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.parking.view.adapter.ParkingChooseCarAdapter;
import com.megvii.home.view.parking.viewmodel.ParkingVehicleBindingViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/LongRentChooseCarActivity")
public class LongRentChooseCarActivity extends LongRentChooseCarBaseActivity<ParkingVehicleBindingViewModel> implements View.OnClickListener {
  private RecyclerView rv_list;
  private ParkingChooseCarAdapter mAdapter;

  private void handleCarListResponse(BaseResponse response) {
    refreshFinished();
    if (response.isSuccess() && response.getData() != null && ((List) response.getData()).size() > 0) {
      mAdapter.setDataList((List) response.getData());
    } else {
      showEmptyView(rv_list);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_parking_choose_car;
  }

  @Override
  public void initData() {
    loadData();
  }

  @Override
  public void initView() {
    setTitle("车辆信息");
    setRightText("完成");
    rv_list = findViewById(R.id.rv_list);
    rv_list.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new ParkingChooseCarAdapter(this);
    rv_list.setAdapter(mAdapter);
    setOnClick(R.id.tv_right, this);
  }

  @Override
  public void createObserver() {
    ((ParkingVehicleBindingViewModel)getViewModel()).getParkingCarRelationLiveData().observe(this, response -> {
      refreshFinished();
      // A failed call, a null list and an empty list all end in the empty view; refreshFinished
      // runs first in every case.
      if (response.isSuccess() && response.getData() != null && response.getData().size() > 0) {
        mAdapter.setDataList(response.getData());
      } else {
        showEmptyView(rv_list);
      }
    });
  }

  public void loadData(){
    ((ParkingVehicleBindingViewModel)getViewModel()).getParkingCarRelationList();
  }

  @Override
  public void onClick(View v) {
    // The casts require the adapter to return ArrayList instances, which putExtra sends as
    // Serializable.
    ArrayList<String> chooseIds = (ArrayList<String>)mAdapter.getChooseList();
    ArrayList<String> chooseNos = (ArrayList<String>)mAdapter.getChooseNoList();
    // An empty selection keeps the screen open, so a result is only returned with at least one
    // car.
    if (chooseIds.size() == 0) {
      showToast("请至少选择一辆车");
      return;
    }
    Intent intent = new Intent();
    intent.putExtra("chooseIds", chooseIds);
    intent.putExtra("chooseNos", chooseNos);
    setResult(RESULT_OK, intent);
    finish();
  }
}

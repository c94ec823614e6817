/*
 * Lists the cars bound to the user and switches between a list layout and a no-car layout.
 * loadData requests the car relation list, and handleCarRelationResponse fills the adapter and
 * sets which layout is visible. The adapter gets the view model, and the master-update and delete
 * results it produces are observed here; each success reloads the list. The add buttons open the
 * add page with request code 100, and a returning result or a pull-to-refresh also reloads.
 */
package com.megvii.home.view.parking.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.parking.home.ui.ParkingVehicleBindingBaseActivity;
import app.util.CommonUtils;
import home.parking.model.CarInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.parking.view.adapter.ParkingVehicleBindingAdapter;
import com.megvii.home.view.parking.viewmodel.ParkingVehicleBindingViewModel;

import java.util.List;

@Route(path = "/home/ParkingVehicleBindingActivity")
public class ParkingVehicleBindingActivity extends ParkingVehicleBindingBaseActivity<ParkingVehicleBindingViewModel> implements View.OnClickListener {

    private RecyclerView rv_list;
    private LinearLayout ll_normal;
    private LinearLayout ll_no_car;
    /**
     * Add button inside the list layout; it is hidden once the list holds more than four cars.
     */
    private Button btnAddNor;


    private ParkingVehicleBindingAdapter mAdapter;
    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.parking_home_item2));
        ll_normal = findViewById(R.id.ll_normal);
        ll_no_car = findViewById(R.id.ll_no_car);
        btnAddNor = findViewById(R.id.btn_add_nor);


        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        CommonUtils.setRecyclerPadding(rv_list, R.dimen.dp_16, R.dimen.dp_12, R.dimen.dp_16, R.dimen.dp_0);
        // The adapter gets the view model, and this activity observes the master-update and delete
        // live data that come from it.
        mAdapter = new ParkingVehicleBindingAdapter(mContext, (ParkingVehicleBindingViewModel) getViewModel());
        rv_list.setAdapter(mAdapter);
    }
    public void loadData() {
        ((ParkingVehicleBindingViewModel) getViewModel()).getParkingCarRelationList();
    }
    @Override
    public void createObserver() {
        ((ParkingVehicleBindingViewModel) getViewModel()).getParkingCarRelationLiveData().observe(
                this, new Observer<BaseResponse<List<CarInfo>>>() {
                    @Override
                    public void onChanged(BaseResponse<List<CarInfo>> listBaseResponse) {
                        handleCarRelationResponse(listBaseResponse);
                    }
                });
        ((ParkingVehicleBindingViewModel) getViewModel()).getParkingUpdateMasterLiveData()
                .observe(this, this::handleUpdateMasterResponse);
        ((ParkingVehicleBindingViewModel) getViewModel()).getParkingDeleteCarRelationLiveData().observe(this,
                this::handleDeleteResponse);
    }

    /**
     * refreshFinished runs on both paths; a failed, null or empty response shows the no-car layout
     * and leaves the adapter's old data in place.
     */
    private void handleCarRelationResponse(BaseResponse<List<CarInfo>> listBaseResponse) {
        refreshFinished();
        if (listBaseResponse.isSuccess() &&
            listBaseResponse.getData() != null && listBaseResponse.getData().size() > 0) {
            ll_no_car.setVisibility(View.GONE);
            ll_normal.setVisibility(View.VISIBLE);
            mAdapter.setDataList(listBaseResponse.getData());
            // Four cars keep the button visible, five hide it.
            btnAddNor.setVisibility(listBaseResponse.getData().size() <= 4 ? View.VISIBLE : View.GONE);
        } else {
            ll_no_car.setVisibility(View.VISIBLE);
            ll_normal.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the list on success so the changed main car shows; a failure changes nothing.
     */
    private void handleUpdateMasterResponse(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            loadData();
        }
    }

    /**
     * Reloads on success so the deleted car disappears.
     */
    private void handleDeleteResponse(BaseResponse baseResponse) {
        if (baseResponse.isSuccess()) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_parking_vehicle_binding;
    }

    @Override
    public void onClick(View v) {
        // The button in the empty layout and the one in the list layout act the same.
        if (v.getId() == R.id.btn_add || v.getId() == R.id.btn_add_nor) {
            // Does nothing until a car list response has been delivered.
            if (((ParkingVehicleBindingViewModel) getViewModel()).getParkingCarRelationLiveData().getValue() == null) {
                return;
            }
            List<CarInfo> cars =
                ((ParkingVehicleBindingViewModel) getViewModel()).getParkingCarRelationLiveData().getValue().getData();
            // True only when the last response held at least one car; a failed response with null
            // data gives false.
            boolean selectMaster = cars != null && cars.size() > 0;
            ARouter.getInstance().build("/home/ParkingVehicleBindingAddActivity")
                  .withBoolean("selectMaster", selectMaster)
                  .navigation(mContext, 100);
        }
    }

    /**
     * Reloads after a page started from here returns.
     */
    @Override
    public void onActivityResultToRefreshData() {
        loadData();
    }

    /**
     * Pull-to-refresh reloads the same list.
     */
    @Override
    public void onRefresh() {
        loadData();
    }
}

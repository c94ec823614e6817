/*
 * Shows the devices of one type for the selected area: a two-column lighting grid for type 0, or
 * an air-conditioner list for type 1. The type comes from the control_type argument. The activity
 * supplies the area through setIlluminationData. loadData sends a type code and that area's id to
 * the ViewModel; the list observer fills the adapter, toggles the empty view and asks the activity
 * to re-check its control bar. After a control command's LiveData fires, the list reloads.
 * Observers use the activity as lifecycle owner.
 */
package com.megvii.home.view.building.view;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.model.control.AreaControlRequest;
import app.model.control.DevicePropertyBody;
import app.model.device2.AreaNode;
import app.model.device2.DeviceDetail;
import app.model.device2.DeviceSetting;
import app.building.control.presenter.BuildingRefreshObserver;
import app.building.control.dialog.IlluminationDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMJetFragment;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.building.view.adapter.BuildingControlAirConditionerAdapter;
import com.megvii.home.view.building.view.adapter.BuildingControlIlluminationAdapter;
import com.megvii.home.view.building.viewmodel.BuildingControlViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/BuildingControlListFragment")
public class BuildingControlListFragment extends BaseMVVMJetFragment<BuildingControlViewModel> implements View.OnClickListener {
    /**
     * initView reads this value, and createObserver, loadData, getData and hasData branch on it.
     * For any other value no adapter is created and nothing is loaded.
     */
    private int controlType; //0-照明，1-空调
    /**
     * Null until the activity picks an area. In that case loadData sends an empty id list.
     */
    private AreaNode curAreaBean;
    private RecyclerView rv_list;
    private BuildingControlIlluminationAdapter illuminationAdapter;
    private BuildingControlAirConditionerAdapter airConditionerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_parking_long_rent_list;
    }

    @Override
    public void initData() {
        // Covers an area that arrived before the view existed, when setIlluminationData only
        // stored it.
        if (curAreaBean != null) {
            loadData(false);
        }
    }

    @Override
    public void initView() {
        controlType = getArgInt("control_type");

        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        if (controlType == 0) {
            // Only the adapter for this fragment's type is created; the other stays null.
            rv_list.setLayoutManager(new GridLayoutManager(mContext, 2));
            illuminationAdapter = new BuildingControlIlluminationAdapter(mContext, getViewModel());
            rv_list.setAdapter(illuminationAdapter);
            CommonUtils.applyItemSpacing(rv_list, R.dimen.dp_6);
        } else if (controlType == 1) {
            rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            airConditionerAdapter = new BuildingControlAirConditionerAdapter(mContext, getViewModel());
            rv_list.setAdapter(airConditionerAdapter);
            airConditionerAdapter.setOnItemClickListener(new OnViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    DeviceDetail deviceDetail = airConditionerAdapter.getItem(position);
                    // The dialog returns a DeviceSetting with the chosen values.
                    new IlluminationDialog(getActivity(), deviceDetail, new SuccessCallback() {
                        @Override
                        public void onSuccess(Object bean) {
                            DeviceSetting deviceSetting = (DeviceSetting) bean;
                            Log.i("22222-ms=", "amount=" + deviceSetting.amount + ",ms=" + deviceSetting.ms + ",fs=" + deviceSetting.fs);
                            ArrayList<DevicePropertyBody> deviceList = new ArrayList<>();
                            DevicePropertyBody devicePropertyBody = new DevicePropertyBody();
                            devicePropertyBody.deviceToken = deviceDetail.getDeviceToken();
                            devicePropertyBody.properties = new DevicePropertyBody.DeviceProperties();
                            devicePropertyBody.properties.windspeed = deviceSetting.fs;
                            devicePropertyBody.properties.Module = deviceSetting.ms;
                            // Switch keeps the device's current isSt() state. Temperature, mode
                            // and wind speed come from the dialog.
                            devicePropertyBody.properties.Switch = deviceDetail.isSt() ? 1 : 0;
                            devicePropertyBody.properties.Temperature = deviceSetting.amount;
                            deviceList.add(devicePropertyBody);

                            getViewModel().airConditionerDeviceControl("control", deviceList);
                        }
                    }).show();
                }
            });

            CommonUtils.applyItemSpacing(rv_list, R.dimen.dp_5);

        }
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void createObserver() {
        if (controlType == 0) {
            // The owner is the activity, so this observer lives as long as the activity rather
            // than this fragment's view.
            getViewModel().getDeviceLiveData().observe(requireActivity(), response -> {
                // refreshResoult returns true for null or empty data. In that case the adapter is
                // cleared instead of filled.
                if (!refreshResoult(response)) {
                    illuminationAdapter.setDataList(response.getData());
                } else {
                    illuminationAdapter.setDataList(null);
                }
                ((BuildingControlListActivity) mContext).checkData();

            });

            // A successful lighting command reloads the list so the shown states follow the
            // device.
            getViewModel().deviceControlLiveData().observe(requireActivity(), response -> {
                Log.i("dev-ms=", "" + response.getMsg());
                showToast("指令下发成功");
                loadData(false);
            });


        } else if (controlType == 1) {
            getViewModel().getDeviceLiveData1().observe(requireActivity(), response -> {
                if (!refreshResoult(response)) {
                    airConditionerAdapter.setDataList(response.getData());
                } else {
                    airConditionerAdapter.setDataList(null);
                }
                ((BuildingControlListActivity) mContext).checkData();
            });

            getViewModel().airConditionerControlLiveData().observe(requireActivity(), response -> {
                showToast("指令下发成功");
                loadData(false);
            });

        }
        // Both types listen for the activity's refresh signal.
        getViewModel().getRefreshLiveData().observe(requireActivity(), new BuildingRefreshObserver(this));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(false);
    }

    private void loadData(boolean isShowLoading) {
        if (controlType == 0) {
            ArrayList<String> list = new ArrayList<>();
            if (curAreaBean != null) {
                list.add("" + curAreaBean.getId());
            }
            // Lighting requests use code "01" and index 0. The air-conditioner branch below uses
            // "08" and index 1.
            getViewModel().getDeviceList(new AreaControlRequest("01", list), 0, isShowLoading);
        } else if (controlType == 1) {
            ArrayList<String> list = new ArrayList<>();
            if (curAreaBean != null) {
                list.add("" + curAreaBean.getId());
            }
            getViewModel().getDeviceList(new AreaControlRequest("08", list), 1, isShowLoading);
        }
    }

    /**
     * Always ends the refresh indicator first. Null data returns true without touching the empty
     * view; an empty list shows it; a non-empty list hides it and returns false.
     */
    private boolean refreshResoult(BaseResponse<List<DeviceDetail>> response) {
        refreshFinished();
        if (response.getData() == null) {
            return true;
        } else {
            if (response.getData().size() == 0) {
                showEmptyView(rv_list);
                return true;
            } else {
                hideEmptyView(rv_list);
                return false;
            }
        }
    }

    /**
     * Stores the area in every case. Loading is deferred to initData when the fragment is not yet
     * attached.
     */
    public void setIlluminationData(AreaNode areaBean) {
        curAreaBean = areaBean;
        //待activity触发完fragment创建才能进行刷新数据。
        if (isAdded() && getActivity() != null) {
            loadData(false);
        }
    }

    /**
     * Returns null for an index other than 0 or 1. For an index of the other type, the adapter
     * read here is the one initView left null.
     */
    public List<DeviceDetail> getData(int selectIndex) {
        List<DeviceDetail> deviceList = null;
        if (selectIndex == 0) {
            deviceList = illuminationAdapter.getDataList();
        } else if (selectIndex == 1) {
            deviceList = airConditionerAdapter.getDataList();
        }
        return deviceList;
    }

    /**
     * Returns false for an unknown type. Otherwise it returns whether this type's adapter has any
     * items.
     */
    public boolean hasData() {
        if (controlType == 0) {
            return illuminationAdapter.getItemCount() > 0;
        } else if (controlType == 1) {
            return airConditionerAdapter.getItemCount() > 0;
        }
        return false;
    }
}

/*
 * Holds the LiveData that the building-control screen observes and forwards each request to
 * BuildingControlModel, passing it the matching MutableLiveData as the destination for the reply.
 * Getters hand these out only as read-only LiveData. Callers pair a request with its getter:
 * getArea with getAreaLiveData, getDeviceList with getDeviceLiveData or getDeviceLiveData1
 * depending on type, deviceControlUpdate with deviceControlLiveData, and
 * airConditionerDeviceControl with airConditionerControlLiveData. refreshLiveData carries no data
 * of its own and serves only as a change signal.
 */
package com.megvii.home.view.building.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.control.AreaControlRequest;
import app.model.control.AttrValue;
import app.model.control.DevicePropertyBody;
import app.model.device2.AreaNode;
import app.model.device2.DeviceDetail;

import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.building.model.BuildingControlModel;
import com.megvii.modcom.viewmodel.CommonJetViewModel;

import java.util.List;

public class BuildingControlViewModel extends CommonJetViewModel<BuildingControlModel> {
    private MutableLiveData<BaseResponse<List<AreaNode>>> areaLiveData = new MutableLiveData<>();
    /**
     * Receives lists requested with type 0.
     */
    private MutableLiveData<BaseResponse<List<DeviceDetail>>> deviceLiveData = new MutableLiveData<>();
    /**
     * Receives lists requested with type 1.
     */
    private MutableLiveData<BaseResponse<List<DeviceDetail>>> deviceLiveData1 = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<DeviceDetail>> deviceControlData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> airConditionerDeviceControlData = new MutableLiveData<>();

    private MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();

    @ViewModelInject
    public BuildingControlViewModel(@NonNull Application application, BuildingControlModel model) {
        super(application, model);
    }

    public LiveData<BaseResponse> airConditionerControlLiveData() {
        return airConditionerDeviceControlData;
    }

    public void airConditionerDeviceControl(String act, List<DevicePropertyBody> params) {
        getModel().airConditionerDeviceControl(act, params, airConditionerDeviceControlData);
    }

    public LiveData<BaseResponse<DeviceDetail>> deviceControlLiveData() {
        return deviceControlData;
    }

    public void deviceControlUpdate(List<AttrValue> attrValues) {
        getModel().deviceControl(attrValues, deviceControlData);
    }

    public void getArea(String areaId) {
        getModel().getArea(areaId,areaLiveData);
    }

    public LiveData<BaseResponse<List<AreaNode>>> getAreaLiveData() {
        return areaLiveData;
    }

    /**
     * Type 0 asks for the general device list and type 1 for the air-conditioner list, each with
     * its own LiveData. Any other type makes no request and updates nothing. showLoad is passed
     * through unchanged.
     */
    public void getDeviceList(AreaControlRequest params,int type,boolean showLoad){
        switch (type){
            case 0:
                getModel().getDeviceList(params,deviceLiveData,showLoad);
                break;
            case 1:
                getModel().airConditionerDeviceList(params,deviceLiveData1,showLoad);
                break;
        }
    }

    public LiveData<BaseResponse<List<DeviceDetail>>> getDeviceLiveData() {
        return deviceLiveData;
    }

    public LiveData<BaseResponse<List<DeviceDetail>>> getDeviceLiveData1() {
        return deviceLiveData1;
    }

    public LiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }

    /**
     * Flips the value on every call so observers always see a change: the first call turns null
     * into true, then false, true, and so on. Because setValue is used, this must be called on the
     * main thread.
     */
    public void setRefreshLiveData() {
        if(refreshLiveData.getValue()==null){
            refreshLiveData.setValue(true);
        }else{
            refreshLiveData.setValue(!refreshLiveData.getValue());
        }
    }
}

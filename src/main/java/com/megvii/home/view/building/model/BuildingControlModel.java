/*
 * Wraps the ApiService calls behind building control. Each method builds a Retrofit call for one
 * endpoint and passes it to the inherited subsribe, together with the caller's LiveData and two
 * boolean flags. Area lookup, device lists and light switching use the default service.
 * Air-conditioner control builds its service against ApiConfig.getDeviceApiUrl().
 */
package com.megvii.home.view.building.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.interceptor.ApiConfig;
import app.api.ApiService;
import app.model.control.AreaControlRequest;
import app.model.control.AttrValue;
import app.model.control.DevicePropertyBody;
import app.model.device2.AreaNode;
import app.model.device2.DeviceDetail;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.http.BaseResponse;

import java.util.List;

public class BuildingControlModel extends MBaseModel {
    public BuildingControlModel(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    /**
     * 获取园区
     */
    public void getArea(String id, MutableLiveData<BaseResponse<List<AreaNode>>> liveData) {
        // Area lookup is the only call that passes false for both flags. The other calls pass true
        // as the fourth flag.
        subsribe(getRetrofitService(ApiService.class)
                        .listParkAreaApps(id),
                liveData,
                false, false);
    }

    /**
     * 获取园区设备
     */
    public void getDeviceList(AreaControlRequest areaControlRequest, MutableLiveData<BaseResponse<List<DeviceDetail>>> liveData, boolean isShowLoading) {
        // The caller's isShowLoading goes through unchanged as the third flag.
        subsribe(getRetrofitService(ApiService.class)
                        .listDeviceOperations(areaControlRequest),
                liveData,
                isShowLoading, true);
    }

    /**
     * 空调列表
     */
    public void airConditionerDeviceList(AreaControlRequest areaControlRequest, MutableLiveData<BaseResponse<List<DeviceDetail>>> liveData, boolean isShowLoading) {
        subsribe(getRetrofitService(ApiService.class)
                        .listDeviceAbsOperations(areaControlRequest),
                liveData,
                isShowLoading, true);
    }

    /**
     * 开关灯
     */
    public void deviceControl(List<AttrValue> attrValues, MutableLiveData<BaseResponse<DeviceDetail>> liveData) {
        // Light switching always passes true for both flags.
        subsribe(getRetrofitService(ApiService.class)
                        .deviceControl(attrValues),
                liveData,
                true, true);
    }


    /**
     * 空调控制
     */
    public void airConditionerDeviceControl(String type, List<DevicePropertyBody> list, MutableLiveData<BaseResponse> liveData) {
        // The service is built for ApiConfig.getDeviceApiUrl() rather than the default base used
        // by the other methods. The type string and property list go straight to
        // batchControlDevices.
        subsribe(getRetrofitService(ApiConfig.getDeviceApiUrl(), ApiService.class)
                        .batchControlDevices(type, list),
                liveData,
                true, true);
    }
}

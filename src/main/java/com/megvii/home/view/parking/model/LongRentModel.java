/*
 * Wraps the long-rent parking-space endpoints of ApiService. Each method builds one Retrofit call
 * from its argument and passes it, with the caller's MutableLiveData, to the inherited subsribe,
 * which publishes the BaseResponse there. The class holds no fields of its own; it uses only what
 * its base keeps from the ServiceProvider.
 */
package com.megvii.home.view.parking.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.api.ApiService;
import app.task.model.ApplyForm;
import app.task.model.ParkingSpaceUpdate;
import app.task.model.QueryResponse;
import home.parking.model.CarUserInfo;
import home.parking.model.LongRentInfo;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;

import java.util.List;

public class LongRentModel extends MBaseModel {
    public LongRentModel(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    /**
     * Paged query of applications. The QueryResponse is the request body, and the page comes back
     * as PageData of LongRentInfo.
     */
    public void parkingSpaceApply(QueryResponse requst, MutableLiveData<BaseResponse<PageData<List<LongRentInfo>>>> liveData){
        subsribe(getRetrofitService(ApiService.class).pageParkingSpaceApply(requst), liveData, false, false);
    }
    public void parkingSpaceApplyCarInfo(String usenumber, MutableLiveData<BaseResponse<List<CarUserInfo>>> liveData){
        subsribe(getRetrofitService(ApiService.class).listParkingCarRelations(usenumber), liveData, false, true);
    }

    public void parkingSpaceApplySave(ApplyForm form, MutableLiveData<BaseResponse<LongRentInfo>> liveData){
        subsribe(getRetrofitService(ApiService.class).saveParkingSpaceApply(form), liveData, false, true);
    }

    /**
     * Update takes a ParkingSpaceUpdate, not the ApplyForm that save uses.
     */
    public void parkingSpaceApplyUpdate(ParkingSpaceUpdate form, MutableLiveData<BaseResponse<LongRentInfo>> liveData){
        // This is the only call in this class whose first subsribe flag is true.
        subsribe(getRetrofitService(ApiService.class).updateParkingSpaceApply(form), liveData, true, true);
    }
}

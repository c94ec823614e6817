/*
 * Manages the user's bound cars through ApiService: listing them all, removing one by id, and
 * changing the master flag. Each method hands its Retrofit call and the caller's LiveData to the
 * inherited subsribe; no fields are kept between calls.
 */
package com.megvii.home.view.parking.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.api.ApiService;
import app.task.model.MasterFlag;
import home.parking.model.CarInfo;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.http.BaseResponse;

import java.util.List;

public class ParkingVehicleBindingModel extends MBaseModel {
    public ParkingVehicleBindingModel(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    public void getParkingCarRelationList(MutableLiveData<BaseResponse<List<CarInfo>>> liveData){
        subsribe(getRetrofitService(ApiService.class).listParkingCarRelationsAll(), liveData);
    }

    public void deleteParkingCarRelation(int carId, MutableLiveData<BaseResponse> liveData){
        subsribe(getRetrofitService(ApiService.class).removeParkingCarRelation(carId), liveData, true, true);
    }

    public void updateMaster(int masterFlag, MutableLiveData<BaseResponse> liveData){
        // The int is wrapped in a MasterFlag so it travels as a request body.
        MasterFlag requst = new MasterFlag(masterFlag);
        subsribe(getRetrofitService(ApiService.class).updateMasterCar(requst), liveData,true,true);
    }
}

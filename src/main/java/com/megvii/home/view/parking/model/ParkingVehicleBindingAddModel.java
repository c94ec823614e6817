/*
 * Binds one car to the user: the CarInfo is sent as the body of saveParkingCarRelation, and the
 * inherited subsribe delivers the untyped BaseResponse through the caller's LiveData.
 */
package com.megvii.home.view.parking.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.api.ApiService;
import app.task.model.CarInfo;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.http.BaseResponse;

public class ParkingVehicleBindingAddModel extends MBaseModel {
    public ParkingVehicleBindingAddModel(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    public void parkingCarBinding(CarInfo carInfo, MutableLiveData<BaseResponse> liveData){
        subsribe(getRetrofitService(ApiService.class).saveParkingCarRelation(carInfo), liveData, true, true);
    }
}

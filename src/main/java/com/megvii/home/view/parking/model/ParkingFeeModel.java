/*
 * Fetches one parking payment record by uid through ApiService and hands the Retrofit call, with
 * the caller's MutableLiveData, to the inherited subsribe; the class has no fields of its own.
 */
package com.megvii.home.view.parking.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.api.ApiService;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.http.BaseResponse;

import home.parking.model.ParkingPayInfo;

public class ParkingFeeModel extends MBaseModel {
    public ParkingFeeModel(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }

    public void getPayRecord(String uid, MutableLiveData<BaseResponse<ParkingPayInfo>> liveData){
        subsribe(getRetrofitService(ApiService.class).getParkingPayRecord(uid), liveData, true, true);
    }
}

/*
 * Backs the parking home screen with three ApiService calls: listing all bound cars, reading a
 * payment record by uid, and saving a payment record from a CarTradeRequest. Each method passes
 * its Retrofit call and the caller's LiveData to the inherited subsribe.
 */
package com.megvii.home.view.parking.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.api.ApiService;
import app.task.model.CarTradeRequest;
import home.parking.model.CarInfo;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.http.BaseResponse;

import java.util.List;

import home.parking.model.ParkingPayInfo;

public class ParkingHomeModel extends MBaseModel {
	public ParkingHomeModel(ServiceProvider serviceProvider) {
		super(serviceProvider);
	}

	public void getParkingCarRelationList(MutableLiveData<BaseResponse<List<CarInfo>>> liveData){
		// Uses the two-argument subsribe overload, so no flags are passed here.
		subsribe(getRetrofitService(ApiService.class).listParkingCarRelationsAll(), liveData);
	}

	public void getPayRecord(String uid, MutableLiveData<BaseResponse<ParkingPayInfo>> liveData){
		subsribe(getRetrofitService(ApiService.class).getParkingPayRecord(uid), liveData, true, true);
	}

	public void parkingPayRecordSave(CarTradeRequest carTradeRequest, MutableLiveData<BaseResponse> liveData){
		subsribe(getRetrofitService(ApiService.class).saveParkingPayRecord(carTradeRequest), liveData, false, true);
	}
}

/*
 * Submits a parking booking: the BookingRequest is the body of saveParkingBook, and the inherited
 * subsribe delivers the untyped BaseResponse to the caller's LiveData.
 */
package com.megvii.home.view.parking.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.api.ApiService;
import app.task.model.BookingRequest;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.http.BaseResponse;

public class ReserveParkingModel extends MBaseModel {
    public ReserveParkingModel(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }
    public void reserveParking(BookingRequest bookingRequest, MutableLiveData<BaseResponse> liveData){
        subsribe(getRetrofitService(ApiService.class).saveParkingBook(bookingRequest), liveData, true, true);
    }
}

/*
 * Loads paged parking-booking history and cancels bookings through ApiService, passing each
 * Retrofit call and the caller's LiveData to the inherited subsribe.
 */
package com.megvii.home.view.parking.model;

import androidx.lifecycle.MutableLiveData;

import app.inject.ServiceProvider;
import app.api.ApiService;
import app.task.model.BookNumRequest;
import app.task.model.FragmentStatusResponse;
import home.parking.model.VisitBookInfo;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;

import java.util.List;

public class ReserveHistoryModel extends MBaseModel {
    public ReserveHistoryModel(ServiceProvider serviceProvider) {
        super(serviceProvider);
    }
    public void reserveHistory(FragmentStatusResponse request, MutableLiveData<BaseResponse<PageData<List<VisitBookInfo>>>> liveData){
        // For the fragment status "10000", the book status is overwritten with an empty string
        // before the query. The request is changed in place, so the caller's object keeps that
        // value. A null fragment status throws here, since equals is called on it.
        if(request.getData().getFragmentStatus().equals("10000")){
            request.getData().setBookStatus("");
        }
        subsribe(getRetrofitService(ApiService.class).pageParkingBooks(request),liveData, false, false);
    }

    public void reserveStateCancel(BookNumRequest bookNumRequest, MutableLiveData<BaseResponse<String>> liveData){
        subsribe(getRetrofitService(ApiService.class).cancelParkingBook(bookNumRequest), liveData, true, true);
    }
}

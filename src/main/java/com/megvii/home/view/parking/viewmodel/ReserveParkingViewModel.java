/*
 * Exposes one parking reservation action to the UI. reserveParking packs the plate number, plate
 * card id and time limit into a BookingRequest. It passes that request to the injected model
 * together with this view model's own MutableLiveData. Observers read the same object through
 * getLiveData.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.task.model.BookingRequest;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.model.ReserveParkingModel;

/**
 * 预约停车ViewModel
 */
public class ReserveParkingViewModel extends MBaseViewModel<ReserveParkingModel> {

    /**
     * One instance is shared by every reserveParking call, so observers see replies from
     * successive reservations on the same stream.
     */
    private MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();

    /**Dagger Hilt注入ViewModel的方式*/
    @ViewModelInject
    public ReserveParkingViewModel(@NonNull Application application, ReserveParkingModel model) {
        super(application,model);
    }

    /**
     * Returned as the read-only LiveData type, so callers outside this class cannot post values
     * themselves.
     */
    public LiveData<BaseResponse> getLiveData(){
        return liveData;
    }

    /**
     * 预约停车
     */
    public void reserveParking(String licensePlate,String plateCardId,String timeLimit) {
        // Arguments are passed through unchecked; null or empty values reach the model as given.
        BookingRequest request = new BookingRequest(licensePlate, plateCardId, timeLimit);
        ((ReserveParkingModel) getModel()).reserveParking(request, liveData);
    }

}

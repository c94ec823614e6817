/*
 * Fetches one parking payment record by id through ParkingFeeModel and exposes the response as
 * read-only LiveData. Callers invoke getPayRecord and then observe getPayRecorLiveData for the
 * result.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import home.parking.model.ParkingPayInfo;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.model.ParkingFeeModel;

public class ParkingFeeViewModel extends MBaseViewModel<ParkingFeeModel>{

    /**
     * Passed to the model on each fetch to receive the response; a later fetch replaces the
     * earlier value.
     */
    private MutableLiveData<BaseResponse<ParkingPayInfo>> payRecorLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<ParkingPayInfo>> getPayRecorLiveData() {
        return payRecorLiveData;
    }

    public void getPayRecord(String parkingPayRecordId){
        getModel().getPayRecord(parkingPayRecordId, payRecorLiveData);
    }

    @ViewModelInject
    public ParkingFeeViewModel(@NonNull Application application, ParkingFeeModel model) {
        super(application, model);
    }
}

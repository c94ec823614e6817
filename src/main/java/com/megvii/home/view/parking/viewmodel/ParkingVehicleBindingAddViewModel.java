/*
 * Binds a new car to a user. parkingCarBinding packs the plate number, owner name, car type, owner
 * phone and username into a CarInfo. It hands that to ParkingVehicleBindingAddModel, whose
 * response appears on liveData for the add screen.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.task.model.CarInfo;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.model.ParkingVehicleBindingAddModel;

public class ParkingVehicleBindingAddViewModel extends MBaseViewModel<ParkingVehicleBindingAddModel> {

    private MutableLiveData<BaseResponse> liveData=new MutableLiveData<>();

    public LiveData<BaseResponse> getLiveData() {
        return liveData;
    }

    @ViewModelInject
    public ParkingVehicleBindingAddViewModel(@NonNull Application application, ParkingVehicleBindingAddModel model) {
        super(application, model);

    }

    public void parkingCarBinding( String carNo,String ownerName, int carType, String ownerPhone,String username){
        // Argument order must match the CarInfo constructor. Values are passed on as given, with
        // no check for null or empty fields here.
        CarInfo carInfo= new CarInfo(carNo, ownerName, carType, ownerPhone,username);
        getModel().parkingCarBinding( carInfo, liveData);
    }

}

/*
 * Manages the list of cars bound to the user. It loads the relations, then lets the screen make
 * one car master or delete one, identified by its position in that list. Both actions turn the
 * position into a relation id using the last loaded list, so getParkingCarRelationList must have
 * delivered a response first.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import home.parking.model.CarInfo;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.model.ParkingVehicleBindingModel;

import java.util.List;

public class ParkingVehicleBindingViewModel extends MBaseViewModel<ParkingVehicleBindingModel>{

    private MutableLiveData<BaseResponse<List<CarInfo>>> parkingCarRelationLiveData = new MutableLiveData<>();
    /**
     * Separate result streams for the master change and the delete, so observers can react to each
     * action independently.
     */
    private MutableLiveData<BaseResponse> parkingUpdateMasterLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> parkingDeleteCarRelationLiveData = new MutableLiveData<>();

    public LiveData<BaseResponse<List<CarInfo>>> getParkingCarRelationLiveData() {
        return parkingCarRelationLiveData;
    }

    public LiveData<BaseResponse> getParkingUpdateMasterLiveData() {
        return parkingUpdateMasterLiveData;
    }

    public LiveData<BaseResponse> getParkingDeleteCarRelationLiveData() {
        return parkingDeleteCarRelationLiveData;
    }

    @ViewModelInject
    public ParkingVehicleBindingViewModel(@NonNull Application application, ParkingVehicleBindingModel model) {
        super(application, model);
    }

    public void getParkingCarRelationList(){
        getModel().getParkingCarRelationList(parkingCarRelationLiveData);
    }

    public void updateMaster(int position){
        // The result arrives on parkingUpdateMasterLiveData; the list is not reloaded here, so the
        // caller must call getParkingCarRelationList again to see the change.
        getModel().updateMaster(getparkingCarRelationId(position), parkingUpdateMasterLiveData);
    }

    /**
     * Reads the current LiveData value, so the response and its data must be non-null and position
     * must lie between 0 and size minus 1, or this throws. Example: with three cars loaded,
     * position 2 gives the third car's id.
     */
    public int getparkingCarRelationId(int position){
        return parkingCarRelationLiveData.getValue().getData().get(position).getId();
    }

    public void deleteParkingCarRelation(int position){
        // The deletion result arrives on parkingDeleteCarRelationLiveData; the loaded list stays
        // as it was until it is fetched again.
        getModel().deleteParkingCarRelation(getparkingCarRelationId( position), parkingDeleteCarRelationLiveData);
    }
}

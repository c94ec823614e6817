/*
 * Backs the parking home screen. It loads the user's car relations, fetches one payment record,
 * and saves a new payment record, each through ParkingHomeModel with its own LiveData as the
 * result target. The product list for the home page does not go to the model: getHomePark builds a
 * page in memory and hands it straight to the callback.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.FailableCallback;
import app.task.model.CarTradeRequest;
import home.parking.model.CarInfo;
import home.parking.model.ParkingPayInfo;
import app.product.model.ProductItem;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.model.ParkingHomeModel;
import com.megvii.modcom.R;

import java.util.ArrayList;
import java.util.List;

public class ParkingHomeViewModel extends MBaseViewModel<ParkingHomeModel>{

    private MutableLiveData<BaseResponse<List<CarInfo>>> parkingCarRelationLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<ParkingPayInfo>> payRecorLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> parkingPayRecordSaveData = new MutableLiveData<>();

    public LiveData<BaseResponse<List<CarInfo>>> getParkingCarRelationLiveData() {
        return parkingCarRelationLiveData;
    }

    /**
     * Returned as MutableLiveData, so callers can also write or reset the save result.
     */
    public MutableLiveData<BaseResponse> getParkingPayRecordSaveData() {
        return parkingPayRecordSaveData;
    }

    public LiveData<BaseResponse<ParkingPayInfo>> getPayRecorLiveData() {
        return payRecorLiveData;
    }

    @ViewModelInject
    public ParkingHomeViewModel(@NonNull Application application, ParkingHomeModel model) {
        super(application, model);
    }

    // Delivers a fixed local page of sample items
    public void getHomePark(int currentPage, int pageSize, FailableCallback<PageData<List<ProductItem>>> callback){

        // Raw PageData, so records is filled through casts to List; the callback still receives it
        // as PageData<List<ProductItem>> through an unchecked conversion.
        PageData pageData = new PageData();
        pageData.records = new ArrayList<>();
        ((List) pageData.records).add(new ProductItem(R.mipmap.bg_park_1,"瘦成一道闪电套餐",234,100,"15.3","23.8"));
        ((List) pageData.records).add(new ProductItem(R.mipmap.bg_park_2,"60秒营养早餐",2234,98,"18.5","23.8"));
        ((List) pageData.records).add(new ProductItem(R.mipmap.bg_park_3,"超级营养补充一天…",24,99,"22.5","35.8"));

        // size, pages and current are fixed at 3, 1 and 1, and currentPage and pageSize are
        // ignored, so every request returns the same three items and a pager sees a single page.
        pageData.size = 3;
        pageData.pages = 1;
        pageData.current = 1;
        // onSuccess runs on the caller's thread before this method returns, and no failure is ever
        // reported.
        callback.onSuccess(pageData);
    }


    public void getPayRecord(String parkingPayRecordId){
        getModel().getPayRecord(parkingPayRecordId, payRecorLiveData);
    }

    public void parkingPayRecordSave(CarTradeRequest carTradeRequest){
        // The save outcome arrives on parkingPayRecordSaveData as a raw BaseResponse, since no
        // typed payload is read here.
        getModel().parkingPayRecordSave(carTradeRequest, parkingPayRecordSaveData);
    }

    public void getParkingCarRelationList(){
        getModel().getParkingCarRelationList(parkingCarRelationLiveData);
    }
}

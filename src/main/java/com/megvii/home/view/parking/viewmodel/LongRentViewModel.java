/*
 * Holds the LiveData streams that the long-rent parking screens observe, and forwards each request
 * to the injected LongRentModel along with the LiveData that should receive its result.
 * Application queries land in one of five list streams, chosen by the requested status. Saves and
 * status updates share a single result stream. Besides server results, it keeps state that callers
 * set and other screens read: the query text, the selected detail item, a user type used for the
 * auditor check, and a refresh flag flipped on each request.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.task.model.ApplyForm;
import app.task.model.ParkingSpaceUpdate;
import app.task.model.QueryResponse;
import home.parking.model.CarUserInfo;
import home.parking.model.LongRentInfo;

import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.model.LongRentModel;
import com.megvii.modcom.viewmodel.CommonJetViewModel;

import java.util.List;

public class LongRentViewModel extends CommonJetViewModel<LongRentModel> {

    /**
     * Only stored and exposed here; nothing in this class sends it to the model, so observers
     * decide what to do with the text.
     */
    private MutableLiveData<String> queryContentLiveData = new MutableLiveData<>();
    private MutableLiveData<LongRentInfo> longRentDeatailLiveData = new MutableLiveData<>();
    /**
     * Five list streams, one per status: longRentLiveData1 to longRentLiveData4 take statuses "0"
     * to "3" in order, and longRentLiveData0 takes every other status (see parkingSpaceApply).
     */
    private MutableLiveData<BaseResponse<PageData<List<LongRentInfo>>>> longRentLiveData0 = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<PageData<List<LongRentInfo>>>> longRentLiveData1 = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<PageData<List<LongRentInfo>>>> longRentLiveData2 = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<PageData<List<LongRentInfo>>>> longRentLiveData3 = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<PageData<List<LongRentInfo>>>> longRentLiveData4 = new MutableLiveData<>();
    /**
     * Receives the results of both BodyParkingSpaceApplySave and parkingSpaceApplyUpdate, and can
     * also be set directly, so a value on this stream does not by itself say which call produced
     * it.
     */
    private MutableLiveData<BaseResponse<LongRentInfo>> statusUpdateliveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<List<CarUserInfo>>> carInfoLiveData = new MutableLiveData<>();
    /**
     * Used as a signal: each call to setRefreshLiveData stores a new value, so observers should
     * treat any emission as a refresh request rather than read meaning into true or false.
     */
    private MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    /**
     * Starts at 0 and changes only through setUserType; only the value 1 counts as auditor.
     */
    private int userType;


    /**
     * Saves an application form; the response arrives on statusUpdateliveData, the same stream
     * that status updates use.
     */
    public void BodyParkingSpaceApplySave(ApplyForm body) {
        getModel().parkingSpaceApplySave(body, statusUpdateliveData);
    }

    /**
     * Unlike the other getters, this one returns the MutableLiveData, so outside code can also
     * write car results into it.
     */
    public MutableLiveData<BaseResponse<List<CarUserInfo>>> getCarInfoLiveData() {
        return carInfoLiveData;
    }

    public LiveData<LongRentInfo> getLongRentDeatailLiveData() {
        return longRentDeatailLiveData;
    }

    public LiveData<BaseResponse<PageData<List<LongRentInfo>>>> getLongRentLiveData0() {
        return longRentLiveData0;
    }

    public LiveData<BaseResponse<PageData<List<LongRentInfo>>>> getLongRentLiveData1() {
        return longRentLiveData1;
    }

    public LiveData<BaseResponse<PageData<List<LongRentInfo>>>> getLongRentLiveData2() {
        return longRentLiveData2;
    }

    public LiveData<BaseResponse<PageData<List<LongRentInfo>>>> getLongRentLiveData3() {
        return longRentLiveData3;
    }

    public LiveData<BaseResponse<PageData<List<LongRentInfo>>>> getLongRentLiveData4() {
        return longRentLiveData4;
    }

    public LiveData<String> getQueryContentLiveData() {
        return queryContentLiveData;
    }

    public LiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }

    public LiveData<BaseResponse<LongRentInfo>> getStatusUpdateliveData() {
        return statusUpdateliveData;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Exact comparison: userType 1 gives true; the default 0 or any other value gives false.
     */
    public boolean isAuditor(){
        return userType ==1;
    }


    // The requested status picks the list LiveData that receives the result
    public void parkingSpaceApply(QueryResponse body) {
        // Matches on the exact string, so status "2" goes to longRentLiveData3, while "4" falls to
        // longRentLiveData0. body.getData() and its status must be non-null, because a switch on a
        // null String throws a NullPointerException.
        switch (body.getData().getStatus()) {
            case "0":
                getModel().parkingSpaceApply(body, longRentLiveData1);
                break;
            case "1":
                getModel().parkingSpaceApply(body, longRentLiveData2);
                break;
            case "2":
                getModel().parkingSpaceApply(body, longRentLiveData3);
                break;
            case "3":
                getModel().parkingSpaceApply(body, longRentLiveData4);
                break;
            default:
                getModel().parkingSpaceApply(body, longRentLiveData0);
                break;
        }
    }

    /**
     * The car lookup result for the given content is delivered into carInfoLiveData.
     */
    public void parkingSpaceApplyCarInfo(String content) {
        getModel().parkingSpaceApplyCarInfo(content, carInfoLiveData);
    }

    public void parkingSpaceApplyUpdate(String id, String status) {
        // Packs id and status into the update request; the outcome arrives on
        // statusUpdateliveData.
        ParkingSpaceUpdate applyUpdateRequest = new ParkingSpaceUpdate(id, status);
        getModel().parkingSpaceApplyUpdate(applyUpdateRequest, statusUpdateliveData);
    }
    /**
     * Like the other setters that call setValue, this must run on the main thread.
     */
    public void setLongRentDeatailLiveData(LongRentInfo value) {
        longRentDeatailLiveData.setValue(value);
    }

    public void setQueryContent(String content) {
        queryContentLiveData.setValue(content);
    }

    /**
     * The first call stores true because there is no value yet; each later call stores the
     * negation, giving the sequence true, false, true and so on.
     */
    public void setRefreshLiveData(){
        if(refreshLiveData.getValue() == null){
            refreshLiveData.setValue(true);
        }else {
            refreshLiveData.setValue(!refreshLiveData.getValue());
        }

    }

    public void setStatusUpdateliveData(BaseResponse<LongRentInfo> value) {
        statusUpdateliveData.setValue(value);
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Injected constructor; LongRentViewModel_AssistedFactory calls it with the provided
     * Application and LongRentModel.
     */
    @ViewModelInject
    public LongRentViewModel(@NonNull Application application, LongRentModel model) {
        super(application, model);
    }


}

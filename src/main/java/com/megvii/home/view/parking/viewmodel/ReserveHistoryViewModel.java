/*
 * Supports the reservation history screens. It loads pages of visit bookings into one of three
 * list streams chosen by a fragment status, and cancels a reservation by its code. It also holds
 * state the screens share: the current book status (starting at "10000"), the item whose
 * cancellation succeeded, a detail response, and a refresh flag flipped on each request. Cancel
 * results arrive on cancelStateLiveData, which callers may also set directly.
 */
package com.megvii.home.view.parking.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.task.model.FragmentStatusResponse;
import app.task.model.BookNumRequest;
import home.parking.model.VisitBookInfo;

import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.model.ReserveHistoryModel;
import com.megvii.modcom.viewmodel.CommonJetViewModel;

import java.util.List;

public class ReserveHistoryViewModel extends CommonJetViewModel<ReserveHistoryModel> {

    private MutableLiveData<BaseResponse<VisitBookInfo>> responseMutableLiveData = new MutableLiveData<>();
    /**
     * Three list streams: reserveHistoryData0 takes fragment status "10000", reserveHistoryData1
     * takes "0", and reserveHistoryData2 takes "1" (see reserveHistory).
     */
    private MutableLiveData<BaseResponse<PageData<List<VisitBookInfo>>>> reserveHistoryData0 = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<PageData<List<VisitBookInfo>>>> reserveHistoryData1 = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<PageData<List<VisitBookInfo>>>> reserveHistoryData2 = new MutableLiveData<>();
    private MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<String>> cancelStateLiveData = new MutableLiveData<>();

    /**
     * The initial value matches the fragment status routed to reserveHistoryData0; here it is only
     * stored and returned, never sent to the model.
     */
    private String bookStatus = "10000";
    /**
     * A plain field, not LiveData, so setting it notifies no one; readers must fetch it
     * themselves, for example after a cancel result arrives.
     */
    private VisitBookInfo cancelSuccessItem;

    public String getBookStatus() {
        return bookStatus;
    }

    public LiveData<BaseResponse<String>> getCancelStateLiveData() {
        return cancelStateLiveData;
    }

    public VisitBookInfo getCancelSuccessItem() {
        return cancelSuccessItem;
    }

    public LiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }

    public LiveData<BaseResponse<PageData<List<VisitBookInfo>>>> getReserveHistoryData0() {
        return reserveHistoryData0;
    }

    public LiveData<BaseResponse<PageData<List<VisitBookInfo>>>> getReserveHistoryData1() {
        return reserveHistoryData1;
    }

    public LiveData<BaseResponse<PageData<List<VisitBookInfo>>>> getReserveHistoryData2() {
        return reserveHistoryData2;
    }

    public LiveData<BaseResponse<VisitBookInfo>> getReserveHistoryInfo() {
        return responseMutableLiveData;
    }

    public void setBookStatus(String bookStatus) {
        this.bookStatus = bookStatus;
    }

    /**
     * Lets callers post or clear a cancel result themselves, on the main thread, alongside the
     * responses the model delivers.
     */
    public void setCancelStateLiveData(BaseResponse<String> value) {
        cancelStateLiveData.setValue(value);
    }

    public void setCancelSuccessItem(VisitBookInfo cancelSuccessItem) {
        this.cancelSuccessItem = cancelSuccessItem;
    }

    /**
     * The first call stores true because there is no value yet; each later call stores the
     * negation, giving true, false, true, so every call produces an emission.
     */
    public void setRefreshLiveData(){
        if(refreshLiveData.getValue() == null){
            refreshLiveData.setValue(true);
        }else {
            refreshLiveData.setValue(!refreshLiveData.getValue());
        }

    }

    public void setReserveHistoryInfo(BaseResponse<VisitBookInfo> value) {
        responseMutableLiveData.setValue(value);
    }


    // The fragment status picks the list LiveData that receives the result; other values are ignored
    public void reserveHistory(FragmentStatusResponse body) {
        // Any status other than the three listed skips the call entirely, so no request is made
        // and no LiveData changes; for example, "2" does nothing. A null status throws a
        // NullPointerException.
        switch (body.getData().getFragmentStatus()) {
            case "0":
                getModel().reserveHistory(body, reserveHistoryData1);
                break;
            case "1":
                getModel().reserveHistory(body, reserveHistoryData2);
                break;
            case "10000":
                getModel().reserveHistory(body, reserveHistoryData0);
                break;
            default:
                break;

        }
    }

    public void reserveStateCancel(String reserveCode) {
        // Wraps the reservation code in a BookNumRequest; the response arrives on
        // cancelStateLiveData.
        BookNumRequest bookNumRequest = new BookNumRequest(reserveCode);
        getModel().reserveStateCancel(bookNumRequest, cancelStateLiveData);
    }



    /**
     * Injected constructor; ReserveHistoryViewModel_AssistedFactory calls it with the provided
     * Application and ReserveHistoryModel.
     */
    @ViewModelInject
    public ReserveHistoryViewModel(@NonNull Application application, ReserveHistoryModel model) {
        super(application, model);
    }
}

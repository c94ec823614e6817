/*
 * Connects the showroom screens to ShowRoomReserveModel through six LiveData streams. Each stream
 * is created once, never reassigned and exposed read-only by its getter. Each load or cancel
 * method passes the matching MutableLiveData to a model call, and observers read the outcome from
 * the same stream, so callers must register through the getter before the responses matter to
 * them. One instance can serve both an activity and its adapter: a cancel started from a row
 * arrives at the activity's observer.
 */
package com.megvii.home.view.showroom.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.hilt.lifecycle.ViewModelInject;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.paging.PageRequest;
import app.appoint.model.ResourceAppoint;
import app.appoint.model.AppointOrder;
import app.appoint.model.ResourceDetail;
import app.appoint.model.ResourceInfo;
import app.showroom.reserve.model.ReserveOrder;
import app.showroom.reserve.model.ReserveRecord;
import app.showroom.reserve.model.ReserveKey;

import com.megvii.common.base.activity_jetpack.MBaseViewModel;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.showroom.model.ShowRoomReserveModel;

import java.util.List;

public class ShowRoomReserveViewModel extends MBaseViewModel<ShowRoomReserveModel> {

    /**
     * The streams are final in practice, so an observer registered once keeps receiving the
     * results of repeated loads.
     */
    private MutableLiveData<BaseResponse<PageData<List<ResourceDetail>>>> showRoomListLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<ResourceInfo>> showRoomDetailLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<ResourceAppoint>> showRoomReserveDetailLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse> showRoomReserveApplyLiveData = new MutableLiveData<>();
    private MutableLiveData<BaseResponse<PageData<List<AppointOrder>>>> myRoomReserveOrderListLiveData = new MutableLiveData<>();
    /**
     * Raw BaseResponse is used here, as for apply, because only the success flag is read by its
     * observer.
     */
    private MutableLiveData<BaseResponse> myRoomReserveOrderCancelLiveData = new MutableLiveData<>();

    /**
     * Hilt injects the Application and model through this constructor.
     */
    @ViewModelInject
    public ShowRoomReserveViewModel(@NonNull Application application, ShowRoomReserveModel model) {
        super(application, model);
    }

    /**
     * Returned as LiveData so that only this class and the model it hands the mutable stream to
     * can post values.
     */
    public LiveData<BaseResponse<PageData<List<ResourceDetail>>>> getShowRoomListLiveData() {
        return showRoomListLiveData;
    }

    public LiveData<BaseResponse<ResourceInfo>> getShowRoomDetailLiveData() {
        return showRoomDetailLiveData;
    }

    public LiveData<BaseResponse<ResourceAppoint>> getShowRoomReserveDetailLiveData() {
        return showRoomReserveDetailLiveData;
    }

    public LiveData<BaseResponse> getShowRoomReserveApplyLiveData() {
        return showRoomReserveApplyLiveData;
    }

    public LiveData<BaseResponse<PageData<List<AppointOrder>>>> getMyRoomReserveOrderListLiveData() {
        return myRoomReserveOrderListLiveData;
    }

    public LiveData<BaseResponse> getMyRoomReserveOrderCancelLiveData() {
        return myRoomReserveOrderCancelLiveData;
    }

    public void loadShowRoomList(ReserveRecord record) {
        getModel().loadShowRoomList(record, showRoomListLiveData);
    }

    public void loadShowRoomDetail(String id) {
        getModel().loadShowRoomDetail(id, showRoomDetailLiveData);
    }

    /**
     * Packs the resource id and chosen date into a ReserveKey, the single argument the model call
     * takes.
     */
    public void loadShowRoomReserveDetail(String resourceId, String appointDate) {
        ReserveKey key = new ReserveKey();
        key.id = resourceId;
        key.appointDate = appointDate;
        getModel().loadShowRoomReserveDetail(key, showRoomReserveDetailLiveData);
    }

    public void loadShowRoomReserveApply(ReserveOrder order) {
        getModel().loadShowRoomApply(order, showRoomReserveApplyLiveData);
    }

    /**
     * The page request is passed as is, so paging state such as the page number lives in the
     * caller's body object.
     */
    public void loadShowRoomReserveOrderList(PageRequest page) {
        getModel().myShowRoomOrderList(page, myRoomReserveOrderListLiveData);
    }

    /**
     * The result carries no id, which is why the adapter keeps its own record of which order this
     * call was for.
     */
    public void cancelReserve(String id) {
        getModel().myShowRoomOrderCancel(id, myRoomReserveOrderCancelLiveData);
    }
}

/*
 * Thin data layer for showroom reservations: each method gets ApiService through
 * getRetrofitService, builds one call and hands it to the inherited subsribe, which delivers the
 * response into the caller's MutableLiveData. Detail, apply and cancel use the two-argument form.
 * The list and reservation-time queries pass extra false and true flags, whose handling lies in
 * MBaseModel. No method keeps state; results reach callers only through the LiveData they pass in.
 */
package com.megvii.home.view.showroom.model;

import androidx.lifecycle.MutableLiveData;

import app.data.paging.PageRequest;
import app.inject.ServiceProvider;
import app.api.ApiService;
import app.appoint.model.AppointOrder;
import app.appoint.model.ResourceAppoint;
import app.appoint.model.ResourceDetail;
import app.appoint.model.ResourceInfo;
import app.showroom.reserve.model.ReserveKey;
import app.showroom.reserve.model.ReserveOrder;
import app.showroom.reserve.model.ReserveRecord;
import app.message.net.body.MessageIdBody;

import com.megvii.common.base.activity_jetpack.MBaseModel;
import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;

import java.util.List;

public class ShowRoomReserveModel extends MBaseModel {
    public ShowRoomReserveModel(ServiceProvider provider) {
        super(provider);
    }

    public void loadShowRoomDetail(String id, MutableLiveData<BaseResponse<ResourceInfo>> data) {
        // The showroom detail is loaded through the getShareDetail endpoint by id.
        subsribe(getRetrofitService(ApiService.class).getShareDetail(id), data);
    }

    public void loadShowRoomList(ReserveRecord request, MutableLiveData<BaseResponse<PageData<List<ResourceDetail>>>> data) {
        // Paged listing; the request object carries its own paging fields.
        subsribe(getRetrofitService(ApiService.class).listSharePages(request), data, false, true);
    }

    public void loadShowRoomApply(ReserveOrder order, MutableLiveData<BaseResponse> data) {
        subsribe(getRetrofitService(ApiService.class).saveOrder(order), data);
    }

    public void loadShowRoomReserveDetail(ReserveKey request, MutableLiveData<BaseResponse<ResourceAppoint>> data) {
        subsribe(getRetrofitService(ApiService.class).queryOrderTime(request), data, false, true);
    }

    public void myShowRoomOrderList(PageRequest request, MutableLiveData<BaseResponse<PageData<List<AppointOrder>>>> data) {
        subsribe(getRetrofitService(ApiService.class).listOrderPages(request), data, false, true);
    }

    public void myShowRoomOrderCancel(String orderId, MutableLiveData<BaseResponse> data) {
        // The raw order id is wrapped in a MessageIdBody to form the request body.
        subsribe(getRetrofitService(ApiService.class).cancelOrder(new MessageIdBody(orderId)), data);
    }
}

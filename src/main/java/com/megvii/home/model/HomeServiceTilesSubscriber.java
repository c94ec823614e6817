package com.megvii.home.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.context.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import java.util.ArrayList;

/**
 * Service tile subscriber of HomePresenter.getServers. The callback appends the "more" tile to
 * the list it gets, so an empty reply is passed on as an empty list.
 */
public class HomeServiceTilesSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public HomeServiceTilesSubscriber(ContextHolder model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (callback != null) {
            Object data = response == null ? null : response.getData();
            callback.onSuccess(data == null ? new ArrayList<>() : data);
        }
    }
}

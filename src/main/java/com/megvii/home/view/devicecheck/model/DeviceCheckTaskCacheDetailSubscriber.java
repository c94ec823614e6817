/*
 * Request subscriber for a task's cached detail. On success, the BaseResponse data is passed
 * unchanged to the FailableCallback. On error, the base handling runs first, then the exception's
 * message is passed to onFailure.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.home.devicecheck.DeviceCheckCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class DeviceCheckTaskCacheDetailSubscriber extends RequestSubscriber {
    public final FailableCallback callback;

    public DeviceCheckTaskCacheDetailSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, FailableCallback callback) {
        super(context, showLoading, cancelable);
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Calls the callback without the null check that onSuccess has.
        this.callback.onFailure(e.getMessage());
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        if (this.callback != null) {
            this.callback.onSuccess(baseResponse.getData());
        }
    }
}

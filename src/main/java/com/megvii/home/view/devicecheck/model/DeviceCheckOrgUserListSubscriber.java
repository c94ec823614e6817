/*
 * Receives the request result as a plain Object, casts it to BaseResponse and hands its payload to
 * an optional SuccessCallback. Failures go only to the inherited handling, since onError is not
 * overridden.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.home.devicecheck.DeviceCheckCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * Passes the response payload unchanged to the callback. With a null callback, success is a no-op.
 */
public class DeviceCheckOrgUserListSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    /**
     * The cache argument is not stored; context and both flags go to the base class.
     */
    public DeviceCheckOrgUserListSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, SuccessCallback callback) {
        super(context, showLoading, cancelable);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        // A result that is not a BaseResponse throws ClassCastException, even with no callback.
        BaseResponse deviceDictBaseResponse = (BaseResponse) o;
        if (this.callback != null) {
            this.callback.onSuccess(deviceDictBaseResponse.getData());
        }
    }
}

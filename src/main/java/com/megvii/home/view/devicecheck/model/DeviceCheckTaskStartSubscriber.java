/*
 * Turns a successful start-task response into a completion signal with no value for a
 * SuccessCallback; errors are left to RequestSubscriber, since only onSuccess is overridden.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.home.devicecheck.DeviceCheckCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * Only signals completion. The payload is ignored, and the callback always receives null.
 */
public class DeviceCheckTaskStartSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    /**
     * The cache argument is not stored; the context and both flags go unchanged to
     * RequestSubscriber.
     */
    public DeviceCheckTaskStartSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, SuccessCallback callback) {
        super(context, showLoading, cancelable);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse response = (BaseResponse) o;
        notifySuccess();
    }

    /**
     * Public, so a caller can signal completion without a response; with a null callback it does
     * nothing.
     */
    public void notifySuccess() {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }
}

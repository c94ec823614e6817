/*
 * Turns a successful save response into the saved record's id for a SuccessCallback; errors are
 * left to RequestSubscriber, since only onSuccess is overridden.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.home.devicecheck.DeviceCheckCache;
import app.model.device.SimpleId;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * Passes only the id of the payload. The payload must be a non-null SimpleId, or this throws.
 */
public class DeviceCheckTaskSaveSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    /**
     * The cache argument is not stored; the context and both flags go unchanged to
     * RequestSubscriber.
     */
    public DeviceCheckTaskSaveSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, SuccessCallback callback) {
        super(context, showLoading, cancelable);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse response = (BaseResponse) o;
        // With a null callback the payload is never read, so a payload that is not a SimpleId
        // raises no error here.
        if (this.callback != null) {
            this.callback.onSuccess(((SimpleId) response.getData()).id);
        }
    }
}

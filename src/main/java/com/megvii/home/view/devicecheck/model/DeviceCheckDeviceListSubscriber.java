/*
 * Handles the response of a device-list request by casting it to BaseResponse and passing its
 * data, cast to List, to the SuccessCallback.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.home.devicecheck.DeviceCheckCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import java.util.List;

public class DeviceCheckDeviceListSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    public DeviceCheckDeviceListSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, SuccessCallback callback) {
        super(context, showLoading, cancelable);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        // With no callback the response is dropped; the cast to BaseResponse still runs first.
        if (this.callback != null) {
            List data = (List) baseResponse.getData();
            this.callback.onSuccess(data);
        }
    }
}

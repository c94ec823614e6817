/*
 * Casts the untyped result to BaseResponse, then its payload to PageData, and passes the records
 * field to an optional SuccessCallback. Errors go only to the inherited handling.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.home.devicecheck.DeviceCheckCache;

import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import java.util.List;

/**
 * Unwraps a paged result and hands only its records to the callback. Paging fields are not passed
 * on.
 */
public class DeviceCheckStandardListSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    public DeviceCheckStandardListSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, SuccessCallback callback) {
        // Only context and the two flags reach the base class.
        super(context, showLoading, cancelable);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        if (this.callback != null) {
            // The payload casts run only when a callback exists. A non-PageData payload fails the
            // cast, and a null payload throws NullPointerException when records is read.
            List devices = (List) ((PageData) baseResponse.getData()).records;
            this.callback.onSuccess(((PageData) baseResponse.getData()).records);
        }
    }
}

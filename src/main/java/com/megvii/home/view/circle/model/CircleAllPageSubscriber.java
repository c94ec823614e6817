/*
 * Forwards a response's getData() payload to a SuccessCallback on success. On error it still calls
 * onSuccess, passing null, so the caller learns about the failure only from the null value.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderB;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleAllPageSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public CircleAllPageSubscriber(ContextHolderB model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    @Override
    public void onError(Throwable th) {
        // The callback runs before super.onError. A success whose getData() is null looks the same
        // to the caller as a failure.
        if (callback != null) {
            callback.onSuccess(null);
        }
        super.onError(th);
    }

    @Override
    public void onSuccess(BaseResponse data) {
        if (callback != null) {
            callback.onSuccess(data.getData());
        }
    }
}

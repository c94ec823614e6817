/*
 * Turns a successful sign-up response into a plain success signal. The response body is discarded
 * and the optional callback receives null, so callers know only that the request completed.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderA;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleActivitySignUpSubscriber extends RequestSubscriber<BaseResponse> {
    /**
     * May be null, and notifySuccess checks it before calling.
     */
    public final SuccessCallback callback;

    public CircleActivitySignUpSubscriber(ContextHolderA model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    public void notifySuccess() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onSuccess(BaseResponse data) {
        notifySuccess();
    }
}

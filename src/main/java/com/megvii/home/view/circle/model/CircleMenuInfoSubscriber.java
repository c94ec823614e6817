/*
 * Adapts a BaseResponse request result to a SuccessCallback and handles only the success path.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderB;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * Forwards the unwrapped getData() payload. Errors never reach the callback.
 */
public class CircleMenuInfoSubscriber extends RequestSubscriber<BaseResponse> {
    /**
     * May be null, in which case a successful result is dropped.
     */
    public final SuccessCallback callback;

    public CircleMenuInfoSubscriber(ContextHolderB model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        // The loading and error flags go to the base subscriber unchanged.
        super(context, showLoading, showError);
        callback = successCallback;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        if (callback != null) {
            // Expects a non-null response, because getData() is called on it directly.
            callback.onSuccess(data.getData());
        }
    }
}

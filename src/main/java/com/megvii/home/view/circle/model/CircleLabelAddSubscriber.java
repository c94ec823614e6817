/*
 * Turns a successful label-add response into a bare success signal. The response body is dropped
 * and the optional callback receives null, so the caller learns only that the add finished.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderC;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleLabelAddSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;
    
    public CircleLabelAddSubscriber(ContextHolderC model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        this.callback = successCallback;
    }
    
    /**
     * Callers must reload data they need, because null is all the callback ever receives here.
     */
    public void notifySuccess() {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }
    
    @Override
    public void onSuccess(BaseResponse data) {
        notifySuccess();
    }
}

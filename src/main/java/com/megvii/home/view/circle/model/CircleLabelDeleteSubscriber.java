/*
 * Turns a successful label-delete response into a bare success signal. The body is dropped and the
 * optional callback receives null, so the caller learns only that the deletion completed.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderC;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleLabelDeleteSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;
    
    public CircleLabelDeleteSubscriber(ContextHolderC model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        this.callback = successCallback;
    }
    
    /**
     * The null argument means the callback cannot see which label was removed or any server
     * message.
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

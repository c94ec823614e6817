/*
 * Turns a successful cancel-sign-up response into a bare success signal. The response body is
 * dropped and the optional callback receives null, so callers learn only that the request
 * finished.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderA;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleActivityCancelSignUpSubscriber extends RequestSubscriber<BaseResponse> {
    /**
     * May be null, and notifySuccess checks it before every use.
     */
    public final SuccessCallback callback;

    public CircleActivityCancelSignUpSubscriber(ContextHolderA model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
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

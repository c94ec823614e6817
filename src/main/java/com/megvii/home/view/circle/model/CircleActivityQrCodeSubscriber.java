/*
 * Passes the payload of a successful QR-code request to an optional callback. It unwraps the
 * response with getData first, so the receiver never sees the BaseResponse wrapper itself.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderA;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleActivityQrCodeSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public CircleActivityQrCodeSubscriber(ContextHolderA model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    /**
     * A null callback turns a success into a no-op; no other state changes here.
     */
    @Override
    public void onSuccess(BaseResponse data) {
        if (callback != null) {
            callback.onSuccess(data.getData());
        }
    }
}

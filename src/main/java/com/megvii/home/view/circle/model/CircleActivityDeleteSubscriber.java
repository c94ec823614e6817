/*
 * Relays a finished delete request to an optional callback. It hands over the whole BaseResponse
 * rather than its payload, so the receiver can read the envelope's fields as well as the data.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderB;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleActivityDeleteSubscriber extends RequestSubscriber<BaseResponse> {
    /**
     * Null is allowed and only suppresses the notification.
     */
    public final SuccessCallback callback;

    public CircleActivityDeleteSubscriber(ContextHolderB model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    @Override
    public void onSuccess(BaseResponse data) {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}

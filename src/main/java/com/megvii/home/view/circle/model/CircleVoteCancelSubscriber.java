/*
 * Relays a finished vote-cancel request to an optional callback. It passes the whole BaseResponse
 * rather than its payload, so the receiver can read envelope fields and data alike.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderB;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleVoteCancelSubscriber extends RequestSubscriber<BaseResponse> {
    /**
     * Null is allowed and simply skips the notification.
     */
    public final SuccessCallback callback;

    public CircleVoteCancelSubscriber(ContextHolderB model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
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

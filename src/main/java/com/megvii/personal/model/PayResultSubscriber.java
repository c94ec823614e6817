/*
 * A subscriber for the pay result request that passes showError through to RequestSubscriber and
 * reports both success and failure to a FailableCallback.
 */
package com.megvii.personal.model;

import android.content.Context;

import app.callback.FailableCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class PayResultSubscriber extends RequestSubscriber {
    public final FailableCallback callback;

    public PayResultSubscriber(UserModel userModel, Context context, boolean shouldShowLoading, boolean showError, FailableCallback callback) {
        super(context, shouldShowLoading, showError);
        this.callback = callback;
    }

    /**
     * The base error handling runs first, then failure is reported with an empty message; the
     * callback is not null-checked here, unlike in onSuccess.
     */
    @Override
    public void onError(Throwable t) {
        super.onError(t);
        callback.onFailure("");
    }

    @Override
    public void onSuccess(Object rs) {
        BaseResponse response = ((BaseResponse) rs);
        // A null response skips the callback entirely, so neither success nor failure is reported
        // for it.
        if(callback != null && response != null){
            callback.onSuccess(response.getData());
        }
    }
}

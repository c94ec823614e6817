/*
 * A subscriber for the pay code request that forwards the response data to an optional callback
 * when the request succeeds.
 */
package com.megvii.personal.model;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class PayCodeSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    public PayCodeSubscriber(UserModel userModel, Context context, boolean shouldShowLoading, SuccessCallback callback) {
        super(context, shouldShowLoading);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object rs) {
        // A null response or a null callback both skip delivery silently, so nothing reaches the
        // caller in those cases.
        BaseResponse response = ((BaseResponse) rs);
        if(callback != null && response != null){
            callback.onSuccess(response.getData());
        }
    }
}

/*
 * A subscriber for the enterprise default-flag request that forwards the response payload to an
 * optional callback once the request succeeds.
 */
package com.megvii.personal.model;

import android.content.Context;

import app.callback.SuccessCallback;
import personal.enterprise.EnterpriseContext;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class EnterpriseDefaultFlagSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    public EnterpriseDefaultFlagSubscriber(EnterpriseContext enterpriseContext, Context context, boolean shouldShowLoading, SuccessCallback callback) {
        super(context, shouldShowLoading);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object rs) {
        // The cast requires a non-null BaseResponse; the callback receives getData as is, even
        // when it is null.
        BaseResponse response = ((BaseResponse)rs);
        if(callback != null) {
            callback.onSuccess(response.getData());
        }
    }
}

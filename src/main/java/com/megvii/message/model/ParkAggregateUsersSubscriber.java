/*
 * Unwraps a successful BaseResponse and passes its data payload to an optional SuccessCallback.
 * The ContextHolder argument is accepted but not kept; only the Context reaches the superclass.
 */
package com.megvii.message.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.roster.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class ParkAggregateUsersSubscriber extends RequestSubscriber {

    public final SuccessCallback callback;

    public ParkAggregateUsersSubscriber(ContextHolder contextHolder, Context context, SuccessCallback successCallback) {
        super(context);
        this.callback = successCallback;
    }

    @Override // com.megvii.common.http.RequestSubscriber
    public void onSuccess(Object obj) {
        // The cast assumes the upstream emits BaseResponse; any other type throws
        // ClassCastException.
        BaseResponse baseResponse = (BaseResponse) obj;
        SuccessCallback successCallback = this.callback;
        // A null callback makes a successful response a no-op.
        if (successCallback != null) {
            successCallback.onSuccess(baseResponse.getData());
        }
    }
}

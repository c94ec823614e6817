/*
 * Adapts a request result to a FailableCallback. On success it casts the result to BaseResponse
 * and passes its data payload to the callback. On error it lets RequestSubscriber handle the error
 * first, then reports failure with an empty message.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.upload2.ContextHolderD;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleTopicDetailSubscriber extends RequestSubscriber {
    public final FailableCallback callback ;

    public CircleTopicDetailSubscriber(ContextHolderD contextHolderD, Context context, boolean showLoading, boolean showError, FailableCallback failableCallback) {
        super(context,showLoading,showError);
        this.callback = failableCallback;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        this.callback.onFailure("");
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a BaseResponse; any other type throws ClassCastException on this
        // cast.
        BaseResponse baseResponse = (BaseResponse) obj;
        if (this.callback != null) {
            this.callback.onSuccess(baseResponse.getData());
        }
    }
}

/*
 * Passes the data payload of a successful BaseResponse to an optional SuccessCallback. Errors are
 * left entirely to RequestSubscriber, so the callback hears nothing on failure.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderE;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleVoteDetailSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    public CircleVoteDetailSubscriber(ContextHolderE contextHolderE, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context,showLoading,showError);
        this.callback = successCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (this.callback != null) {
            this.callback.onSuccess(baseResponse.getData());
        }
    }
}

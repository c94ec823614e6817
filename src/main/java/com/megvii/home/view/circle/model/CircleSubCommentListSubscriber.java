/*
 * Forwards a request's outcome to a FailableCallback. Success passes the response's getData()
 * payload. Failure runs the base error handling first and then reports an empty message.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.upload2.ContextHolderB;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleSubCommentListSubscriber extends RequestSubscriber<BaseResponse> {
    public final FailableCallback callback;

    public CircleSubCommentListSubscriber(ContextHolderB model, Context context, boolean showLoading, boolean showError, FailableCallback failableCallback) {
        super(context, showLoading, showError);
        callback = failableCallback;
    }

    @Override
    public void onError(Throwable throwable) {
        // Base handling runs before the callback hears of the failure.
        super.onError(throwable);
        if (callback != null) {
            // The message is always empty, so the throwable's text never reaches the callback.
            callback.onFailure("");
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (callback != null) {
            callback.onSuccess(response.getData());
        }
    }
}

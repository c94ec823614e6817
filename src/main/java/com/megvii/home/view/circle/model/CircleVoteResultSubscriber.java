/*
 * Forwards a request's outcome to a FailableCallback. Failure is caught through the onFail hook,
 * not onError: the base onFail runs, then the callback gets the throwable's message.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.upload2.ContextHolderB;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleVoteResultSubscriber extends RequestSubscriber<BaseResponse> {
    public final FailableCallback callback;

    public CircleVoteResultSubscriber(ContextHolderB model, Context context, boolean showLoading, boolean showError, FailableCallback failableCallback) {
        super(context, showLoading, showError);
        callback = failableCallback;
    }

    @Override
    public void onFail(Throwable throwable) {
        // Base handling runs before the callback is told.
        super.onFail(throwable);
        if (callback != null) {
            // getMessage() may be null when the throwable carries no message, so the callback can
            // receive null.
            callback.onFailure(throwable.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseResponse data) {
        // Passes the full BaseResponse to the callback, not getData().
        if (callback != null) {
            callback.onSuccess(data);
        }
    }
}

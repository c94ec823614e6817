/*
 * Reports a save request to an optional FailableCallback. On success the whole BaseResponse is
 * passed on, not just its data. Errors go through RequestSubscriber first and then reach the
 * callback with an empty message.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.upload2.ContextHolderE;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleVoteSaveSubscriber extends RequestSubscriber {
    public final FailableCallback callback;

    public CircleVoteSaveSubscriber(ContextHolderE contextHolderE, Context context, boolean showLoading, boolean showError, FailableCallback failableCallback) {
        super(context,showLoading,showError);
        this.callback = failableCallback;
    }

    @Override
    public void onError(Throwable th) {
        super.onError(th);
        if (this.callback != null) {
            this.callback.onFailure("");
        }
    }

    @Override
    public void onSuccess(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (this.callback != null) {
            // Hands over the full response object rather than getData, so the callback can read
            // more than the data payload.
            this.callback.onSuccess(baseResponse);
        }
    }
}

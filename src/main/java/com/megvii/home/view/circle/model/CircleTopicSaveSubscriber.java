/*
 * Reports the outcome of a save request to an optional FailableCallback. Success sends no payload,
 * and only signals completion. An error first goes through RequestSubscriber's own handling and is
 * then reported with an empty message. Both paths do nothing further when the callback is null.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.upload2.ContextHolderD;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleTopicSaveSubscriber extends RequestSubscriber {
    public final FailableCallback callback ;

    public CircleTopicSaveSubscriber(ContextHolderD contextHolderD, Context context, boolean showLoading, boolean showError, FailableCallback failableCallback) {
        super(context,showLoading,showError);
        this.callback = failableCallback;
    }

    /**
     * Passes null as the result because a save yields no data for the caller; it is also used
     * directly by onSuccess.
     */
    public void notifySuccess() {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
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
        notifySuccess();
    }
}

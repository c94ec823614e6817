/*
 * Reports the outcome of an activity save through a callback with both success and failure paths.
 * A success carries null. An error reaches the callback only after the base class has handled it.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.upload2.ContextHolderA;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleActivitySaveSubscriber extends RequestSubscriber<BaseResponse> {
    public final FailableCallback callback;

    public CircleActivitySaveSubscriber(ContextHolderA model, Context context, boolean showLoading, boolean showError, FailableCallback failableCallback) {
        super(context, showLoading, showError);
        callback = failableCallback;
    }

    public void notifySuccess() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onSuccess(BaseResponse data) {
        notifySuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        // The base handling runs first, so the caller's failure path sees whatever state it
        // leaves.
        super.onError(throwable);

        if (callback != null) {
            // The throwable is not forwarded, so the callback gets no error detail.
            callback.onFailure("");
        }
    }
}

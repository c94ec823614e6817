/*
 * A subscriber for the password change request; success ignores the response body and reports
 * completion with null data.
 */
package com.megvii.personal.model;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class PasswordChangeSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    public PasswordChangeSubscriber(UserModel userModel, Context context, boolean shouldShowLoading, SuccessCallback callback) {
        super(context, shouldShowLoading);
        this.callback = callback;
    }

    /**
     * Passes null to the callback, so callers get only a completion signal.
     */
    public void deliverEmpty() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public void onSuccess(Object rs) {
        // The cast fails with ClassCastException for any result that is not a BaseResponse, and
        // then deliverEmpty is never reached.
        BaseResponse response = ((BaseResponse) rs);
        deliverEmpty();
    }
}

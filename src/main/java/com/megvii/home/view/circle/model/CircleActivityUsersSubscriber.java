/*
 * Forwards the payload of a successful activity-users request to an optional callback. It unwraps
 * the response with getData, so the receiver gets the content rather than the response envelope.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderA;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleActivityUsersSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public CircleActivityUsersSubscriber(ContextHolderA model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    /**
     * A null callback makes success a no-op; the response is otherwise unused.
     */
    @Override
    public void onSuccess(BaseResponse data) {
        if (callback != null) {
            callback.onSuccess(data.getData());
        }
    }
}

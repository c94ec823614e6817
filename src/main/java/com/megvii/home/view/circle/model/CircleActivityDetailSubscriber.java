/*
 * Forwards the payload of a successful activity-detail response to an optional callback. It
 * unwraps the response with getData, so the receiver gets the detail content instead of the
 * response envelope.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderA;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleActivityDetailSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public CircleActivityDetailSubscriber(ContextHolderA model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    /**
     * A null callback makes a success a no-op; nothing else is done with the response.
     */
    @Override
    public void onSuccess(BaseResponse data) {
        if (callback != null) {
            callback.onSuccess(data.getData());
        }
    }
}

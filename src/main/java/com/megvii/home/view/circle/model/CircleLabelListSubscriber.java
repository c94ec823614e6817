/*
 * Passes the payload of a successful label-list request to an optional callback. It unwraps the
 * response with getData, so the receiver gets the list content instead of the envelope.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderC;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleLabelListSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;
    
    public CircleLabelListSubscriber(ContextHolderC model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        this.callback = successCallback;
    }
    
    /**
     * A null callback makes a success a no-op; nothing is cached from the response.
     */
    @Override
    public void onSuccess(BaseResponse data) {
        if (this.callback != null) {
            this.callback.onSuccess(data.getData());
        }
    }
}

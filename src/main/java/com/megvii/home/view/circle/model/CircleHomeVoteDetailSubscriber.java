/*
 * Delivers the payload of a successful vote-detail request to an optional callback. It unwraps the
 * response with getData before passing it on, so the envelope itself is not exposed.
 */
package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderB;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleHomeVoteDetailSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public CircleHomeVoteDetailSubscriber(ContextHolderB model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    /**
     * With a null callback a success does nothing; no state is kept from the response.
     */
    @Override
    public void onSuccess(BaseResponse data) {
        if (callback != null) {
            callback.onSuccess(data.getData());
        }
    }
}

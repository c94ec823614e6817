/*
 * A request subscriber that unwraps a successful response and hands its data to an optional
 * SuccessCallback, while RequestSubscriber handles the loading display.
 */
package com.megvii.personal.model;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class BindPhoneSmsCodeSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    public BindPhoneSmsCodeSubscriber(UserModel userModel, Context context, boolean shouldShowLoading, SuccessCallback callback) {
        super(context, shouldShowLoading);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object rs) {
        // Only the callback is null-checked, so rs must be a non-null BaseResponse.
        BaseResponse response = ((BaseResponse) rs);
        if(callback != null){
            callback.onSuccess(response.getData());
        }
    }
}

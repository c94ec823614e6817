package com.megvii.home.view.circle.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.upload2.ContextHolderB;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleHomeModel$5 extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public CircleHomeModel$5(ContextHolderB model, Context context, boolean z, boolean z2, SuccessCallback successCallback) {
        super(context, z, z2);
        callback = successCallback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (callback != null) {
            callback.onSuccess(response.getData());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (callback != null) {
            callback.onSuccess(null);
        }
        super.onError(throwable);
    }
}

package com.megvii.home.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.context.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * Banner list subscriber of HomePresenter.getBanner: hands the banners to the callback.
 */
public class HomeBannerSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public HomeBannerSubscriber(ContextHolder model, Context context, SuccessCallback successCallback) {
        super(context);
        callback = successCallback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (callback != null && response != null) {
            callback.onSuccess(response.getData());
        }
    }
}

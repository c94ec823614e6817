package com.megvii.home.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.context.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * Notice list subscriber of HomePresenter.msgNotification: hands the notices to the callback.
 */
public class HomeNoticeSubscriber extends RequestSubscriber<BaseResponse> {
    public final SuccessCallback callback;

    public HomeNoticeSubscriber(ContextHolder model, Context context, boolean showLoading, boolean showError, SuccessCallback successCallback) {
        super(context, showLoading, showError);
        callback = successCallback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (callback != null && response != null) {
            callback.onSuccess(response.getData());
        }
    }
}

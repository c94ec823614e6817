/*
 * Subscriber for a task-confirm request that reports only the outcome and not the response data.
 * Success goes through notifySuccess, which sends a fixed text to the callback. Errors run the
 * base handling, then send a different fixed text to onFailure.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.home.devicecheck.DeviceCheckCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class DeviceCheckTaskConfirmSubscriber extends RequestSubscriber {
    public final FailableCallback callback;

    public DeviceCheckTaskConfirmSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, FailableCallback callback) {
        super(context, showLoading, cancelable);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        notifySuccess();
    }

    /**
     * Public, so the same success notice can be sent without a response object.
     */
    public void notifySuccess() {
        if (this.callback != null) {
            this.callback.onSuccess("提交成功");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.callback.onFailure("提交失败");
    }
}

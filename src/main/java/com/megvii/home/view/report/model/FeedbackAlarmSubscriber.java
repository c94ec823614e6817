/*
 * Bridges a RequestSubscriber to a FailableCallback for submitting alarm feedback. On success the
 * result is cast to BaseResponse and forwarded if a callback exists. On error the base class
 * handles the throwable first, and then the callback's onFailure is called with an empty message.
 */
package com.megvii.home.view.report.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.report.model.ReportSubmitModel;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class FeedbackAlarmSubscriber extends RequestSubscriber {
    public final FailableCallback val$callback;

    public FeedbackAlarmSubscriber(ReportSubmitModel model, Context context, boolean isShow, boolean cancel, FailableCallback failableCallback) {
        super(context, isShow, cancel);
        this.val$callback = failableCallback;
    }

    @Override
    public void onSuccess(Object o) {
        // The cast is unchecked at compile time; a result that is not a BaseResponse fails here.
        BaseResponse response = (BaseResponse) o;
        FailableCallback failableCallback = this.val$callback;
        if (failableCallback != null) {
            failableCallback.onSuccess(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Calling super first keeps the base error handling ahead of the caller's own failure
        // path.
        super.onError(e);
        this.val$callback.onFailure("");
    }
}

/*
 * A request subscriber that reports through an optional FailableCallback. Success sends
 * response.getData() and failure sends the throwable's message.
 */
package com.megvii.home.view.meeting.model;

import android.content.Context;

import app.callback.FailableCallback;
import c.l.c.b.k.context.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class MonthMeetingsSubscriber
        extends RequestSubscriber {
    public final FailableCallback callback;

    // the first argument is the enclosing model, which is not used here
    public MonthMeetingsSubscriber(ContextHolder contextHolder, Context context, boolean showLoading, boolean showError, FailableCallback callback) {
        super(context, showLoading, showError);
        this.callback = callback;
    }

    @Override
    public void onFail(Throwable throwable) {
        // The base failure handling runs first. The message passed on can be null when the
        // throwable carries none.
        super.onFail(throwable);
        if (callback != null) {
            callback.onFailure(throwable.getMessage());
        }
    }

    @Override
    public void onSuccess(Object object) {
        // The cast requires a BaseResponse. Only its data payload reaches onSuccess.
        BaseResponse response = (BaseResponse) object;
        if (callback != null) {
            callback.onSuccess(response.getData());
        }
    }
}

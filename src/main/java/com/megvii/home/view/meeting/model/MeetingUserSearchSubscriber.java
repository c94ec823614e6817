/*
 * A request subscriber that calls an optional SuccessCallback on both outcomes. It passes
 * response.getData() on success and null on error.
 */
package com.megvii.home.view.meeting.model;

import android.content.Context;

import app.callback.SuccessCallback;
import c.l.c.b.k.context.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class MeetingUserSearchSubscriber
        extends RequestSubscriber {
    public final SuccessCallback callback;

    // the first argument is the enclosing model, which is not used here
    public MeetingUserSearchSubscriber(ContextHolder contextHolder, Context context, boolean showLoading, boolean showError, SuccessCallback callback) {
        super(context, showLoading, showError);
        this.callback = callback;
    }

    @Override
    public void onError(Throwable throwable) {
        // The callback gets null before the base error handling runs, so a failed search still
        // produces one callback.
        if (callback != null) {
            callback.onSuccess(null);
        }
        super.onError(throwable);
    }

    @Override
    public void onSuccess(Object object) {
        // The cast requires a BaseResponse. Only its data payload is passed on.
        BaseResponse response = (BaseResponse) object;
        if (callback != null) {
            callback.onSuccess(response.getData());
        }
    }
}

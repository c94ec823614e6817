/*
 * A request subscriber that passes response.getData() to an optional SuccessCallback on success.
 * Errors go only to the base class handling, with no callback.
 */
package com.megvii.home.view.meeting.model;

import android.content.Context;

import app.callback.SuccessCallback;
import c.l.c.b.k.context.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class ScannedMeetingDetailSubscriber
        extends RequestSubscriber {
    public final SuccessCallback callback;

    // the first argument is the enclosing model, which is not used here
    public ScannedMeetingDetailSubscriber(ContextHolder contextHolder, Context context, boolean showLoading, boolean showError, SuccessCallback callback) {
        super(context, showLoading, showError);
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a BaseResponse for this cast. A null callback turns success into a
        // no-op.
        BaseResponse response = (BaseResponse) object;
        if (callback != null) {
            callback.onSuccess(response.getData());
        }
    }
}

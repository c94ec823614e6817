/*
 * Unwraps a successful BaseResponse and passes its data payload to a SuccessCallback. The
 * ContextWrapper argument is not kept.
 */
package com.megvii.message.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.roster.ContextWrapper;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class OnlineConsultingSubscriber extends RequestSubscriber {

    public final SuccessCallback callback;

    public OnlineConsultingSubscriber(ContextWrapper contextWrapper, Context context, SuccessCallback successCallback) {
        super(context);
        this.callback = successCallback;
    }

    @Override // com.megvii.common.http.RequestSubscriber
    public void onSuccess(Object obj) {
        // The callback is called without a null check, so a non-null callback must be passed to
        // the constructor.
        this.callback.onSuccess(((BaseResponse) obj).getData());
    }
}

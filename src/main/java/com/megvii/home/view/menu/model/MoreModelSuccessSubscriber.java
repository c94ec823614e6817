/*
 * Receives the result of a request and reports only its success, as a null argument, to the
 * caller's optional callback.
 */
package com.megvii.home.view.menu.model;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class MoreModelSuccessSubscriber
extends RequestSubscriber {
    public final SuccessCallback callback;

    // model 为所属的 MoreModel，此处未使用
    public MoreModelSuccessSubscriber(MoreModel model, Context object, SuccessCallback object2) {
        super((Context)object);
        this.callback = object2;
    }

    public void notifyCallbackSuccess() {
        if (this.callback != null) {
            this.callback.onSuccess(null);
        }
    }

    @Override
    public void onSuccess(Object object) {
        object = (BaseResponse)object;
        this.notifyCallbackSuccess();
    }
}

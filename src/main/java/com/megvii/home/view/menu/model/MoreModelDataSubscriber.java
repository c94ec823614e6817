/*
 * Receives the result of a request that returns data and passes the response payload to the
 * caller's optional callback.
 */
package com.megvii.home.view.menu.model;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class MoreModelDataSubscriber extends RequestSubscriber {
    public final SuccessCallback callback;

    // model 为所属的 MoreModel，此处未使用
    public MoreModelDataSubscriber(MoreModel model, Context object, SuccessCallback object2) {
        super((Context)object);
        this.callback = object2;
    }

    @Override
    public void onSuccess(Object object) {
        object = (BaseResponse)object;
        if (this.callback != null) {
            this.callback.onSuccess(((BaseResponse)object).getData());
        }
    }
}

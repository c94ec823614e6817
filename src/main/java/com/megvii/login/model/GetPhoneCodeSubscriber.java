/*
 * Passes the data of a successful request to the SuccessCallback held in val$successCallback.
 * Context and showLoading are handed to RequestSubscriber, and the ContextHolder is ignored.
 */
package com.megvii.login.model;

import android.content.Context;

import app.callback.SuccessCallback;
import com.app.login.model.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class GetPhoneCodeSubscriber extends RequestSubscriber {
  public final SuccessCallback val$successCallback;

  public GetPhoneCodeSubscriber(ContextHolder outer, Context context, boolean showLoading, SuccessCallback successCallback) {
    super(context, showLoading);
    this.val$successCallback = successCallback;
  }

  @Override
  public void onSuccess(Object t) {
    BaseResponse res = (BaseResponse) t;
    // With a null callback, the successful response is simply discarded.
    if (this.val$successCallback != null) {
      this.val$successCallback.onSuccess(res.getData());
    }
  }
}

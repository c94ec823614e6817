/*
 * Bridges a WeChat login request to a FailableCallback. On success, the BaseResponse payload goes
 * to onSuccess. On error, the parent's handling runs first, and then an ApiException's stateCode
 * goes to onFailure.
 */
package com.megvii.login.model;

import android.content.Context;

import app.callback.FailableCallback;
import com.app.login.model.ContextHolder;

import com.megvii.common.http.ApiException;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class WechatLoginSubscriber extends RequestSubscriber {
  public final FailableCallback val$callback;

  public WechatLoginSubscriber(ContextHolder outer, Context context, boolean showLoading, FailableCallback callback) {
    super(context, showLoading);
    this.val$callback = callback;
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    // Only ApiException reaches the callback. Other throwables are handled by RequestSubscriber
    // alone.
    if (e instanceof ApiException) {
      this.val$callback.onFailure(((ApiException) e).stateCode);
    }
  }

  @Override
  public void onSuccess(Object o) {
    BaseResponse res = (BaseResponse) o;
    if (this.val$callback != null) {
      this.val$callback.onSuccess(res.getData());
    }
  }
}

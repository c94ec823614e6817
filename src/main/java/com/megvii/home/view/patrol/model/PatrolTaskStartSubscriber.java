/*
 * Turns a successful request into a payload-free signal. onSuccess discards the response and calls
 * notifySuccess, which invokes the optional callback with null.
 */
package com.megvii.home.view.patrol.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.patrol.cache.PatrolTaskCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class PatrolTaskStartSubscriber extends RequestSubscriber {
  public final SuccessCallback val$callback;

  public PatrolTaskStartSubscriber(PatrolTaskCache patrolModel, Context ctx, SuccessCallback callback) {
    // Only the context is passed, so the base class's default loading behaviour applies.
    super(ctx);
    val$callback = callback;
  }

  public void notifySuccess() {
    SuccessCallback callback = val$callback;
    if (callback != null) {
      callback.onSuccess(null);
    }
  }

  @Override
  public void onSuccess(Object o) {
    BaseResponse data = (BaseResponse) o;
    notifySuccess();
  }
}

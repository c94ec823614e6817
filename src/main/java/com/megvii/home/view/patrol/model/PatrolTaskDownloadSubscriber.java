/*
 * Forwards a request result through RequestSubscriber by unwrapping the BaseResponse and passing
 * only its data payload to an optional SuccessCallback. The loading and cancel flags configure the
 * base class.
 */
package com.megvii.home.view.patrol.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.patrol.cache.PatrolTaskCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class PatrolTaskDownloadSubscriber extends RequestSubscriber {
  public final SuccessCallback val$callback;

  public PatrolTaskDownloadSubscriber(
      PatrolTaskCache patrolModel,
      Context ctx,
      boolean isShowLoading,
      boolean isShowCancelBtn,
      SuccessCallback callback) {
    super(ctx, isShowLoading, isShowCancelBtn);
    val$callback = callback;
  }

  @Override
  public void onSuccess(Object o) {
    // The cast assumes a BaseResponse; other result types throw ClassCastException.
    BaseResponse data = (BaseResponse) o;
    SuccessCallback callback = val$callback;
    if (callback != null) {
      callback.onSuccess(data.getData());
    }
  }
}

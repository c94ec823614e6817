/*
 * Forwards a request result through RequestSubscriber to an optional SuccessCallback. Unlike the
 * sibling patrol subscribers, it passes the whole BaseResponse rather than its data field, so
 * callers can inspect the full reply.
 */
package com.megvii.home.view.patrol.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.patrol.cache.PatrolTaskCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class PatrolTaskApprovalSubscriber extends RequestSubscriber {
  public final SuccessCallback val$callback;

  public PatrolTaskApprovalSubscriber(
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
    BaseResponse data = (BaseResponse) o;
    SuccessCallback callback = val$callback;
    if (callback != null) {
      // The full response object is delivered, not data.getData().
      callback.onSuccess(data);
    }
  }
}

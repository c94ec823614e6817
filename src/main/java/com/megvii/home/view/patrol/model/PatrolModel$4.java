package com.megvii.home.view.patrol.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.patrol.cache.PatrolTaskCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class PatrolModel$4 extends RequestSubscriber {
  public final SuccessCallback val$callback;

  public PatrolModel$4(
      PatrolTaskCache patrolModel, Context ctx, boolean isShowLoading, SuccessCallback callback) {
    // Only the loading flag is set; cancel-button behaviour keeps the base class default.
    super(ctx, isShowLoading);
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
    // The cast can still throw, and the callback receives null rather than the payload.
    notifySuccess();
  }
}

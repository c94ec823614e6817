package com.megvii.home.view.patrol.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.patrol.cache.PatrolTaskCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class PatrolTaskSubmitSubscriber extends RequestSubscriber {
  public final FailableCallback val$callback;
  private boolean succeeded;

  public PatrolTaskSubmitSubscriber(
      PatrolTaskCache patrolModel, Context ctx, boolean isShowLoading, FailableCallback callback) {
    // Only the loading flag is set; cancel-button behaviour keeps the base class default.
    super(ctx, isShowLoading);
    val$callback = callback;
  }

  public void notifySuccess() {
    FailableCallback callback = val$callback;
    succeeded = true;
    if (callback != null) {
      callback.onSuccess(null);
    }
  }

  @Override
  public void onFail(Throwable e) {
    super.onFail(e);
    // The submitting presenter waits on this callback, so a failed submit is reported too (an
    // empty-data reply is a success the base class has already passed to onSuccess).
    if (val$callback != null && !succeeded) {
      val$callback.onFailure(e == null ? "" : e.getMessage());
    }
  }

  @Override
  public void onSuccess(Object o) {
    BaseResponse data = (BaseResponse) o;
    // The cast can still throw, and the callback receives null rather than the payload.
    notifySuccess();
  }
}

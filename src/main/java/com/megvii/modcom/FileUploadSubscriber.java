/*
 * Reports one upload's result to its owning task's callback. On success the callback gets the
 * response data; on failure it gets an empty message after the base handling runs.
 */
package com.megvii.modcom;

import android.content.Context;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import io.reactivex.disposables.Disposable;

public class FileUploadSubscriber extends RequestSubscriber<BaseResponse> {
      public  FileUploadSubscriber(FileUploadModel$SimpleUploadTask task, Context context) {
            super(context);
            owner = task;
      }

      @Override
      public void onFail(Throwable throwable) {
            super.onFail(throwable);
            owner.callback.onFailure("");
      }

      @Override
      public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
      }

      @Override
      public void onSuccess(BaseResponse baseresponse) {
            // There is no null check here, so a null response or a task without a callback throws.
            owner.callback.onSuccess(baseresponse.getData());
      }

      public final FileUploadModel$SimpleUploadTask owner;
}

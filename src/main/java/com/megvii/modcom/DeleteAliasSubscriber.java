/*
 * Subscriber for a request whose reply body is never read. onSuccess goes through notifyEmpty,
 * while onError repeats the same null-check inline and does not call super.onError, so no base
 * error handling runs.
 */
package com.megvii.modcom;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * The callback always gets null, on success and on error alike, so callers learn only that the
 * request finished.
 */
public class DeleteAliasSubscriber extends RequestSubscriber<BaseResponse> {
      public final SuccessCallback callback;

      /**
       * The CommonModel argument is not stored; only the context reaches the superclass.
       */
      public DeleteAliasSubscriber(CommonModel commonmodel, Context applicationcontext1, SuccessCallback successcallback) {
            super(applicationcontext1);

            callback = successcallback;
      }

      public void notifyEmpty() {
            if (callback != null) {
                  callback.onSuccess(null);
            }
      }

      /**
       * Because super.onError is not called, an error reaches the callback exactly as a success
       * would.
       */
      @Override
      public void onError(Throwable throwable) {
            if (callback != null) {
                  callback.onSuccess(null);
            }
      }

      @Override
      public void onSuccess(BaseResponse baseresponse) {

            notifyEmpty();
      }
}

/*
 * Only onSuccess is overridden, so errors stay with the base RequestSubscriber handling and never
 * reach the callback. A successful reply becomes a null notification through notifyEmpty.
 */
package com.megvii.modcom;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * The callback gets null on success. The response body is ignored, so only completion is reported.
 */
public class MessageDoneSubscriber extends RequestSubscriber<BaseResponse> {
      /**
       * The CommonModel argument is not kept; the context and both flags go to the superclass.
       */
      public MessageDoneSubscriber(CommonModel commonmodel, Context applicationcontext1, boolean true1, boolean true2,
              SuccessCallback successcallback) {
            super(applicationcontext1, true1, true2);
            callback = successcallback;
      }

      /**
       * A subscriber built without a callback ends silently here.
       */
      public void notifyEmpty() {
            if (this.callback != null) {
                  callback.onSuccess(null);
            }
      }

      @Override
      public void onSuccess(BaseResponse baseresponse) {
            notifyEmpty();
      }

      public final SuccessCallback callback;
}

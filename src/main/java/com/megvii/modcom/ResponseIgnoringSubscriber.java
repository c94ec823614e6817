/*
 * A subscriber that drops each success and sends errors only to the base handling.
 */
package com.megvii.modcom;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class ResponseIgnoringSubscriber extends RequestSubscriber<BaseResponse> {
      @Override
      public void onError(Throwable throwable) {
            super.onError(throwable);
      }

      @Override
      public void onSuccess(BaseResponse baseresponse) {

      }

      /**
       * Being protected, it can be built only in this package or through a subclass. It passes a
       * null context to the base.
       */
      protected ResponseIgnoringSubscriber() {

            super(null);
      }
}

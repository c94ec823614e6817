/*
 * Unwraps the app version reply from CommonModel.getVersionInfo and gives its data to the
 * callback.
 */
package com.megvii.modcom;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class VersionInfoSubscriber extends RequestSubscriber<BaseResponse> {
      public VersionInfoSubscriber(CommonModel commonmodel, Context applicationcontext1, SuccessCallback successcallback) {
            // Uses the base constructor that takes only a context; the sibling subscribers also
            // pass two flags.
            super(applicationcontext1);

            callback = successcallback;
      }

      @Override
      public void onSuccess(BaseResponse baseresponse) {
            // Only the callback is checked; a null response throws.
            if (callback != null) {
                  callback.onSuccess(baseresponse.getData());
            }
      }

      public final SuccessCallback callback;
}

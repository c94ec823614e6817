/*
 * Unwraps the message-detail reply from CommonModel.getMessageDetail. It gives the data, which
 * that caller types as a list of message items, to the callback.
 */
package com.megvii.modcom;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class MessageDetailSubscriber extends RequestSubscriber<BaseResponse> {

      public MessageDetailSubscriber(CommonModel commonmodel, Context applicationcontext1, boolean true1, boolean true2,
              SuccessCallback successcallback) {
            super(applicationcontext1, true1, true2);
            callback = successcallback;
      }

      @Override
      public void onSuccess(BaseResponse baseresponse) {
            // A missing callback is skipped, but a null response throws.
            if (callback != null) {
                  callback.onSuccess(baseresponse.getData());
            }
      }

      public final SuccessCallback callback;
}

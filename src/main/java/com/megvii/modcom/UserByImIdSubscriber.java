/*
 * Unwraps the user profile looked up by IM user id in CommonModel.getUserByImUserId, and gives its
 * data to the callback.
 */
package com.megvii.modcom;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class UserByImIdSubscriber extends RequestSubscriber<BaseResponse> {
      public UserByImIdSubscriber(CommonModel commonmodel, Context applicationcontext1, boolean true1, boolean true2,
              SuccessCallback successcallback) {
            super(applicationcontext1, true1, true2);
            callback = successcallback;
      }

      @Override
      public void onSuccess(BaseResponse baseresponse) {
            // Nothing is called when the callback or the response is null.
            if (callback != null && baseresponse != null) {
                  callback.onSuccess(baseresponse.getData());
            }
      }

      public final SuccessCallback callback;
}

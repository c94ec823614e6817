/*
 * Handles the current-user reply. On a non-null response it saves the user data into AppData, then
 * passes the same data to the callback if one was given.
 */
package com.megvii.modcom;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class FetchUserSubscriber extends RequestSubscriber<BaseResponse<User>> {

      public FetchUserSubscriber(CommonModel commonmodel, Context applicationcontext1, boolean true1, boolean true2,
              SuccessCallback successcallback) {
            super(applicationcontext1, true1, true2);
            callback = successcallback;
      }

      @Override
      public void onSuccess(BaseResponse<User> baseresponse) {
            if (baseresponse != null) {
                  // The user is stored even when there is no callback. A null data field is passed
                  // to setUser unchanged.
                  AppData.getInstance().setUser(baseresponse.getData());
                  if (callback != null) {
                        callback.onSuccess(baseresponse.getData());
                  }
            }
      }

      public final SuccessCallback callback;
}

/*
 * Passes the registration-check reply map, as received, to the callback; CommonModel.checkRegister
 * subscribes it.
 */
package com.megvii.modcom;

import android.content.Context;

import app.callback.SuccessCallback;

import com.megvii.common.http.RequestSubscriber;

import java.util.Map;

public class GarsavioCheckRegisterSubscriber extends RequestSubscriber<Map<String, String>> {
      public GarsavioCheckRegisterSubscriber(CommonModel commonmodel, Context applicationcontext1, boolean true1, boolean true2,
              SuccessCallback successcallback) {
            super(applicationcontext1, true1, true2);
            callback = successcallback;
      }

      @Override
      public void onSuccess(Map<String, String> t) {
            // The callback is not null-checked, so callers must always supply one.
            callback.onSuccess(t);
      }

      public final SuccessCallback callback;
}

/*
 * Wraps the user fetch. fetchUser subscribes to AppUtils.fetchUser with loading and error display
 * both off, stores the returned User in the AppData singleton and then passes it to the optional
 * callback.
 */
package com.megvii.personal.model;

import android.content.Context;

import app.api.AppUtils;
import app.callback.SuccessCallback;

import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class UserModel {
    public Context context;

    public UserModel(Context context) {
        this.context = context;
    }

    public void fetchUser(final SuccessCallback<User> callback) {
        AppUtils.fetchUser()
                .subscribe(new RequestSubscriber(context,false,false) {
                    @Override
                    public void onSuccess(Object rs) {
                        BaseResponse response = ((BaseResponse) rs);
                        // The cache is updated first, so the callback sees AppData already holding
                        // the new User; a null response updates nothing and skips the callback.
                        if (response != null) {
                            // The payload is cast to User; any other data type throws here, before
                            // the callback runs.
                            AppData.getInstance().setUser((User) response.getData());
                        }

                        if(callback != null && response != null){
                            callback.onSuccess((User)response.getData());
                        }
                    }
                });
    }
}

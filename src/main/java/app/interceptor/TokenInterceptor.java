package app.interceptor;

import android.text.TextUtils;

import com.megvii.common.data.AppData;
import com.megvii.common.data.User;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's token as the Authorization header, the way getLoginInfo passes it
 * by hand. A request that names its own Authorization (login info, push alias) keeps it, and
 * nothing is added while nobody is signed in.
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Authorization") == null) {
            User user = AppData.getInstance().getUser();
            if (user != null && !TextUtils.isEmpty(user.token)) {
                request = request.newBuilder().header("Authorization", user.token).build();
            }
        }
        return chain.proceed(request);
    }
}

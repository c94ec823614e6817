/*
 * Rx function that takes a login response holding a User and requests IM credentials with that
 * user's token from the middle API service. It merges the reply through UserImTokenMerger; it
 * returns an Observable, so it fits flatMap, and the shared INSTANCE holds no state.
 */
package app.message.net;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.message.net.body.RalreLiaTokenBody;

import com.megvii.common.data.User;
import com.megvii.common.http.BaseResponse;

import io.reactivex.functions.Function;

public final class UserTokenFetcher implements Function {
    public static final UserTokenFetcher INSTANCE = new UserTokenFetcher();

    @Override
    public final Object apply(Object userResponse) {
        BaseResponse response = (BaseResponse) userResponse;
        return HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), MessageApi.class).getImUserInfo(new RalreLiaTokenBody(((User) response.getData()).token)).map(new UserImTokenMerger(response));
    }
}

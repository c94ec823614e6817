/*
 * Maps a login response to a follow-up getLoginInfo request on the middle API base URL, using the
 * response data as the token.
 */
package app.login.api;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.message.net.MessageApi;

import com.megvii.common.http.BaseResponse;

import io.reactivex.functions.Function;

/**
 * 登录返回token字段的mapper。
 * 根据BaseResponse.getData()拿到token，再请求登录信息。
 */
public final class LoginTokenMapper implements Function {
    @Override
    public Object apply(Object value) throws Exception {
        // The raw Function forces casts; a non-BaseResponse value or non-String data throws
        // ClassCastException.
        BaseResponse loginResponse = (BaseResponse) value;
        return HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), MessageApi.class).getLoginInfo((String) loginResponse.getData());
    }
}

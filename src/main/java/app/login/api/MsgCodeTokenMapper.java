/*
 * Same steps as LoginTokenMapper for the code-login response: the String from getData() goes to
 * MessageApi.getLoginInfo and that call is returned.
 */
package app.login.api;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.message.net.MessageApi;

import com.megvii.common.http.BaseResponse;

import io.reactivex.functions.Function;

/**
 * 验证码登录 返回token字段的mapper。
 */
public final class MsgCodeTokenMapper implements Function {
    @Override
    public Object apply(Object value) throws Exception {
        BaseResponse loginResponse = (BaseResponse) value;
        return HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), MessageApi.class).getLoginInfo((String) loginResponse.getData());
    }
}

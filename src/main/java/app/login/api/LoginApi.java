package app.login.api;

import app.login.request.CheckMsgCodeRequest;
import app.login.request.LoginRequest;
import app.login.request.MsgCodeRequest;
import app.login.request.LoginWithCodeRequest;
import app.login.request.WxLoginRequest;
import app.login.request.ResetPasswordRequest;

import com.megvii.common.http.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录Api接口。结合Rx
 */
public interface LoginApi {
    /**
     * 登录验证
     */
    @POST("login")
    Observable<BaseResponse<String>> login(@Body LoginRequest loginRequest);

    /**
     * 验证码登录
     */
    @POST("login_with_code")
    Observable<BaseResponse<String>> loginWithCode(@Body LoginWithCodeRequest loginWithCodeRequest);

    /**
     * 微信登录
     */
    @POST("login_with_wx")
    Observable<BaseResponse<String>> loginWithWx(@Body WxLoginRequest request);

    /**
     * 获取短信验证码
     */
    @POST("get_msg_code")
    Observable<BaseResponse<String>> getMsgCode(@Body MsgCodeRequest request);

    /**
     * 验证短信验证码
     */
    @POST("check_msg_code")
    Observable<BaseResponse<String>> checkMsgCode(@Body CheckMsgCodeRequest loginRequest);

    /**
     * 重置密码
     */
    @POST("reset_password")
    Observable<BaseResponse<String>> resetPassword(@Body ResetPasswordRequest request);
}

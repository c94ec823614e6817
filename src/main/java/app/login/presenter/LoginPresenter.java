/*
 * Runs the login-related network calls. Each public method builds a LoginApi service against the
 * main API URL and passes the request observable through TextHelper.applyMapper. It then runs the
 * chain on the IO scheduler and delivers results on the Android main thread to a subscriber built
 * from the shared ContextHolder and its context. The three login methods add a token-mapping
 * flatMap step and wrap the caller's callback, so the returned User is stored in AppData before
 * the caller hears about it. The code check, code request and password reset hand the caller's
 * callback to their subscriber unchanged.
 */
package app.login.presenter;

import app.presenter.view.PresenterView;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.util.Md5Util;
import com.app.login.model.ContextHolder;
import app.login.api.LoginApi;
import app.login.api.LoginTokenMapper;
import app.login.api.MsgCodeTokenMapper;
import app.login.api.WxTokenMapper;
import app.login.request.CheckMsgCodeRequest;
import app.login.request.LoginRequest;
import app.login.request.LoginWithCodeRequest;
import app.login.request.MsgCodeRequest;
import app.login.request.ResetPasswordRequest;
import app.login.request.WxLoginRequest;
import app.main.presenter.MainPresenter;

import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.login.model.PasswordLoginSubscriber;
import com.megvii.login.model.WechatLoginSubscriber;
import com.megvii.login.model.PhoneCodeLoginSubscriber;
import com.megvii.login.model.GetPhoneCodeSubscriber;
import com.megvii.login.model.CheckPhoneCodeSubscriber;
import com.megvii.login.model.ResetPasswordSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.text.TextHelper;

public class LoginPresenter extends MainPresenter {
    /**
     * Created once from the view's context in the constructor; every subscriber this presenter
     * builds gets both this object and its context.
     */
    private ContextHolder mLoginModel;

    public LoginPresenter(PresenterView presenterView) {
        super(presenterView);
        mLoginModel = new ContextHolder(presenterView.getContext());
    }

    /**
     * Phone, country code and entered code go out together in one CheckMsgCodeRequest; the string
     * result reaches the callback through CheckPhoneCodeSubscriber.
     */
    public void checkPhoneCode(String phone, String countryCode, String code, SuccessCallback<String> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), LoginApi.class)
                        .checkMsgCode(new CheckMsgCodeRequest(phone, countryCode, code)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckPhoneCodeSubscriber(mLoginModel, mLoginModel.context, true, callback));
    }

    /**
     * Only the phone number is sent here, with no area code, unlike the check and login requests.
     */
    public void getPhoneCode(String phone, SuccessCallback<String> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), LoginApi.class)
                        .getMsgCode(new MsgCodeRequest(phone)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetPhoneCodeSubscriber(mLoginModel, mLoginModel.context, true, callback));
    }

    public void loginByPassword(String loginName, String phoneAreaCode, String password, SuccessCallback<User> callback) {
        // The password is run through Md5Util before it is placed in the LoginRequest, so the
        // plain text itself is not put into the request.
        String encodedPassword = Md5Util.md5(password);
        // Storing the user in the AppData singleton before forwarding means the caller's callback
        // can already read the logged-in user from AppData when it runs.
        SuccessCallback userCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                User user = (User) result;
                AppData.getInstance().setUser(user);
                callback.onSuccess(user);
            }
        };
        // flatMap sits after applyMapper and before the scheduler switches, and subscribeOn covers
        // the whole chain, so the request and the token mapping both run on the IO scheduler.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), LoginApi.class)
                        .login(new LoginRequest(loginName, phoneAreaCode, encodedPassword)))
                .flatMap(new LoginTokenMapper()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordLoginSubscriber(mLoginModel, mLoginModel.context, true, userCallback));
    }

    /**
     * Follows the same path as loginByPassword, but the phone code is sent as given and
     * MsgCodeTokenMapper does the token step.
     */
    public void loginByPhoneCode(String loginName, String phoneAreaCode, String phoneCode, SuccessCallback<User> callback) {
        SuccessCallback userCallback = new SuccessCallback() {
            @Override
            public void onSuccess(Object result) {
                User user = (User) result;
                AppData.getInstance().setUser(user);
                callback.onSuccess(user);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), LoginApi.class)
                        .loginWithCode(new LoginWithCodeRequest(loginName, phoneAreaCode, phoneCode)))
                .flatMap(new MsgCodeTokenMapper()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhoneCodeLoginSubscriber(mLoginModel, mLoginModel.context, true, userCallback));
    }

    /**
     * Unlike the other logins, this takes a caller-built request and a failable callback, and
     * passes failure messages through unchanged. A caller such as BindPhoneCallback can therefore
     * react to a server code like "1001".
     */
    public void loginByWechat(WxLoginRequest temp, FailableCallback<User> callback) {
        FailableCallback userCallback = new FailableCallback() {
            @Override
            public void onFailure(String msg) {
                callback.onFailure(msg);
            }

            @Override
            public void onSuccess(Object result) {
                User user = (User) result;
                AppData.getInstance().setUser(user);
                callback.onSuccess(user);
            }
        };
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), LoginApi.class).loginWithWx(temp))
                .flatMap(new WxTokenMapper()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WechatLoginSubscriber(mLoginModel, mLoginModel.context, true, userCallback));
    }

    /**
     * Sends number, area code, code and new password in a ResetPasswordRequest; the caller's
     * string callback is passed straight to ResetPasswordSubscriber.
     */
    public void resetPassword(String phoneNum, String areaCode, String code, String password, SuccessCallback<String> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), LoginApi.class)
                        .resetPassword(new ResetPasswordRequest(phoneNum, areaCode, code, password)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResetPasswordSubscriber(mLoginModel, mLoginModel.context, true, callback));
    }
}

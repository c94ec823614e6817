/*
 * Asks EnterpriseApi to send an SMS code to a phone number, and separately submits a new number
 * with that code and the password for the stored user. Nothing here enforces calling the two in
 * that order. Both requests run on the IO scheduler and report on the main thread through
 * subscribers that share one UserModel.
 */
package app.personal.presenter;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.presenter.view.PresenterView;
import app.util.Md5Util;
import personal.enterprise.api.EnterpriseApi;
import personal.enterprise.api.request.MobileChangeRequest;
import personal.enterprise.api.request.SmsCodeRequest;
import app.text.TextHelper;

import com.megvii.common.data.AppData;
import com.megvii.personal.model.UserModel;
import com.megvii.personal.model.BindPhoneSmsCodeSubscriber;
import com.megvii.personal.model.MobileChangeSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhoneBindPresenter extends MainPresenter {

    //用户数据
    private UserModel userModel;

    public PhoneBindPresenter(PresenterView view) {
        super(view);
        userModel = new UserModel(view.getContext());
    }


    //获取验证码
    public void getPhoneCode(String phone, SuccessCallback<String> callback) {
        // The phone number is wrapped in an SmsCodeRequest as given, with no format check here.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).sendSmsCode(new SmsCodeRequest(phone))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BindPhoneSmsCodeSubscriber(userModel, userModel.context, true, callback));
    }


    //修改绑定手机
    public void modifyPhone(String phone, String code, String password, SuccessCallback callback) {
        MobileChangeRequest mobileChangeRequest = new MobileChangeRequest();
        // Needs a user stored in AppData; a null user throws before the request is built.
        mobileChangeRequest.id = AppData.getInstance().getUser().userId;
        mobileChangeRequest.mobile = phone;
        // The SMS code is hashed with a single md5 while the password uses md5Twice; the phone
        // number itself is sent as entered.
        mobileChangeRequest.code = Md5Util.md5(code);
        mobileChangeRequest.password = Md5Util.md5Twice(password);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).changeMobile(mobileChangeRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MobileChangeSubscriber(userModel, userModel.context, true, callback));
    }
}

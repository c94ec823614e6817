/*
 * Screen, routed at /sign/BindPhoneActivity, that finishes a WeChat login by attaching a phone
 * number. initData keeps the WeChat code, and initView wraps the codeView layout in a
 * PhoneCodeView backed by mViewModel. A tap on btn_login validates the form and sends the code,
 * phone and SMS code through loginByWechat. On success, the phone is saved and every stacked
 * activity is closed before the main screen opens.
 */
package com.megvii.login.view;

import android.content.SharedPreferences;
import android.view.View;

import app.lib.core.ui.stack.ActivityStack;
import app.callback.FailableCallback;
import app.prefs.PrefsHelper;
import app.util.CommonUtils;
import app.util.UiUtils;
import app.login.request.WxLoginRequest;
import app.login.ui.PhoneCodeView;
import app.login.presenter.LoginPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.User;
import com.megvii.login.R;

@Route(path = "/sign/BindPhoneActivity")
public class BindPhoneActivity extends BaseMVVMActivity<LoginPresenter> implements View.OnClickListener {

    private PhoneCodeView phoneCodeiew;
    private String wechatCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_login_bind_phone;
    }

    @Override
    public void initData() {
        // The code read here is sent with every bind request from this screen.
        wechatCode = getString("code");
    }

    @Override
    public void initView() {
        UiUtils.setStatusBarDarkMode(this, false);
        setSwipeBackEnable(false);
        View view = findViewById(R.id.codeView);
        phoneCodeiew = new PhoneCodeView(this, view, false, mViewModel);
        setOnClick(R.id.iv_wechat_login, this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When isFastClick reports true, the tap is ignored, and the keyboard is not hidden
        // either.
        if (CommonUtils.isFastClick()) {
            return;
        }
        // Only btn_login leads to a request. Taps on the other views registered with this listener
        // do nothing here.
        if (v.getId() == R.id.btn_login) {
            CommonUtils.hideKeyboard(mContext);
            postPhoneCodeLogin();
        }
    }

    private void postPhoneCodeLogin() {
        // If PhoneCodeView rejects the input, nothing is sent.
        if (!phoneCodeiew.isFormValid()) {
            return;
        }
        final String phone = TextHelper.editTextValue(phoneCodeiew.phoneInput);
        String phoneCode = TextHelper.editTextValue(phoneCodeiew.phoneCodeInput);
        WxLoginRequest request = new WxLoginRequest(wechatCode, phone, phoneCode, 1);
        mViewModel.loginByWechat(request, new FailableCallback() {
            @Override
            public void onSuccess(Object o) {
                // The success payload must be a User, or this cast throws.
                User user = (User) o;
                PrefsHelper prefsHelper = PrefsHelper.getInstance(mContext);
                SharedPreferences.Editor editor = prefsHelper.preferences.edit();
                editor.putString("login_phone", phone);
                // commit writes synchronously, so login_phone is stored before the activities are
                // finished and navigation starts.
                editor.commit();
                // All stacked activities, this one included, are finished first, and then ARouter
                // opens /main/MainActivity.
                ActivityStack.getInstance().popFinishAll();
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/MainActivity").navigation();
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }
}

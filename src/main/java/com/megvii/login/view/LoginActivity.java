/*
 * Sign-in screen with three ways in: phone and password, phone and SMS code, or WeChat
 * authorization. The two form panels share one phone number through a TextWatcher that copies each
 * edit into the other panel's phone field, and both panels report edits through onInputChange,
 * which enables or disables the login button. The agreement checkbox keeps its 0/1 state in the
 * image view's tag, remembered separately for each panel, and login and WeChat sign-in stop until
 * it reads 1. A successful login saves the phone under "login_phone", which initData uses to
 * prefill both fields next time, then opens the main screen and finishes.
 */
package com.megvii.login.view;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.interceptor.ApiConfig;
import app.callback.SuccessCallback;
import app.prefs.PrefsHelper;
import app.util.CommonUtils;
import app.util.UiUtils;
import app.login.request.WxLoginRequest;
import app.login.callback.BindPhoneCallback;
import app.login.ui.LoginFieldsHolder;
import app.login.ui.PhoneCodeView;
import app.login.presenter.LoginPresenter;
import app.input.InputChangeListener;
import wechat.bridge.WechatApiHelper;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrelia.jinyu.wxapi.WXEntryActivity;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.User;
import com.megvii.login.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

@Route(path = "/sign/LoginActivity")
public class LoginActivity extends BaseMVVMActivity<LoginPresenter> implements View.OnClickListener, InputChangeListener {
    /**
     * Agreement state remembered for the password panel (0 unchecked, 1 checked); seeded into the
     * checkbox tag in initView and updated by checkProtocol while the password panel is showing.
     */
    private int loginAgreenPrivacy = 0;
    private TextView tv_login_model, tv_user_protocol, tv_privacy;//快捷登录方式
    private LoginFieldsHolder passwordView;
    private PhoneCodeView phoneCodeiew;
    private Button btn_login;
    private ImageView tv_agreen_protocol;
    /**
     * Keeps the two phone fields equal: whatever text ends up in one field is written into the
     * other.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Detaching before setText stops the write into the other field from calling this
            // method again and looping; both listeners are attached again at the end.
            passwordView.phoneInput.removeTextChangedListener(textWatcher);
            phoneCodeiew.phoneInput.removeTextChangedListener(textWatcher);
            String contet = s.toString();
            // A field is rewritten only when its trimmed text differs from the new content, so the
            // field being typed into is normally left alone.
            if (!passwordView.phoneInput.getText().toString().trim().equals(contet)) {
                passwordView.phoneInput.setText(contet);
            }
            if (!phoneCodeiew.phoneInput.getText().toString().trim().equals(contet)) {
                phoneCodeiew.phoneInput.setText(contet);
            }
            passwordView.phoneInput.addTextChangedListener(textWatcher);
            phoneCodeiew.phoneInput.addTextChangedListener(textWatcher);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sigin_login;
    }

    @Override
    public void initView() {
        UiUtils.setStatusBarDarkMode(LoginActivity.this, false);
        setSwipeBackEnable(false);

        passwordView = new LoginFieldsHolder(findViewById(R.id.passwordView), this);
        // Only the password panel's phone field gets the watcher here; the code panel's field gets
        // it the first time afterTextChanged runs, which attaches it to both.
        passwordView.phoneInput.addTextChangedListener(textWatcher);
        passwordView.listener = this;

        // The code panel starts hidden, so the password panel is the one shown at launch.
        phoneCodeiew = new PhoneCodeView(this, findViewById(R.id.codeView), true, mViewModel);
        findViewById(R.id.codeView).setVisibility(View.GONE);
        phoneCodeiew.listener = this;

        tv_agreen_protocol = findViewById(R.id.tv_agreen_protocol);
        tv_agreen_protocol.setOnClickListener(this);

        // The checkbox state lives in the view's tag as an Integer; the toggle and
        // checkAgreenProtocol cast it back to int, so it must be set before any click.
        tv_agreen_protocol.setTag(loginAgreenPrivacy);
        btn_login = findViewById(R.id.btn_login);

        tv_login_model = findViewById(R.id.tv_phone_login);
        tv_login_model.setOnClickListener(this);
        setOnClick(R.id.iv_wechat_login, this);

        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);

        tv_user_protocol = findViewById(R.id.tv_user_protocol);
        tv_user_protocol.setOnClickListener(this);

        tv_privacy = findViewById(R.id.tv_privacy);
        tv_privacy.setOnClickListener(this);

        // OR-ing the flag adds an underline and keeps the paint's existing flags.
        tv_privacy.getPaint().setFlags(tv_privacy.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_user_protocol.getPaint().setFlags(tv_user_protocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    public void initData() {
        // Prefills the last successful login phone, or an empty string if none. The first setText
        // also fires the watcher, which copies the phone into the code panel. The direct
        // onInputChange call sets the button's starting state, since no edit has been reported
        // yet.
        String phone = PrefsHelper.getInstance(mContext).preferences.getString("login_phone", "");
        passwordView.phoneInput.setText(phone);
        phoneCodeiew.phoneInput.setText(phone);
        onInputChange(phone, "");

        // postLoginByWechat uses this helper, so WeChat sign-in works only after initData has run.
        weChat = new WechatApiHelper(mContext);
    }

    @Override
    public void onClick(View v) {
        // The title tap and the checkbox toggle are handled before the isFastClick guard, so quick
        // repeated taps on them still arrive; clickMy counts on this.
        if (v.getId() == R.id.tv_title) {
            clickMy();
            return;
        }
        if (v.getId() == R.id.tv_agreen_protocol) {
            // Flips the tag: 0 becomes 1 and 1 becomes 0. This local shadows the field, and
            // checkProtocol saves the value for whichever panel is showing.
            int loginAgreenPrivacy = (int) tv_agreen_protocol.getTag() == 0 ? 1 : 0;
            checkProtocol(loginAgreenPrivacy);
            return;
        }
        // Every other click is dropped while CommonUtils.isFastClick reports a rapid repeat.
        if (CommonUtils.isFastClick()) return;
        if (v.getId() == R.id.tv_forget_password) {
            ARouter.getInstance()
                    .build("/sign/ResetPasswordActivity")
                    .withString("title", "忘记密码")
                    .navigation();
        } else if (v.getId() == R.id.tv_phone_login) {
            if (passwordView.isPhoneVisible()) {
                passwordView.rootView.setVisibility(View.GONE);
                //切换手机号码验证码登录
                phoneCodeiew.rootView.setVisibility(View.VISIBLE);
                tv_login_model.setText(R.string.signin_password_login);
                // Restores the checkbox to the state saved for the code panel. Example: ticking it
                // on the password panel sets loginAgreenPrivacy to 1, but the code panel still
                // shows 0 until it is ticked there too.
                checkProtocol(registAgreenPrivacy);
            } else {
                passwordView.rootView.setVisibility(View.VISIBLE);
                //切换手机号码密码登录
                phoneCodeiew.rootView.setVisibility(View.GONE);
                tv_login_model.setText(R.string.signin_phone_login);
                checkProtocol(loginAgreenPrivacy);
            }
            // Recomputes the button against the panel that is now visible, since the two forms can
            // differ in validity.
            checkLoginStatus();
        } else if (v.getId() == R.id.btn_login) {
            CommonUtils.hideKeyboard(mContext);

            // Agreement is checked before the form, so an unticked box gives the toast even when
            // the fields are filled.
            if (!checkAgreenProtocol()) {
                return;
            }
            if (passwordView.isPhoneVisible()) { //密码登录
                postPasswordLogin();
            } else {
                postPhoneCodeLogin();
            }
        } else if (v.getId() == R.id.iv_wechat_login) {
            CommonUtils.hideKeyboard(mContext);
            if (!checkAgreenProtocol()) {
                return;
            }
            postLoginByWechat();
        } else if (v.getId() == R.id.tv_user_protocol) {
            // ApiConfig.resolveH5Url turns the relative CMS path into the page address opened in
            // the web screen.
            String url = ApiConfig.resolveH5Url("cms/detail?type=LOGIN_PROTO");
            ARouter.getInstance().build("/home/CommonWebActivity")
                    .withString("title", "用户协议").withString("url", url)
                    .navigation();
        } else if (v.getId() == R.id.tv_privacy) {
            String url = ApiConfig.resolveH5Url("cms/detail?type=LOGIN_PRIVACY");
            ARouter.getInstance().build("/home/CommonWebActivity")
                    .withString("title", "隐私政策").withString("url", url)
                    .navigation();
        }
    }

    /**
     * Returns true only when the tag is 1; otherwise shows a toast and returns false.
     */
    private boolean checkAgreenProtocol() {
        boolean b = ((int) tv_agreen_protocol.getTag() == 1);
        if (!b) {
            showToast("请先勾选同意后再进行登录");
        }
        return b;
    }

    private void postPasswordLogin() {
        // An invalid form returns without a request; checkLoginStatus normally keeps the button
        // disabled in that case anyway.
        if (!passwordView.isFormValid()) {
            return;
        }
        String countryCode = passwordView.countryCodeView.getText().toString();
        String phone = TextHelper.editTextValue(passwordView.phoneInput);
        String password = TextHelper.editTextValue(passwordView.passwordInput);
        // On success only the phone is saved, not the password. commit writes synchronously before
        // the main screen opens, and finish takes this screen off the back stack.
        mViewModel.loginByPassword(countryCode, phone, password, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                User user = (User) data;
                SharedPreferences.Editor editor = PrefsHelper.getInstance(mContext).preferences.edit();
                editor.putString("login_phone", phone);
                editor.commit();
                ARouter.getInstance()
                        .build("/main/MainActivity")
                        .navigation();
                finish();
            }
        });
    }

    private void postPhoneCodeLogin() {
        if (!phoneCodeiew.isFormValid()) {
            return;
        }
        String countryCode = phoneCodeiew.countryCodeView.getText().toString();
        String phone = TextHelper.editTextValue(phoneCodeiew.phoneInput);
        String phoneCode = TextHelper.editTextValue(phoneCodeiew.phoneCodeInput);
        mViewModel.loginByPhoneCode(countryCode, phone, phoneCode, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                User user = (User) data;
                SharedPreferences.Editor editor = PrefsHelper.getInstance(mContext).preferences.edit();
                editor.putString("login_phone", phone);
                editor.commit();
                ARouter.getInstance()
                        .build("/main/MainActivity")
                        .navigation();
                finish();
            }
        });
    }

    /**
     * The button is enabled, with its active background, only while the visible panel's form is
     * valid; otherwise it is disabled with the dimmed background.
     */
    private void checkLoginStatus() {
        boolean isValid;
        if (passwordView.isPhoneVisible()) {
            isValid = passwordView.isFormValid();
        } else {
            isValid = phoneCodeiew.isFormValid();
        }
        if (isValid) {
            btn_login.setBackgroundResource(R.drawable.shape_btn_white_50);
            btn_login.setEnabled(true);
        } else {
            btn_login.setBackgroundResource(R.drawable.shape_btn_white_50_unuse);
            btn_login.setEnabled(false);
        }
    }

    /**
     * Both panels call this; the arguments are not used because validity is read from the panels
     * themselves.
     */
    @Override
    public void onInputChange(String text, String code) {
        checkLoginStatus();
    }


    /**
     * Number of consecutive fast taps on the title, used by clickMy.
     */
    private int fastClickCount = 0;
    private boolean isFastClick = false;

    /**
     * A slow tap resets the count to 0, and each fast tap adds 1. After one slow tap and then six
     * fast ones, the count reaches 6, which is above 5, so the message shows and the server list
     * opens. Later fast taps keep opening it, because the count is not reset there.
     */
    private void clickMy() {
        isFastClick = CommonUtils.isFastClick();
        if (isFastClick == false) {
            fastClickCount = 0;
            return;
        }
        fastClickCount++;
        if (fastClickCount > 5) {
            CommonUtils.showMessage(getContext(), "老铁，让手指休息一会儿吧。");
            ARouter.getInstance().build("/user/ServerList").navigation();
        }
    }


    private WechatApiHelper weChat;

    //微信登录
    private void postLoginByWechat() {
        if (!WechatApiHelper.isWechatInstalled(mContext)) {
            mContext.showToast("手机未安装微信");
            return;
        }
        // The listener goes into a static field of WXEntryActivity; WechatAuthListener.onSuccess
        // casts what it receives to a String and uses it as the authorization code.
        SuccessCallback callback = new WechatAuthListener();
        WXEntryActivity.loginCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for user-info authorization, not only a silent
        // login.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        weChat.api.sendReq(req);
    }

    /**
     * Receives the WeChat authorization code and signs in with it; BindPhoneCallback reaches this
     * screen through it.
     */
    public class WechatAuthListener implements SuccessCallback {
        public final LoginActivity loginActivity = LoginActivity.this;

        @Override
        public void onSuccess(Object data) {
            String code = (String) data;
            // The same code goes into the login request and into BindPhoneCallback, together with
            // this listener.
            mViewModel.loginByWechat(new WxLoginRequest(code), new BindPhoneCallback(this, code));
        }
    }

    /**
     * Agreement state remembered for the SMS code panel; set by checkProtocol while the code panel
     * is showing.
     */
    private int registAgreenPrivacy = 0;

    /**
     * Writes the tag first, so checkAgreenProtocol sees the new value. It then shows the checked
     * icon for 1 and the unchecked icon for anything else, and stores the value in the field of
     * the panel that passwordView.isPhoneVisible reports as showing.
     */
    private void checkProtocol(int loginAgreenPrivacy) {
        tv_agreen_protocol.setTag(loginAgreenPrivacy);

        int res = R.mipmap.icon_login_check_in;
        if (loginAgreenPrivacy == 1) {
            res = R.mipmap.icon_login_check_on;
        }

        tv_agreen_protocol.setImageResource(res);
        if (passwordView.isPhoneVisible()) {
            this.loginAgreenPrivacy = loginAgreenPrivacy;
        } else {
            this.registAgreenPrivacy = loginAgreenPrivacy;
        }
    }

    //系统调用时,返回键失效
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}

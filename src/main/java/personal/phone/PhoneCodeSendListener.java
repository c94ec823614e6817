/*
 * Wires the send-code button inside a phone-binding layout: the constructor finds the phone, code
 * and send views in rootView and registers itself as the button's click listener. A click checks
 * that a phone number was entered, asks PhoneBindPresenter to send the code, and on success shows
 * a toast, starts a 60-second CodeCountdownTimer and disables the button until the timer's
 * onFinish re-enables it.
 */
package personal.phone;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.personal.presenter.PhoneBindPresenter;

import com.megvii.common.base.activity.BaseActivity;
import com.megvii.personal.R;

import app.util.CommonUtils;
import app.text.TextHelper;

/**
 * 发送手机验证码
 */
public class PhoneCodeSendListener implements View.OnClickListener {

    public PhoneBindPresenter phoneCodeApi;
    public BaseActivity activity;
    public View rootView;


    //手机号码
    public EditText phoneEdit;
    //手机的验证码
    public EditText phoneCodeEdit;
    //发送验证码
    public TextView sendCodeView;
    //验证码倒计时
    public CountDownTimer codeTimer;

    public PhoneCodeSendListener(BaseActivity activity, View rootView, PhoneBindPresenter phoneCodeApi) {
        this.activity = activity;
        this.rootView = rootView;
        //手机区号
        TextView phoneCountryCodeView = rootView.findViewById(R.id.tv_country_code);
        phoneEdit = rootView.findViewById(R.id.et_phone);
        phoneCodeEdit = rootView.findViewById(R.id.et_phone_code);
        sendCodeView = rootView.findViewById(R.id.tv_getphone_code);
        sendCodeView.setOnClickListener(this);
        this.phoneCodeApi = phoneCodeApi;
    }

    /**
     * 发送短信验证码
     */
    @Override
    public void onClick(View view) {
        boolean ok = true;

        // If activity.isNull flags the phone field, only a toast is shown and no request is sent.
        if (activity.isNull(phoneEdit)) {
            ok = false;
            CommonUtils.showToast(activity, "请输入手机号");
        }

        if (ok) {
            String phone = TextHelper.editTextValue(phoneEdit);
            phoneCodeApi.getPhoneCode(phone, new SuccessCallback() {
                @Override
                public void onSuccess(Object result) {
                    phoneCodeApi.showToast(activity.getResources().getString(R.string.signin_phonecode_sended));
                    //开启验证码倒计时
                    if (codeTimer == null) {
                        // Created once and reused, so repeated sends restart the same 60,000 ms
                        // countdown with 1,000 ms ticks.
                        codeTimer = new CodeCountdownTimer(PhoneCodeSendListener.this, 60 * 1000, 1000);
                    }
                    codeTimer.start();
                    // Disabling blocks further clicks until CodeCountdownTimer.onFinish enables
                    // the view again.
                    sendCodeView.setEnabled(false);
                }
            });
        }
    }
}

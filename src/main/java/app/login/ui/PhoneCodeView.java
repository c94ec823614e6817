/*
 * Controls the phone-number plus SMS-code form. It binds the phone and code fields with their
 * delete icons, shows or hides an optional "unregistered" tip, and forwards each text change as
 * the phone and code pair to an InputChangeListener. Clicking the get-code button first requires a
 * phone number. It then asks the LoginPresenter to send a code, and on success shows a toast and
 * starts a one-minute CodeCountDownTimer that keeps the button disabled until it finishes. The
 * timer reaches the button through this object's getCodeButton field.
 */
package app.login.ui;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.login.presenter.LoginPresenter;
import app.input.InputChangeListener;
import app.input.PasswordFieldHelper;

import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.data.AppData;
import com.megvii.login.R;

import app.text.TextHelper;

public class PhoneCodeView implements View.OnClickListener, PasswordFieldHelper.TextChangeListener {
    public BaseActivity activity;
    public View rootView;
    public TextView countryCodeView;
    public EditText phoneInput;
    public ImageView phoneDeleteView;
    public PasswordFieldHelper phoneWatcher;
    public TextView unregisteredTipView;
    public EditText phoneCodeInput;
    public ImageView phoneCodeDeleteView;
    public PasswordFieldHelper phoneCodeWatcher;
    public TextView getCodeButton;
    /**
     * Created on the first successful code request and reused for later ones.
     */
    public CountDownTimer countDownTimer;
    /**
     * The presenter serves both to request codes and to show the "code sent" toast.
     */
    public LoginPresenter callback;
    public InputChangeListener listener;

    public PhoneCodeView(BaseActivity activity, View root, boolean showTipUnreg, LoginPresenter callback) {
        this.activity = activity;
        this.rootView = root;
        countryCodeView = root.findViewById(R.id.tv_country_code);
        phoneInput = root.findViewById(R.id.et_phone);
        phoneDeleteView = root.findViewById(R.id.iv_phone_delete);
        phoneWatcher = new PasswordFieldHelper(phoneInput, phoneDeleteView, null);
        unregisteredTipView = root.findViewById(R.id.tv_tip_unregist);
        // The tip view may be absent from the layout passed in, in which case findViewById returns
        // null and the visibility step is skipped.
        if (unregisteredTipView != null) {
            unregisteredTipView.setVisibility(showTipUnreg ? View.VISIBLE : View.GONE);
        }
        phoneWatcher.textChangeListener = this;
        phoneCodeInput = root.findViewById(R.id.et_phone_code);
        phoneCodeDeleteView = root.findViewById(R.id.iv_phonecode_delete);
        phoneCodeWatcher = new PasswordFieldHelper(phoneCodeInput, phoneCodeDeleteView, null);
        phoneCodeWatcher.textChangeListener = this;
        getCodeButton = root.findViewById(R.id.tv_getphone_code);
        // Only the get-code button registers this listener, so onClick always handles that button
        // and ignores its argument.
        getCodeButton.setOnClickListener(this);
        this.callback = callback;

        AppData.getInstance().getUser();
    }

    public boolean isFormValid() {
        // The phone is checked first; the code field is only checked when the phone passes.
        if (activity.isNull(phoneInput, false)) return false;
        return !activity.isNull(phoneCodeInput, false);
    }

    @Override
    public void onClick(View v) {
        String phone = TextHelper.editTextValue(phoneInput);
        // A null or empty phone stops here with a toast, before any request is made.
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showToast(activity, "请输入手机号");
            return;
        }
        callback.getPhoneCode(phone, new SuccessCallback() {
            @Override
            public void onSuccess(Object t) {
                String result = (String) t;
                callback.showToast(activity.getResources().getString(R.string.signin_phonecode_sended));
                // 60,000 ms in 1,000 ms steps gives a one-minute countdown shown in whole seconds.
                if (countDownTimer == null) {
                    countDownTimer = new CodeCountDownTimer(PhoneCodeView.this, 60000, 1000);
                }
                countDownTimer.start();
                // The button is disabled only after a successful send; CodeCountDownTimer.onFinish
                // turns it back on.
                getCodeButton.setEnabled(false);
            }
        });
    }

    @Override
    public void onTextChanged(String text) {
        if (listener != null)
            listener.onInputChange(phoneWatcher.getText(), phoneCodeWatcher.getText());
    }
}

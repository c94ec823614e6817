/*
 * Drives the countdown on a PhoneCodeView's get-code button. Each tick shows the whole seconds
 * left, and finishing restores the original label and re-enables the button.
 */
package app.login.ui;

import android.os.CountDownTimer;

import com.megvii.login.R;

public class CodeCountDownTimer extends CountDownTimer {
    public final PhoneCodeView phoneCodeView;

    public CodeCountDownTimer(PhoneCodeView phoneCodeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.phoneCodeView = phoneCodeView;
    }

    @Override
    public void onFinish() {
        phoneCodeView.getCodeButton.setText(R.string.signin_getcode);
        phoneCodeView.getCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,500 ms left shows as "59 s".
        phoneCodeView.getCodeButton.setText(millisUntilFinished / 1000 + " s");
    }

}

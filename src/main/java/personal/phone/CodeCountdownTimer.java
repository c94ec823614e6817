/*
 * Drives the resend countdown on the owner's send-code view: each tick shows the remaining seconds
 * and switches the text colour, and finishing restores the prompt text and colour and re-enables
 * the view.
 */
package personal.phone;

import android.os.CountDownTimer;

import com.megvii.personal.R;

public class CodeCountdownTimer extends CountDownTimer {
    public final PhoneCodeSendListener owner;

    public CodeCountdownTimer(PhoneCodeSendListener owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.sendCodeView.setText(R.string.signin_getcode);
        owner.sendCodeView.setTextColor(owner.activity.getResources().getColor(R.color.color_1167D1));
        owner.sendCodeView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms remaining shows as "59 s".
        owner.sendCodeView.setText(millisUntilFinished / 1000 + " s");
        owner.sendCodeView.setTextColor(owner.activity.getResources().getColor(R.color.color_666666));
    }
}

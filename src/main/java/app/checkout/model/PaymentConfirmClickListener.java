/*
 * Disables the pressed view before handing the click to onCompletePaymentPress, so further taps on
 * it cannot start a second completion while the first is running.
 */
package app.checkout.model;

import android.view.View;

import com.paypal.android.sdk.payments.PaymentConfirmActivity;

/**
 * Completes the payment when the corresponding button is pressed.
 */
public final class PaymentConfirmClickListener implements View.OnClickListener {
    public PaymentConfirmActivity activity;

    public PaymentConfirmClickListener(PaymentConfirmActivity paymentConfirmActivity) {
        this.activity = paymentConfirmActivity;
    }

    @Override
    public final void onClick(View view) {
        view.setEnabled(false);
        this.activity.onCompletePaymentPress(view);
    }
}

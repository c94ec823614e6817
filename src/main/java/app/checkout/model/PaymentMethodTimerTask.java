/*
 * When scheduled on a java.util.Timer, run() executes on the timer's thread rather than the UI
 * thread. It works on the object that PaymentMethodActivity.a returns, updating it and then
 * passing that same object on.
 */
package app.checkout.model;

import com.paypal.android.sdk.payments.PaymentConfirmActivity;
import com.paypal.android.sdk.payments.PaymentMethodActivity;
import com.paypal.android.sdk.payments.n;

import java.util.TimerTask;

/**
 * Removes dialog 3, selects the PayPal option and opens PaymentConfirmActivity.
 */
public final class PaymentMethodTimerTask extends TimerTask {
    public PaymentMethodActivity activity;

    public PaymentMethodTimerTask(PaymentMethodActivity paymentMethodActivity) {
        this.activity = paymentMethodActivity;
    }

    @Override
    public final void run() {
        this.activity.removeDialog(3);
        // The choice is set before the object is handed over, so the confirm screen receives it
        // with PayPal already chosen.
        PaymentMethodActivity.a(this.activity).b = n.PayPal;
        PaymentConfirmActivity.a(this.activity, PaymentMethodActivity.a(this.activity));
    }
}

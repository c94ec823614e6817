/*
 * Passes each click straight to PaymentMethodActivity.onPayWithCreditCardPress with the clicked
 * view; the activity passed to the constructor is the only state kept.
 */
package app.checkout.model;

import android.view.View;

import com.paypal.android.sdk.payments.PaymentMethodActivity;

/**
 * Listener is used by the PaymentMethodActivity's Credit card button.
 */
public final class CreditCardClickListener implements View.OnClickListener {
    public PaymentMethodActivity activity;

    public CreditCardClickListener(PaymentMethodActivity paymentMethodActivity) {
        this.activity = paymentMethodActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPayWithCreditCardPress(view);
    }
}

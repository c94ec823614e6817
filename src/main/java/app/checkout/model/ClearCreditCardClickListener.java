/*
 * Forwards each click to PaymentMethodActivity.onClearCreditCardButtonPress with the clicked view;
 * the listener only holds the activity given to its constructor and adds no logic of its own.
 */
package app.checkout.model;

import android.view.View;

import com.paypal.android.sdk.payments.PaymentMethodActivity;

/**
 * Listener is used by the PaymentMethodActivity's Clear Credit card button.
 */
public final class ClearCreditCardClickListener implements View.OnClickListener {

    public PaymentMethodActivity activity;

    public ClearCreditCardClickListener(PaymentMethodActivity paymentMethodActivity) {
        this.activity = paymentMethodActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClearCreditCardButtonPress(view);
    }
}

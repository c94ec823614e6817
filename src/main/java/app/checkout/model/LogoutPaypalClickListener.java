/*
 * Delegates each click to PaymentMethodActivity.onLogoutPaypalButtonPress, passing along the
 * clicked view; apart from the activity given at construction it keeps no state.
 */
package app.checkout.model;

import android.view.View;

import com.paypal.android.sdk.payments.PaymentMethodActivity;

/**
 * Listener is used by the PaymentMethodActivity's Logout button.
 */
public final class LogoutPaypalClickListener implements View.OnClickListener {
    public PaymentMethodActivity activity;

    public LogoutPaypalClickListener(PaymentMethodActivity paymentMethodActivity) {
        this.activity = paymentMethodActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onLogoutPaypalButtonPress(view);
    }
}

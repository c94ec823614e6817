package app.checkout.model;

import android.view.View;

import com.paypal.android.sdk.payments.PaymentMethodActivity;

/**
 * The listener is used by the PaymentMethodActivity's pay with paypal button.
 */
public final class PayWithPaypalClickListener implements View.OnClickListener {
    public PaymentMethodActivity activity;

    public PayWithPaypalClickListener(PaymentMethodActivity paymentMethodActivity) {
        this.activity = paymentMethodActivity;
    }

    /**
     * A null activity field only fails here, with NullPointerException on the first click.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onPayWithPaypalButtonPress(view);
    }
}

/*
 * Installed by PaymentServiceConnection as the service's pending callback when the session is not
 * ready. Success runs PaymentActivity.b, the same step taken when the session is already ready,
 * and an error code goes to PaymentActivity.a.
 */
package app.checkout.model;

import com.paypal.android.sdk.payments.PaymentActivity;

/**
 * Forwards the PayPalService result to PaymentActivity.
 */
public final class PaymentActivityCallback implements PaymentCallback {

    public PaymentServiceConnection parent;

    public PaymentActivityCallback(PaymentServiceConnection paymentServiceConnection) {
        this.parent = paymentServiceConnection;
    }

    @Override
    public final void onSuccess() {
        PaymentActivity.b(this.parent.activity);
    }

    @Override
    public final void onError(String error) {
        PaymentActivity.a(this.parent.activity, error);
    }
}

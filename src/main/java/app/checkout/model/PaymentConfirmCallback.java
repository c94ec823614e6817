/*
 * Success runs PaymentConfirmActivity.f. The error path is ordered so that dialog 2 is dismissed
 * before dialog 1 opens with the message for the code.
 */
package app.checkout.model;

import app.checkout.ErrorMessages;

import com.paypal.android.sdk.payments.PaymentConfirmActivity;

/**
 * Callback for PaymentConfirmActivity; on error it dismisses dialog 2 and shows the error message.
 */
public final class PaymentConfirmCallback implements PaymentCallback {
    public PaymentConfirmActivity activity;

    public PaymentConfirmCallback(PaymentConfirmActivity paymentConfirmActivity) {
        this.activity = paymentConfirmActivity;
    }

    @Override
    public final void onSuccess() {
        PaymentConfirmActivity.f(activity);
    }

    @Override
    public final void onError(String error) {
        this.activity.dismissDialog(2);
        RequestBody2.showDialog(activity, ErrorMessages.forCode(error), 1);
    }
}

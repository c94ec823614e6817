/*
 * Shows a payment error on PaymentConfirmActivity for the connection that created it. It
 * re-enables the control held in the activity's f field and closes dialog 2. It then either routes
 * the user to login or opens the message dialog.
 */
package app.checkout.model;

import app.checkout.ErrorMessages;

import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;

/**
 * The handler is used for the payment errors.
 */
public class PaymentConfirmErrorHandler {

    public final PaymentConfirmServiceConnection connection;

    public PaymentConfirmErrorHandler(PaymentConfirmServiceConnection paymentConfirmServiceConnection) {
        this.connection = paymentConfirmServiceConnection;
    }

    public void showPaymentError(String error) {
        PaymentConfirmActivity.e(this.connection.activity).f.setEnabled(true);
        this.connection.activity.dismissDialog(2);
        // error 520003 sends the user back to the login screen
        if (error.equals("520003")) {
            LoginActivity.a(this.connection.activity, PaymentConfirmActivity.a(this.connection.activity));
        } else {
            // Any other code is turned into text by ErrorMessages.forCode and shown as dialog 1.
            RequestBody2.showDialog(this.connection.activity, ErrorMessages.forCode(error), 1);
        }
    }
}

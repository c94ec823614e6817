/*
 * Handles a button press in the completion dialog: whichever button is pressed, it calls o() on
 * the object that PaymentCompletedActivity.a returns for the activity, then calls
 * PaymentCompletedActivity.b.
 */
package app.checkout.model;

import android.content.DialogInterface;

import com.paypal.android.sdk.payments.PaymentCompletedActivity;

/**
 * Dialog click listener for PaymentCompletedActivity.
 */
public final class PaymentCompletedDialogListener implements DialogInterface.OnClickListener {
    public PaymentCompletedActivity activity;

    public PaymentCompletedDialogListener(PaymentCompletedActivity paymentCompletedActivity) {
        this.activity = paymentCompletedActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PaymentCompletedActivity.a(activity).o();
        PaymentCompletedActivity.b(activity);
    }
}

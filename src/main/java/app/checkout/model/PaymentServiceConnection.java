/*
 * Once PaymentActivity is bound to PayPalService, checks that the launching intent carries a
 * usable payment, a client id, an environment and a receiver email. Invalid extras end the
 * activity with result code 2. With valid extras it continues at once when the session reports
 * ready. Otherwise it leaves a PaymentActivityCallback on the service and calls p();
 * PayPalServiceCallbacks.onDeviceCheckSuccess later fires that callback.
 */
package app.checkout.model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.checkout.HandlerRef;

import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.math.BigDecimal;

/**
 * Service connection for PaymentActivity; validates the intent extras once the service is bound.
 */
public final class PaymentServiceConnection implements ServiceConnection {
    public final PaymentActivity activity;

    public PaymentServiceConnection(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        PaymentActivity.a(this.activity, ((PayPalServiceBinder) iBinder).getService());
        Intent intent = this.activity.getIntent();
        boolean isValid = false;
        PayPalPayment payPalPayment = (PayPalPayment) intent.getParcelableExtra("com.paypal.android.sdk.payment");
        if (payPalPayment != null) {
            PayPalPayment payPalPayment2 = (PayPalPayment) intent.getParcelableExtra("com.paypal.android.sdk.payment");
            // The payment needs b set, an amount a strictly above zero and a non-empty c.
            // BigDecimal.compareTo returns 1 only for a greater value, so 0.00 or -5 fails and
            // ends the activity with code 2.
            boolean amountValid = payPalPayment2.b != null && payPalPayment2.a != null && payPalPayment2.a.compareTo(BigDecimal.ZERO) == 1 && HandlerRef.isNotEmpty(payPalPayment2.c);
            if (amountValid && HandlerRef.isNotEmpty(intent.getStringExtra("com.paypal.android.sdk.clientId"))) {
                String environment = intent.getStringExtra("com.paypal.android.sdk.environment");
                // an empty environment counts as "live"
                if (HandlerRef.isNotEmpty(HandlerRef.isEmpty(environment) ? "live" : environment)
                        && HandlerRef.isNotEmpty(intent.getStringExtra("com.paypal.android.sdk.receiverEmail"))) {
                    isValid = true;
                }
            }
        }
        if (!isValid) {
            this.activity.setResult(2);
            this.activity.finish();
        } else if (PaymentActivity.a(this.activity).b.isReady()) {
            PaymentActivity.b(this.activity);
        } else {
            PayPalService payPalService = PaymentActivity.a(this.activity);
            payPalService.i = new PaymentActivityCallback(this);
            payPalService.p();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        PaymentActivity.a(this.activity, (PayPalService) null);
        PaymentActivity.a();
    }
}

/*
 * Runs when PaymentConfirmActivity binds to PayPalService. After storing the service, it does
 * nothing more if c is set; otherwise it runs the activity's b step and attaches to the service's
 * payment result. That result may already hold a proof or an error, or may arrive later; in the
 * last case the error handler is left on the result.
 */
package app.checkout.model;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;

/**
 * Service connection for PaymentConfirmActivity; hands over a result the service already holds
 * or registers the error handler for a later one.
 */
public final class PaymentConfirmServiceConnection implements ServiceConnection {
    public final PaymentConfirmActivity activity;

    public PaymentConfirmServiceConnection(PaymentConfirmActivity paymentConfirmActivity) {
        this.activity = paymentConfirmActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        PaymentConfirmActivity.a(activity, ((PayPalServiceBinder) iBinder).getService());
        boolean hasC = PaymentConfirmActivity.a(activity).c != null;

        if (!hasC) {
            PaymentConfirmActivity.b(activity);
            PayPalService service = PaymentConfirmActivity.c(activity);
            PaymentConfirmErrorHandler handler = new PaymentConfirmErrorHandler(this);
            PaymentResult result = service.f;
            if (result.proof != null) {
                result.deliverProof(handler);
            } else {
                String error = result.error;
                if (error != null) {
                    handler.showPaymentError(error);
                    // The error and handler are cleared after the error is shown, so the same
                    // error is not shown again on the next bind.
                    result.error = null;
                    result.errorHandler = null;
                } else {
                    // No result yet: the handler is parked on the result for a later error.
                    result.errorHandler = handler;
                }
            }
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        PaymentConfirmActivity.a(activity, (PayPalService) null);
    }
}

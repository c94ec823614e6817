/*
 * Hands the bound PayPalService to PaymentCompletedActivity and then runs the activity's c step,
 * which therefore runs only after the service is set. On disconnect the activity's service
 * reference is set to null, so it is absent after the binding drops.
 */
package app.checkout.model;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentCompletedActivity;

/**
 * Service connection that hands PayPalService to PaymentCompletedActivity.
 */
public final class PaymentCompletedServiceConnection implements ServiceConnection {
    public PaymentCompletedActivity activity;

    public PaymentCompletedServiceConnection(PaymentCompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        PaymentCompletedActivity.a(activity, ((PayPalServiceBinder) iBinder).getService());
        PaymentCompletedActivity.c(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        PaymentCompletedActivity.a(activity, (PayPalService) null);
    }
}

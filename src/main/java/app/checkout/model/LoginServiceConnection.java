/*
 * Once LoginActivity is bound to PayPalService, stores the service on the activity and either
 * finishes at once, when the service's l() check passes, or sets up the login screen and collects
 * a login result. A result that arrived while no screen was listening is flagged in the service's
 * d field, with any error code in e; otherwise a LoginServiceHolder is left in j so
 * PayPalServiceCallbacks can report the later result through this connection's activity.
 */
package app.checkout.model;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.paypal.android.sdk.aY;
import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalService;

/**
 * Binds LoginActivity to PayPalService and hands a pending login result to the activity once connected.
 */
public final class LoginServiceConnection implements ServiceConnection {
    public final LoginActivity activity;

    public LoginServiceConnection(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        LoginActivity.a(activity, ((PayPalServiceBinder) iBinder).getService());

        if (LoginActivity.a(activity).l()) {
            LoginActivity.g(activity);
        } else {
            // The login-window event is reported once per activity, guarded by the flag read
            // through b and set by a(activity, true).
            if (!LoginActivity.b(activity)) {
                LoginActivity.a(activity, true);
                LoginActivity.a(activity).d(aY.LoginWindow, LoginActivity.c(activity));
            }

            LoginActivity.d(activity);

            // dismissDialog throws IllegalArgumentException when dialog 3 was never shown; e still
            // runs on that path, but f does not.
            try {
                activity.dismissDialog(3);
                LoginActivity.e(activity);
                LoginActivity.f(activity);
            } catch (IllegalArgumentException e) {
                LoginActivity.e(activity);
            }

            PayPalService service = LoginActivity.a(activity);
            LoginServiceHolder holder = new LoginServiceHolder(this);
            if (service.d) {
                service.d = false;
                String pendingError = service.e;
                if (pendingError != null) {
                    LoginActivity.a(activity, pendingError);
                    service.e = null;
                } else {
                    LoginActivity.g(activity);
                }
                service.j = null;
            } else {
                // no result yet: the service reports it through the holder later
                service.j = holder;
            }
        }

    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        LoginActivity.a(activity, (PayPalService) null);
    }
}

/*
 * Wraps a PayPalService in a Binder so bound clients can reach it. Every getService call first
 * starts the risk tracker with the app context and stored app GUID, tags it with the SDK name and
 * version, and collects and sends data; only then does it return the service. Each service
 * connection in this package calls getService, so this work repeats on every bind.
 */
package app.checkout.model;

import android.os.Binder;

import app.checkout.RiskTracker;
import app.checkout.SdkContext;

import com.paypal.android.sdk.payments.PayPalService;

/**
 * Binder handed to clients that bind to PayPalService.
 */
public final class PayPalServiceBinder extends Binder {
    public PayPalService service;

    public PayPalServiceBinder(PayPalService payPalService) {
        this.service = payPalService;
    }

    public final PayPalService getService() {
        String tag = PayPalService.m;
        // Initializes the risk tracker before the service is handed out; failures are ignored.
        try {
            RiskTracker.getInstance().init(SdkContext.getInstance().context, SdkContext.getInstance().storage.getAppGuid(), true);
            RiskTracker tracker = RiskTracker.getInstance();
            tracker.sdkName = "PayPal Android SDK";
            tracker.sdkVersion = "1.1.0";
            RiskTracker.getInstance().collectData();
            RiskTracker.getInstance();
            RiskTracker.sendData();
        } catch (Throwable exception) {
            exception.getMessage();
        }

        return this.service;
    }

}

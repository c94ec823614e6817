/*
 * Builds, on first load, a four-entry lookup table for switches over n with the same contents as
 * NSwitchMap: entries 1, 3 and 2 give cases 1, 2 and 3, and entry 0 stays 0, matching no case.
 */
package app.checkout.model;

import com.paypal.android.sdk.payments.n;

/**
 * Switch map over the ordinals of n.
 */
public final class PaymentStateSwitchMap {
    public static final int[] $SwitchMap$com$paypal$android$sdk$payments$n;

    static {
        n.values();
        $SwitchMap$com$paypal$android$sdk$payments$n = new int[4];
        try {
            $SwitchMap$com$paypal$android$sdk$payments$n[1] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$paypal$android$sdk$payments$n[3] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$paypal$android$sdk$payments$n[2] = 3;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}

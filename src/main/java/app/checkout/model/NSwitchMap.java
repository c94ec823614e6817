/*
 * Builds, when the class first loads, a four-entry lookup table for switches over n: entry 1
 * yields case 1, entry 3 case 2 and entry 2 case 3, while entry 0 stays 0 and so matches no case.
 */
package app.checkout.model;

import com.paypal.android.sdk.payments.n;

/**
 * Switch map over the ordinals of n.
 */
public final class NSwitchMap {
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

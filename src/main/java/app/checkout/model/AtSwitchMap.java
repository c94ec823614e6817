/*
 * Builds, once at class load, a two-entry lookup table for switch statements over aT: entry 0
 * yields case 1 and entry 1 yields case 2, so a lookup that returns 0 matches no case.
 */
package app.checkout.model;

import com.paypal.android.sdk.aT;

/**
 * Switch map over the ordinals of aT.
 */
public final class AtSwitchMap {
    public static final int[] $SwitchMap$com$paypal$android$sdk$aT;

    static {
        aT.values();
        $SwitchMap$com$paypal$android$sdk$aT = new int[2];
        try {
            $SwitchMap$com$paypal$android$sdk$aT[0] = 1;
        } catch (NoSuchFieldError ignored) {
            ;
        }

        try {
            $SwitchMap$com$paypal$android$sdk$aT[1] = 2;
        } catch (NoSuchFieldError ignored) {
            ;
        }

    }
}

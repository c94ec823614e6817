package app.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for the l class of the payments package.
 */
public final class LParcelCreator implements Parcelable.Creator {
    /**
     * Allocates only; every element of the returned array starts as null.
     */
    @Override
    public final Object[] newArray(int i) {
        return new com.paypal.android.sdk.payments.l[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new com.paypal.android.sdk.payments.l(parcel, (byte) 0);
    }
}

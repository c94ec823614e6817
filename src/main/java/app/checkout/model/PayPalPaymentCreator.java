/*
 * Rebuilds PayPalPayment objects from a Parcel through the constructor taking a Parcel and a zero
 * byte, and allocates typed PayPalPayment arrays of the requested length.
 */
package app.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.paypal.android.sdk.payments.PayPalPayment;

/**
 * Parcel creator for PayPalPayment.
 */
public final class PayPalPaymentCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new PayPalPayment[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PayPalPayment(parcel, (byte) 0);
    }
}

/*
 * Restores PaymentConfirmation objects from a Parcel through the constructor taking a Parcel and a
 * zero byte, and allocates PaymentConfirmation arrays of any requested length.
 */
package app.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.paypal.android.sdk.payments.PaymentConfirmation;

/**
 * Parcel creator for PaymentConfirmation.
 */
public final class PaymentConfirmationCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new PaymentConfirmation[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PaymentConfirmation(parcel, (byte) 0);
    }
}

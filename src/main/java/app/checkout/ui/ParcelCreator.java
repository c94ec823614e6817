/*
 * Rebuilds aN instances from a Parcel and allocates aN arrays, as Android's Parcelable.Creator
 * contract requires.
 */
package app.checkout.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.paypal.android.sdk.aN;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new aN(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new aN[size];
    }
}

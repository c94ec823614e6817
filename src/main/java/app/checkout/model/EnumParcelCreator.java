package app.checkout.model;

import android.os.Parcel;
import android.os.Parcelable;

// Restores an i_2 enum constant from the ordinal written to the Parcel.
public final class EnumParcelCreator implements Parcelable.Creator {

    /**
     * The constant order must match the writer's. An int outside values() throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return com.paypal.android.sdk.payments.i_2.values()[parcel.readInt()];
    }

    @Override
    public final Object[] newArray(int i) {
        return new com.paypal.android.sdk.payments.i_2[i];
    }
}

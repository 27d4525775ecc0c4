// Stand-in for Play services' merged SafeParcelable creators; compile-only: nothing is read back.
package com.google.android.gms.common.internal.safeparcel;

public final class SafeParcelableCreator implements android.os.Parcelable.Creator {
    private final int variant;

    public SafeParcelableCreator(int variant) {
        this.variant = variant;
    }

    @Override
    public Object createFromParcel(android.os.Parcel in) {
        return null;
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a ListItemCreator from a safe parcel. Fields 1 and 2 become its two int arguments, in
 * that order.
 */
public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int b = SafeParcelReader.b(parcel);
        int i = 0;
        int i2 = 0;
        // Fields may come in any order until the end position read first. Absent fields stay 0.
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(a)) {
                case 1:
                    i = SafeParcelReader.r(parcel, a);
                    break;
                case 2:
                    i2 = SafeParcelReader.r(parcel, a);
                    break;
                default:
                    SafeParcelReader.w(parcel, a);
                    break;
            }
        }
        SafeParcelReader.i(parcel, b);
        return new ListItemCreator(i, i2);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array type matches the object built in createFromParcel.
        return new ListItemCreator[i];
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.LatLng;

/**
 * Builds a LatLng from a parcel. Field 2 is latitude and field 3 is longitude. Any other field is
 * skipped, and a missing field stays 0.0.
 */
public final class LatLngCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int b = SafeParcelReader.b(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.a(parcel);
            int a2 = SafeParcelReader.a(a);
            if (a2 == 2) {
                d = SafeParcelReader.m(parcel, a);
            } else if (a2 != 3) {
                SafeParcelReader.w(parcel, a);
            } else {
                d2 = SafeParcelReader.m(parcel, a);
            }
        }
        // Checks that reading ended at the declared end of the object.
        SafeParcelReader.i(parcel, b);
        return new LatLng(d, d2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new LatLng[i];
    }
}

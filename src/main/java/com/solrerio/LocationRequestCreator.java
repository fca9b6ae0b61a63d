package com.solrerio;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds LocationRequestSettings from field ids 1 to 5.
 */
public final class LocationRequestCreator implements android.os.Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final java.lang.Object createFromParcel(android.os.Parcel parcel) {
        int b = SafeParcelReader.b(parcel);
        // These defaults apply for any field absent from the parcel: true, 50, 0, Long.MAX_VALUE
        // and Integer.MAX_VALUE.
        long j = Long.MAX_VALUE;
        long j2 = 50;
        boolean z = true;
        int i = Integer.MAX_VALUE;
        float f = 0.0F;
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.a(parcel);
            int a2 = SafeParcelReader.a(a);
            if (a2 == 1) {
                z = SafeParcelReader.j(parcel, a);
            } else if (a2 == 2) {
                j2 = SafeParcelReader.t(parcel, a);
            } else if (a2 == 3) {
                f = SafeParcelReader.o(parcel, a);
            } else if (a2 == 4) {
                j = SafeParcelReader.t(parcel, a);
            } else if (a2 != 5) {
                SafeParcelReader.w(parcel, a);
            } else {
                i = SafeParcelReader.r(parcel, a);
            }
        }
        SafeParcelReader.i(parcel, b);
        // Argument order follows field ids 1 to 5.
        return new com.solrerio.LocationRequestSettings(z, j2, f, j, i);
    }

    @Override // android.os.Parcelable.Creator
    public final java.lang.Object[] newArray(int i) {
        return new com.solrerio.LocationRequestSettings[i];
    }
}

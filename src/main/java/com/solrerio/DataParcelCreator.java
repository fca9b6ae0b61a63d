package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataParcelCreator implements Parcelable.Creator {
    @Override
    public final java.lang.Object createFromParcel(android.os.Parcel parcel) {
        java.lang.Double d = null;
        int b = SafeParcelReader.b(parcel);
        java.lang.String str = null;
        java.lang.Float f = null;
        java.lang.String str2 = null;
        java.lang.String str3 = null;
        java.lang.Long l = null;
        long j = 0;
        int i = 0;
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(a)) {
                case 1:
                    i = SafeParcelReader.r(parcel, a);
                    break;
                case 2:
                    str = SafeParcelReader.f(parcel, a);
                    break;
                case 3:
                    // The long field defaults to 0 when absent, while the boxed fields stay null.
                    j = SafeParcelReader.t(parcel, a);
                    break;
                case 4:
                    l = SafeParcelReader.u(parcel, a);
                    break;
                case 5:
                    f = SafeParcelReader.p(parcel, a);
                    break;
                case 6:
                    str2 = SafeParcelReader.f(parcel, a);
                    break;
                case 7:
                    str3 = SafeParcelReader.f(parcel, a);
                    break;
                case 8:
                    d = SafeParcelReader.n(parcel, a);
                    break;
                // Unknown field ids are skipped so parcels written with extra fields still decode.
                default:
                    SafeParcelReader.w(parcel, a);
                    break;
            }
        }
        // Checks that reading stopped exactly at the declared end of the parcel.
        SafeParcelReader.i(parcel, b);
        return new UserAttributeParcel(i, str, j, l, f, str2, str3, d);
    }

    @Override
    public final java.lang.Object[] newArray(int i) {
        return new UserAttributeParcel[i];
    }
}

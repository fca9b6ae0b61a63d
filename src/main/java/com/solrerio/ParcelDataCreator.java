package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int b = SafeParcelReader.b(parcel);
        int i = 0;
        byte[] bArr = null;
        String str2 = null;
        // Reads fields by id until the end position. Absent fields keep 0 or null, and ids other
        // than 2 to 5 take the default branch.
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(a)) {
                case 2:
                    i = SafeParcelReader.r(parcel, a);
                    break;
                case 3:
                    str2 = SafeParcelReader.f(parcel, a);
                    break;
                case 4:
                    bArr = SafeParcelReader.b(parcel, a);
                    break;
                case 5:
                    str = SafeParcelReader.f(parcel, a);
                    break;
                default:
                    SafeParcelReader.w(parcel, a);
                    break;
            }
        }
        SafeParcelReader.i(parcel, b);
        // Constructor argument order follows the ids 2, 3, 4, then 5.
        return new ParcelData(i, str2, bArr, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelData[i];
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new ResultValue[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // End offset of this object's data; fields are read until the parcel position reaches it.
        int end = SafeParcelReader.b(parcel);
        String field1 = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        int field6 = 0;
        int field7 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.a(parcel);
            switch (SafeParcelReader.a(header)) {
                case 1:
                    field1 = SafeParcelReader.f(parcel, header);
                    break;
                case 2:
                    field2 = SafeParcelReader.f(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.f(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.f(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.r(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.r(parcel, header);
                    break;
                // Unknown field ids are skipped, so newer writers with extra fields stay readable.
                // Field id 5 is never read.
                default:
                    SafeParcelReader.w(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset.
        SafeParcelReader.i(parcel, end);
        return new ResultValue(field1, field2, field3, field4, field6, field7);
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String third = null;
        String second = null;
        String first = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field 2 goes to the first constructor argument, 3 to the second and 4 to the third.
            // A field that never arrives leaves its argument null.
            if (fieldId == 2) {
                first = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                second = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                // Unknown field ids are skipped, so newer writers stay readable.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                third = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringTriple(first, second, third);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StringTriple[size];
    }
}

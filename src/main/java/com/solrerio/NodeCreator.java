package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NodeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // fields may come in any order: 2 and 3 are strings, 4 is an int, 5 is a boolean, and
        // unknown ids are skipped
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // absent fields stay null, 0 or false
        boolean boolValue = false;
        int i = 0;
        String firstValue = null;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                firstValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                secondValue = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                boolValue = SafeParcelReader.readBoolean(parcel, header);
            }
        }
        // checks that reading stopped exactly at the object's end
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Node(firstValue, secondValue, i, boolValue);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Node[i];
    }
}

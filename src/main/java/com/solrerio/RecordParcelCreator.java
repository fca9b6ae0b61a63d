package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads an EventRecord from a safe parcel: ids 2 and 4 are strings, 3 a StringKeyMap, 5 a long.
 */
public final class RecordParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Missing fields stay null, or 0 for the long.
        String firstString = null;
        StringKeyMap stringKeyMap = null;
        String secondString = null;
        long longValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                firstString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                stringKeyMap = SafeParcelReader.createParcelable(parcel, header, StringKeyMap.CREATOR);
            } else if (fieldId == 4) {
                secondString = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                longValue = SafeParcelReader.readLong(parcel, header);
            }
        }
        // Throws if reading ended past the object's declared size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EventRecord(firstString, stringKeyMap, secondString, longValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventRecord[size];
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class SafeParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, and the loop below must stop there.
        int i = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel keep these defaults, and str stays null.
        ParcelableValue parcelableValue = SafeParcelData.DEFAULT_VALUE;
        List list = SafeParcelData.DEFAULT_ENTRIES;
        String str = null;
        while (parcel.dataPosition() < i) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field IDs: 1 is the value, 2 is the entry list and 3 is the string. Unknown IDs are
            // skipped, so parcels with extra fields still read.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    parcelableValue = SafeParcelReader.createParcelable(parcel, header, ParcelableValue.CREATOR);
                    break;
                case 2:
                    list = SafeParcelReader.createTypedList(parcel, header, ParcelableEntry.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not finish exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, i);
        return new SafeParcelData(parcelableValue, list, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SafeParcelData[i];
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads a SafeParcelable object with field 1 as the first list and field 2 as the second. Unknown
 * fields are skipped, and fields that are absent stay null.
 */
public final class TwoListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList firstList = null;
        ArrayList secondList = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstList = SafeParcelReader.createTypedList(parcel, header, IntPair.CREATOR);
                    break;
                case 2:
                    secondList = SafeParcelReader.createTypedList(parcel, header, PairItemCreator.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the read position does not land exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TwoListContainer(firstList, secondList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TwoListContainer[i];
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds SixFlagStates from a safe-parcel stream where each field id 1 to 6 carries one boolean.
 */
public final class SixFlagParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Flags absent from the parcel stay false, so a writer that omits a field still produces a
        // valid object.
        boolean sixth = false;
        boolean fifth = false;
        boolean fourth = false;
        boolean third = false;
        boolean second = false;
        boolean first = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    third = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    fourth = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 5:
                    fifth = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 6:
                    sixth = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Unknown ids are skipped rather than rejected, so parcels from a writer with
                // extra fields still read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop overran the object's declared end, catching a malformed length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SixFlagStates(first, second, third, fourth, fifth, sixth);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SixFlagStates[size];
    }
}

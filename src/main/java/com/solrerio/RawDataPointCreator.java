package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.RawDataPoint;

/**
 * Reads a RawDataPoint in the safe-parcel format. Fields are matched by id in any order, unknown
 * ids are skipped, and missing fields keep their zero or null default.
 */
public final class RawDataPointCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long firstTime = 0L;
        long secondTime = 0L;
        long longExtra = 0L;
        long longExtra2 = 0L;
        DataPointValue[] values = null;
        int intExtra = 0;
        int intExtra2 = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 2:
                    secondTime = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    values = SafeParcelReader.createTypedArray(parcel, header, DataPointValue.CREATOR);
                    break;
                case 4:
                    intExtra = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    intExtra2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    longExtra = SafeParcelReader.readLong(parcel, header);
                    break;
                case 7:
                    longExtra2 = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless the parcel position is exactly at the end offset returned by
        // validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the field ids: the ints from ids 4 and 5 come before
        // the longs from ids 6 and 7.
        return new RawDataPoint(firstTime, secondTime, values, intExtra, intExtra2, longExtra, longExtra2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RawDataPoint[i];
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String sourceNodeId = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int requestId = 0;
        byte[] data = null;
        String path = null;
        // Reads fields by id until the end position. Absent fields keep 0 or null, and ids other
        // than 2 to 5 take the default branch.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    requestId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    path = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    data = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    sourceNodeId = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor argument order follows the ids 2, 3, 4, then 5.
        return new ParcelData(requestId, path, data, sourceNodeId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelData[size];
    }
}

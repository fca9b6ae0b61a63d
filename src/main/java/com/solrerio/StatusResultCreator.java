package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a StatusResult from a safe parcel. Field 1 is a Status and field 2 its details, each read
 * with that type's CREATOR.
 */
public final class StatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        StatusResultDetails details = null;
        // Fields may come in any order. Absent ones stay null, so StatusResult can receive a null
        // status or null details.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    details = SafeParcelReader.createParcelable(parcel, header, StatusResultDetails.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusResult(status, details);
    }

    @Override
    public final Object[] newArray(int i) {
        // The array type matches the object built in createFromParcel.
        return new StatusResult[i];
    }
}

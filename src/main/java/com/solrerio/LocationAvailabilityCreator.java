package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults are used when the matching field id is absent from the parcel.
        int availabilityStatus = 1000;
        long timestamp = 0;
        int firstStatus = 1;
        int secondStatus = 1;
        LocationStatusEntry[] statusEntries = null;
        // Fields are read by id; unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                firstStatus = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                secondStatus = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                timestamp = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 4) {
                availabilityStatus = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                statusEntries = SafeParcelReader.createTypedArray(parcel, header, LocationStatusEntry.CREATOR);
            }
        }
        // The end position is checked after reading all fields.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor argument order differs from the field id order: field 4 comes first,
        // then fields 1, 2, 3 and 5.
        return new LocationAvailability(availabilityStatus, firstStatus, secondStatus, timestamp, statusEntries);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationAvailability[size];
    }
}

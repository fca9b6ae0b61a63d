package com.solrerio;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds LocationRequestSettings from field ids 1 to 5.
 */
public final class LocationRequestCreator implements android.os.Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final java.lang.Object createFromParcel(android.os.Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults apply for any field absent from the parcel: true, 50, 0, Long.MAX_VALUE
        // and Integer.MAX_VALUE.
        long expirationTime = Long.MAX_VALUE;
        long interval = 50;
        boolean flag = true;
        int numUpdates = Integer.MAX_VALUE;
        float smallestChange = 0.0F;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                flag = SafeParcelReader.readBoolean(parcel, header);
            } else if (fieldId == 2) {
                interval = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId == 3) {
                smallestChange = SafeParcelReader.readFloat(parcel, header);
            } else if (fieldId == 4) {
                expirationTime = SafeParcelReader.readLong(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                numUpdates = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows field ids 1 to 5.
        return new com.solrerio.LocationRequestSettings(flag, interval, smallestChange, expirationTime, numUpdates);
    }

    @Override // android.os.Parcelable.Creator
    public final java.lang.Object[] newArray(int size) {
        return new com.solrerio.LocationRequestSettings[size];
    }
}

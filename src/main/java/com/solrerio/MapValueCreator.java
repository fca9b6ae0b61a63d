package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.MapValue;

public final class MapValueCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads fields until the parcel reaches end. Field 1 fills format, field 2 fills value,
        // and any other id goes to w with its header. A field that is absent stays zero.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int format = 0;
        float value = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    value = SafeParcelReader.readFloat(parcel, header);
                }
            } else {
                format = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MapValue(format, value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new MapValue[size];
    }
}

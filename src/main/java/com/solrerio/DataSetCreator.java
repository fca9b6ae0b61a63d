package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

public final class DataSetCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads up to the header's end. Only field 1, a DataType list, is kept, and the last one
        // wins if repeated.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList list = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            list = SafeParcelReader.createTypedList(parcel, header, DataType.CREATOR);
        }
        // list stays null when field 1 is absent.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SensorRegistrationRequest(list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SensorRegistrationRequest[i];
    }
}

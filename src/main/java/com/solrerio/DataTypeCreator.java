package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;

/**
 * Rebuilds a DataType from its SafeParcelable form.
 */
public final class DataTypeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new DataType[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        ArrayList fields = null;
        String thirdValue = null;
        String fourthValue = null;
        // Fields may arrive in any order, and any that are absent stay null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    fields = SafeParcelReader.createTypedList(parcel, header, DataField.CREATOR);
                    break;
                case 3:
                    thirdValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    fourthValue = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped, so parcels with extra fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new DataType(name, fields, thirdValue, fourthValue);
    }
}

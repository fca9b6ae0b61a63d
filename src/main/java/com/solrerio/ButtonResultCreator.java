/*
 * Parcelable creator that rebuilds a ButtonResult. It walks a safe-parcel object's fields up to
 * the end position given in the header, then builds the result from whatever was read.
 */
package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSet;

/**
 * Reads a ButtonResult from a safe parcel: field 1 the data set, 2 the callback binder, 4 the
 * flag, as ButtonResult writes them; unknown fields are skipped.
 */
public final class ButtonResultCreator implements Parcelable.Creator<ButtonResult> {
    @Override
    public final ButtonResult createFromParcel(Parcel parcel) {
        // Returns the end offset of this object's data; the loop below reads fields only up to it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        DataSet dataSet = null;
        IBinder binder = null;
        // Fields missing from the parcel keep these defaults: a null data set, a null binder and a
        // false flag.
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    dataSet = SafeParcelReader.createParcelable(parcel, header, DataSet.CREATOR);
                    break;
                case 2:
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 4:
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the end offset, which rejects a malformed
        // object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ButtonResult(dataSet, binder, enabled);
    }

    @Override
    public final ButtonResult[] newArray(int size) {
        return new ButtonResult[size];
    }
}

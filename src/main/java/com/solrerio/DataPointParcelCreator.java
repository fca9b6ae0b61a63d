package com.solrerio;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/**
 * Reads a WorkoutSegment from a SafeParcel-format parcel. Fields can come in any order.
 */
public final class DataPointParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults: 0, 0.0f or null.
        float floatValue = 0.0f;
        int intValue = 0;
        ArrayList<Integer> integerList = null;
        String text = null;
        Uri uri = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            // Field ids: 1 is the integer list, 2 the text, 3 the Uri, 4 the float and 5 the int.
            if (fieldId != 1) {
                if (fieldId == 2) {
                    text = SafeParcelReader.createString(parcel, header);
                } else if (fieldId == 3) {
                    uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                } else if (fieldId == 4) {
                    floatValue = SafeParcelReader.readFloat(parcel, header);
                } else if (fieldId != 5) {
                    // Any other field id goes to SafeParcelReader.w, so unknown ids do not stop
                    // the read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    intValue = SafeParcelReader.readInt(parcel, header);
                }
            } else {
                integerList = SafeParcelReader.createIntegerList(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new WorkoutSegment(integerList, text, uri, floatValue, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new WorkoutSegment[size];
    }
}

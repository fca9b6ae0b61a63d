// Stand-in for a Play Services internal parcelable (not served): read and written back whole, as no caller reads its fields.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A field of a fitness data type.
 */
public final class DataField extends OpaqueSafeParcel {
    public DataField(byte[] body) {
        super(body);
    }

    public static final Parcelable.Creator<DataField> CREATOR = new Parcelable.Creator<DataField>() {
        @Override
        public DataField createFromParcel(Parcel parcel) {
            return new DataField(readBody(parcel));
        }

        @Override
        public DataField[] newArray(int size) {
            return new DataField[size];
        }
    };
}

// Stand-in for a Play Services internal parcelable (not served): read and written back whole, as no caller reads its fields.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value of a fitness data point.
 */
public final class DataPointValue extends OpaqueSafeParcel {
    public DataPointValue(byte[] body) {
        super(body);
    }

    public static final Parcelable.Creator<DataPointValue> CREATOR = new Parcelable.Creator<DataPointValue>() {
        @Override
        public DataPointValue createFromParcel(Parcel parcel) {
            return new DataPointValue(readBody(parcel));
        }

        @Override
        public DataPointValue[] newArray(int size) {
            return new DataPointValue[size];
        }
    };
}

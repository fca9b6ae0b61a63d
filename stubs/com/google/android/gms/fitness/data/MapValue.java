// Stand-in for Play Services' fitness MapValue (fitness not served).
package com.google.android.gms.fitness.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.MapValueCreator;
import com.solrerio.SafeParcelWriter;

/**
 * A value in a map field; only the float format (2) is held.
 */
public final class MapValue implements Parcelable {
    public static final Parcelable.Creator<MapValue> CREATOR = new MapValueCreator();

    public final int format;
    public final float value;

    public MapValue(int format, float value) {
        this.format = format;
        this.value = value;
    }

    public float asFloat() {
        if (format != 2) {
            throw new IllegalStateException("Value is not in float format");
        }
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, format);
        SafeParcelWriter.writeFloat(parcel, 2, value);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

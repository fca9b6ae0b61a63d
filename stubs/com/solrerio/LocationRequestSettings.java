// Stand-in for the Play Services location settings parcelable (not in the sources): the values
// LocationRequestCreator reads, written back in the same layout.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Play Services location settings parcelable.
 */
public final class LocationRequestSettings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestSettings> CREATOR = new LocationRequestCreator();

    public final boolean flag;
    public final long firstLong;
    public final float floatValue;
    public final long secondLong;
    public final int intValue;

    public LocationRequestSettings(boolean flag, long firstLong, float floatValue, long secondLong, int intValue) {
        this.flag = flag;
        this.firstLong = firstLong;
        this.floatValue = floatValue;
        this.secondLong = secondLong;
        this.intValue = intValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.flag);
        SafeParcelWriter.writeLong(parcel, 2, this.firstLong);
        SafeParcelWriter.writeFloat(parcel, 3, this.floatValue);
        SafeParcelWriter.writeLong(parcel, 4, this.secondLong);
        SafeParcelWriter.writeInt(parcel, 5, this.intValue);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

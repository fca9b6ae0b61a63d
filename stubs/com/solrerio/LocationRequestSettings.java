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

    public final boolean z;
    public final long j2;
    public final float f;
    public final long j;
    public final int i;

    public LocationRequestSettings(boolean flag, long firstLong, float floatValue, long secondLong, int intValue) {
        this.z = flag;
        this.j2 = firstLong;
        this.f = floatValue;
        this.j = secondLong;
        this.i = intValue;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, this.z);
        SafeParcelWriter.writeLong(parcel, 2, this.j2);
        SafeParcelWriter.writeFloat(parcel, 3, this.f);
        SafeParcelWriter.writeLong(parcel, 4, this.j);
        SafeParcelWriter.writeInt(parcel, 5, this.i);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

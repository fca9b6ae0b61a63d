// Stand-in for Play Services' LocationAvailability (location not served).
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.LocationAvailabilityCreator;
import com.solrerio.SafeParcelWriter;

/**
 * Whether locations can be had now: a status below 1000 means available.
 */
public final class LocationAvailability implements Parcelable {
    public static final Parcelable.Creator<LocationAvailability> CREATOR = new LocationAvailabilityCreator();

    public final int availabilityStatus;
    public final int cellStatus;
    public final int wifiStatus;
    public final long elapsedRealtimeNs;
    public final Parcelable[] statusEntries;

    public LocationAvailability(int availabilityStatus, int cellStatus, int wifiStatus, long elapsedRealtimeNs, Parcelable[] statusEntries) {
        this.availabilityStatus = availabilityStatus;
        this.cellStatus = cellStatus;
        this.wifiStatus = wifiStatus;
        this.elapsedRealtimeNs = elapsedRealtimeNs;
        this.statusEntries = statusEntries;
    }

    public boolean isLocationAvailable() {
        return availabilityStatus < 1000;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, cellStatus);
        SafeParcelWriter.writeInt(parcel, 2, wifiStatus);
        SafeParcelWriter.writeLong(parcel, 3, elapsedRealtimeNs);
        SafeParcelWriter.writeInt(parcel, 4, availabilityStatus);
        SafeParcelWriter.writeTypedArray(parcel, 5, statusEntries, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

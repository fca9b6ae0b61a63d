// Stand-in for a Play Services internal parcelable (not served): read and written back whole, as no caller reads its fields.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One location provider's status.
 */
public final class LocationStatusEntry extends OpaqueSafeParcel {
    public LocationStatusEntry(byte[] body) {
        super(body);
    }

    public static final Parcelable.Creator<LocationStatusEntry> CREATOR = new Parcelable.Creator<LocationStatusEntry>() {
        @Override
        public LocationStatusEntry createFromParcel(Parcel parcel) {
            return new LocationStatusEntry(readBody(parcel));
        }

        @Override
        public LocationStatusEntry[] newArray(int size) {
            return new LocationStatusEntry[size];
        }
    };
}

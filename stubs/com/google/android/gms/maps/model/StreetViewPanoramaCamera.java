// Stand-in for Play Services' StreetViewPanoramaCamera (maps not served).
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrerio.SafeParcelWriter;
import com.solrerio.StreetViewCameraCreator;

/**
 * A street view camera: zoom, tilt and bearing.
 */
public class StreetViewPanoramaCamera implements Parcelable {
    public static final Parcelable.Creator<StreetViewPanoramaCamera> CREATOR = new StreetViewCameraCreator();

    /**
     * No equals here, so cameras with the same values are unequal, unlike Play Services, which
     * compares zoom, tilt and bearing.
     */
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public StreetViewPanoramaCamera(float zoom, float tilt, float bearing) {
        if (tilt < -90.0f || tilt > 90.0f) {
            throw new IllegalArgumentException("Tilt needs to be between -90 and 90 inclusive: " + tilt);
        }
        this.zoom = ((double) zoom) <= 0.0d ? 0.0f : zoom;
        this.tilt = tilt + 0.0f;
        this.bearing = (((double) bearing) <= 0.0d ? (bearing % 360.0f) + 360.0f : bearing) % 360.0f;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeFloat(parcel, 2, zoom);
        SafeParcelWriter.writeFloat(parcel, 3, tilt);
        SafeParcelWriter.writeFloat(parcel, 4, bearing);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

// Stand-in for Play Services' GoogleMapOptions (maps not served): options handed to a map view.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * The options a map view starts with: its camera.
 */
public final class GoogleMapOptions implements Parcelable {
    public CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(camera, flags);
    }
}

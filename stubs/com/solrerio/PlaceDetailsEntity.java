// Stand-in for a Play Services internal parcelable (not served): read and written back whole, as no caller reads its fields.
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Opening hours of a place.
 */
public final class PlaceDetailsEntity extends OpaqueSafeParcel {
    public PlaceDetailsEntity(byte[] body) {
        super(body);
    }

    public static final Parcelable.Creator<PlaceDetailsEntity> CREATOR = new Parcelable.Creator<PlaceDetailsEntity>() {
        @Override
        public PlaceDetailsEntity createFromParcel(Parcel parcel) {
            // Keeps the raw body, where the Play Services creator reads each field.
            return new PlaceDetailsEntity(readBody(parcel));
        }

        @Override
        public PlaceDetailsEntity[] newArray(int size) {
            return new PlaceDetailsEntity[size];
        }
    };
}

package com.solrerio;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Builds a CameraPosition from field ids 2 to 5.
 */
public final class CameraPositionCreator implements android.os.Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final java.lang.Object createFromParcel(android.os.Parcel parcel) {
        int b = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null if field 2 is absent. Zoom, tilt and bearing default to 0.
        com.google.android.gms.maps.model.LatLng latLng = null;
        float zoom = 0.0F;
        float tilt = 0.0F;
        float bearing = 0.0F;
        while (parcel.dataPosition() < b) {
            int a = SafeParcelReader.readHeader(parcel);
            int a2 = SafeParcelReader.getFieldId(a);
            if (a2 == 2) {
                latLng = SafeParcelReader.createParcelable(parcel, a, com.google.android.gms.maps.model.LatLng.CREATOR);
            } else if (a2 == 3) {
                zoom = SafeParcelReader.readFloat(parcel, a);
            } else if (a2 == 4) {
                tilt = SafeParcelReader.readFloat(parcel, a);
            } else if (a2 != 5) {
                SafeParcelReader.skipUnknownField(parcel, a);
            } else {
                bearing = SafeParcelReader.readFloat(parcel, a);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, b);
        // Argument order is position, zoom, tilt, bearing, which matches field ids 2 to 5.
        return new com.google.android.gms.maps.model.CameraPosition(latLng, zoom, tilt, bearing);
    }

    @Override // android.os.Parcelable.Creator
    public final java.lang.Object[] newArray(int i) {
        return new com.google.android.gms.maps.model.CameraPosition[i];
    }
}

package com.solrerio;

import android.os.Parcelable;

/**
 * Parcelable location data with city, country, address and locality fields.
 */
public interface PlaceData extends Parcelable {

    String getRegion();

    String getCountry();

    void setRegion(String s);

    void setCountry(String s);

    void setAddress(String address);

    String getAddress();

    String getLocality();

    void setLocality(String locality);
}

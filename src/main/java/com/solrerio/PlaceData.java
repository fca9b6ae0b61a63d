package com.solrerio;

import android.os.Parcelable;

/**
 * Parcelable location data with city, country, address and locality fields.
 */
public interface PlaceData extends Parcelable {

    String getCity();

    String getCountry();

    void setCity(String s);

    void setCountry(String s);

    void setAddress(String address);

    String getAddress();

    String getLocality();

    void setLocality(String locality);
}

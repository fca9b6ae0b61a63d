// Stand-in for Play Services' places AutocompleteFilter (places not served).
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Limits autocomplete predictions to a place type and a country.
 */
public class AutocompleteFilter implements Parcelable {
    public final int typeFilter;
    public final String country;

    public AutocompleteFilter(int typeFilter, String country) {
        this.typeFilter = typeFilter;
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written as a plain int and string, not in the safe-parcel layout Play Services uses.
        parcel.writeInt(typeFilter);
        parcel.writeString(country);
    }
}

// Stand-in for Play Services' PlaceEntity (places not served): a place as the places service
// returns it.
package com.google.android.gms.location.places.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.solrerio.PlaceEntityCreator;
import com.solrerio.SafeParcelWriter;

import java.util.List;

/**
 * A place: id, types, name, address, phone, attributions, location, viewport, website, rating.
 */
public final class PlaceEntity implements Parcelable {
    public static final Parcelable.Creator<PlaceEntity> CREATOR = new PlaceEntityCreator();

    public final String id;
    public final List<Integer> placeTypes;
    public final String name;
    public final String address;
    public final String phoneNumber;
    public final List<String> attributions;
    public final LatLng latLng;
    public final float levelNumber;
    public final LatLngBounds viewport;
    public final String timeZoneId;
    public final Uri websiteUri;
    public final boolean permanentlyClosed;
    public final float rating;
    public final int priceLevel;
    public final Parcelable openingHours;
    public final Parcelable extendedDetails;
    public final String adrAddress;

    public PlaceEntity(String id, List<Integer> placeTypes, String name, String address, String phoneNumber, List<String> attributions, LatLng latLng, float levelNumber, LatLngBounds viewport, String timeZoneId, Uri websiteUri, boolean permanentlyClosed, float rating, int priceLevel, Parcelable openingHours, Parcelable extendedDetails, String adrAddress) {
        this.id = id;
        this.placeTypes = placeTypes;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.attributions = attributions;
        this.latLng = latLng;
        this.levelNumber = levelNumber;
        this.viewport = viewport;
        this.timeZoneId = timeZoneId;
        this.websiteUri = websiteUri;
        this.permanentlyClosed = permanentlyClosed;
        this.rating = rating;
        this.priceLevel = priceLevel;
        this.openingHours = openingHours;
        this.extendedDetails = extendedDetails;
        this.adrAddress = adrAddress;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, id, false);
        SafeParcelWriter.writeParcelable(parcel, 4, latLng, flags, false);
        SafeParcelWriter.writeFloat(parcel, 5, levelNumber);
        SafeParcelWriter.writeParcelable(parcel, 6, viewport, flags, false);
        SafeParcelWriter.writeString(parcel, 7, timeZoneId, false);
        SafeParcelWriter.writeParcelable(parcel, 8, websiteUri, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 9, permanentlyClosed);
        SafeParcelWriter.writeFloat(parcel, 10, rating);
        SafeParcelWriter.writeInt(parcel, 11, priceLevel);
        SafeParcelWriter.writeString(parcel, 14, address, false);
        SafeParcelWriter.writeString(parcel, 15, phoneNumber, false);
        SafeParcelWriter.writeStringList(parcel, 17, attributions, false);
        SafeParcelWriter.writeString(parcel, 19, name, false);
        SafeParcelWriter.writeIntegerList(parcel, 20, placeTypes, false);
        SafeParcelWriter.writeParcelable(parcel, 21, openingHours, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 22, extendedDetails, flags, false);
        SafeParcelWriter.writeString(parcel, 23, adrAddress, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

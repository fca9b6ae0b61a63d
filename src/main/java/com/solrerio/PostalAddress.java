package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Value type over country, region, locality and address. Equality and hash use all four fields,
 * and two nulls count as equal.
 */
public class PostalAddress implements PlaceData {
    public static Parcelable.Creator<PostalAddress> CREATOR = new Parcelable.Creator<PostalAddress>() {
        @Override // android.os.Parcelable.Creator
        public PostalAddress[] newArray(int size) {
            return new PostalAddress[size];
        }

        @Override // android.os.Parcelable.Creator
        public PostalAddress createFromParcel(Parcel parcel) {
            return new PostalAddress(parcel);
        }
    };
    @SerializedName("country")
    public String country;
    @SerializedName("region")
    public String region;
    @SerializedName("locality")
    public String locality;
    @SerializedName("address")
    public String address;

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getRegion() {
        return this.region;
    }

    @Override
    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostalAddress)) {
            return false;
        }
        PostalAddress postalAddress = (PostalAddress) other;
        // Null-safe comparisons: two nulls match, while a null and a value do not.
        if (this.address == null ? postalAddress.address != null : !this.address.equals(postalAddress.address)) {
            return false;
        }
        if (this.country == null ? postalAddress.country != null : !this.country.equals(postalAddress.country)) {
            return false;
        }
        if (this.locality == null ? postalAddress.locality != null : !this.locality.equals(postalAddress.locality)) {
            return false;
        }
        if (this.region == null) {
            if (postalAddress.region != null) {
                return false;
            }
        } else if (!this.region.equals(postalAddress.region)) {
            return false;
        }
        return true;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public String getLocality() {
        return this.locality;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the order country, region, locality, address,
        // with null counting as 0. The result is ((31c + r)*31 + l)*31 + a, so with only address
        // set and hash 5 the result is 5.
        int countryTerm = (this.country != null ? this.country.hashCode() : 0) * 31;
        int regionHash = this.region != null ? this.region.hashCode() : 0;
        return ((((this.locality != null ? this.locality.hashCode() : 0) + ((countryTerm + regionHash) * 31)) * 31) + (this.address != null ? this.address.hashCode() : 0));
    }

    @Override
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * The write order country, region, locality, address must match the read order in the Parcel
     * constructor; changing only one of them shifts every field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.country);
        parcel.writeString(this.region);
        parcel.writeString(this.locality);
        parcel.writeString(this.address);
    }

    /**
     * Leaves all four fields null.
     */
    public PostalAddress() {
    }

    public PostalAddress(String country, String region, String locality, String address) {
        this.country = country;
        this.region = region;
        this.locality = locality;
        this.address = address;
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    public PostalAddress(Parcel parcel) {
        this.country = parcel.readString();
        this.region = parcel.readString();
        this.locality = parcel.readString();
        this.address = parcel.readString();
    }

    /**
     * 0: nothing written here is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

/**
 * Only name takes part in equals and hashCode; device is ignored.
 */
public class DeviceLinkObject extends com.solrerio.HalResource implements com.solrerio.DeviceLink {
    public static final android.os.Parcelable.Creator<com.solrerio.DeviceLinkObject> CREATOR = new android.os.Parcelable.Creator<com.solrerio.DeviceLinkObject>() {
        @Override // android.os.Parcelable.Creator
        public com.solrerio.DeviceLinkObject createFromParcel(android.os.Parcel parcel) {
            return new com.solrerio.DeviceLinkObject(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public com.solrerio.DeviceLinkObject[] newArray(int size) {
            return new com.solrerio.DeviceLinkObject[size];
        }
    };
    @SerializedName("device")
    public com.solrerio.LinkedDevice device;
    @SerializedName("name")
    public java.lang.String name;

    @Override // java.lang.Object
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (com.solrerio.DeviceLinkObject.class != other.getClass()) {
            return false;
        }
        com.solrerio.DeviceLinkObject deviceLinkObject = (com.solrerio.DeviceLinkObject) other;
        java.lang.String thisName = this.name;
        java.lang.String otherName = deviceLinkObject.name;
        // Two objects with null names are equal.
        return thisName != null ? thisName.equals(otherName) : otherName == null;
    }

    @Override // com.solrerio.DeviceLink
    public com.solrerio.Resource getSelfLink() {
        // Returns null when no "self" link is present.
        com.solrerio.Relationship link = getLink("self");
        if (link == null) {
            return null;
        }
        return new com.solrerio.TaggedIdentifier(link.getId(), link.getHref());
    }

    @Override // java.lang.Object
    public int hashCode() {
        java.lang.String thisName = this.name;
        // Returns 0 for a null name, so it stays consistent with equals.
        return thisName != null ? thisName.hashCode() : 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // Device is written first, then name. The Parcel constructor must read them in the same
        // order.
        parcel.writeParcelable(this.device, flags);
        parcel.writeString(this.name);
    }

    public DeviceLinkObject() {
    }

    public DeviceLinkObject(android.os.Parcel parcel) {
        this.device = (com.solrerio.LinkedDevice) parcel.readParcelable(com.solrerio.LinkedDevice.class.getClassLoader());
        this.name = parcel.readString();
    }

    @Override // com.solrerio.HalResource
    public int describeContents() {
        return 0;
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

/**
 * HalResource with a purpose and an optional membership restriction.
 */
public class MembershipSettings extends com.solrerio.HalResource implements com.solrerio.Membership {
    public static android.os.Parcelable.Creator<com.solrerio.MembershipSettings> CREATOR = new android.os.Parcelable.Creator<com.solrerio.MembershipSettings>() {
        @Override // android.os.Parcelable.Creator
        public com.solrerio.MembershipSettings createFromParcel(android.os.Parcel parcel) {
            return new com.solrerio.MembershipSettings(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public com.solrerio.MembershipSettings[] newArray(int i) {
            return new com.solrerio.MembershipSettings[i];
        }
    };
    @SerializedName("purpose")
    public java.lang.String purpose;
    @SerializedName("restrict_membership")
    public java.lang.Boolean restrictMembership;

    @Override // com.solrerio.Membership
    public com.solrerio.Resource<com.solrerio.Membership> getSelfLink() {
        // Returns null when no "self" link exists.
        com.solrerio.Relationship link = getLink("self");
        if (link == null) {
            return null;
        }
        return new com.solrerio.TaggedIdentifier(link.getId(), link.getHref());
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        // The superclass fields come first. The Parcel constructor reads them back in the same
        // order, through super(parcel).
        super.writeToParcel(parcel, i);
        parcel.writeString(this.purpose);
        // writeValue keeps a null Boolean distinct from false.
        parcel.writeValue(this.restrictMembership);
    }

    public MembershipSettings() {
    }

    public MembershipSettings(android.os.Parcel parcel) {
        super(parcel);
        this.purpose = parcel.readString();
        this.restrictMembership = (java.lang.Boolean) parcel.readValue(java.lang.Boolean.class.getClassLoader());
    }

    @Override // com.solrerio.HalResource
    public int describeContents() {
        return 0;
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds no state of its own; everything it parcels comes from HalResource.
 */
public class SelfProfile extends com.solrerio.HalResource implements com.solrerio.Profile, android.os.Parcelable {

    public static android.os.Parcelable.Creator<com.solrerio.SelfProfile> CREATOR = new android.os.Parcelable.Creator<com.solrerio.SelfProfile>() {
        @Override
        public com.solrerio.SelfProfile createFromParcel(android.os.Parcel in) {
            return new com.solrerio.SelfProfile(in);
        }

        @Override
        public com.solrerio.SelfProfile[] newArray(int size) {
            return new com.solrerio.SelfProfile[size];
        }
    };

    public SelfProfile() {
    }

    public SelfProfile(android.os.Parcel in) {
        // Must read exactly what super.writeToParcel writes, in the same order.
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public com.solrerio.Resource getSelfLink() {
        // Returns null when the resource has no "self" link, so callers must handle a missing
        // contact.
        com.solrerio.Relationship link = getLink("self");
        if (link == null) {
            return null;
        }
        return new com.solrerio.TaggedIdentifier<>(link.getId(), link.getHref());
    }
}

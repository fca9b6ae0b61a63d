package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A linkable resource that can go through a Parcel. The superclass constructor reads the fields
 * back from the Parcel.
 */
public class ParcelableLinkable extends HalResource implements Linkable {
    public static Parcelable.Creator<ParcelableLinkable> CREATOR = new Parcelable.Creator<ParcelableLinkable>() {
        @Override // android.os.Parcelable.Creator
        public ParcelableLinkable createFromParcel(Parcel parcel) {
            return new ParcelableLinkable(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableLinkable[] newArray(int i) {
            return new ParcelableLinkable[i];
        }
    };

    public ParcelableLinkable() {
    }

    @Override
    public Resource<Linkable> getSelfLink() {
        // Returns null when there is no "self" link.
        Relationship link = getLink("self");
        if (link == null) {
            return null;
        }
        return new TaggedIdentifier<>(link.getId(), link.getHref());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ParcelableLinkable(Parcel parcel) {
        super(parcel);
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A HAL user resource that also carries an email.
 */
public class SocialLoginUser extends HalResource implements CompleteSubcomponent {
    public static Parcelable.Creator<SocialLoginUser> CREATOR = new Parcelable.Creator<SocialLoginUser>() {
        @Override
        public SocialLoginUser createFromParcel(Parcel parcel) {
            return new SocialLoginUser(parcel);
        }

        @Override
        public SocialLoginUser[] newArray(int size) {
            return new SocialLoginUser[size];
        }
    };
    @SerializedName("email")
    public String email;

    public SocialLoginUser() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Resource<CompleteSubcomponent> getSelfLink() {
        // Without a "self" link there is no self resource, and null is returned.
        Relationship link = getLink("self");
        if (link == null) {
            return null;
        }
        return new TaggedIdentifier<>(link.getId(), link.getHref());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The superclass fields are written first, then the email; the parcel constructor reads
        // them back in the same order and must stay in step.
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.email);
    }

    public SocialLoginUser(Parcel parcel) {
        super(parcel);
        this.email = parcel.readString();
    }
}

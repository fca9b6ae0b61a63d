package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user profile photo identified by id, with a URL built from a path template.
 */
public class ProfilePhoto implements Resource<ProfilePhotoModel>, Parcelable {
    public static final Parcelable.Creator<ProfilePhoto> CREATOR = new Parcelable.Creator<ProfilePhoto>() {
        @Override
        public ProfilePhoto createFromParcel(Parcel parcel) {
            return new ProfilePhoto(parcel);
        }

        @Override
        public ProfilePhoto[] newArray(int i) {
            return new ProfilePhoto[i];
        }
    };
    public final String id;
    public final String url;

    public static class Builder extends UrlBuilder {
        public String id;

        public Builder() {
            // "{id}" in the template is filled in by setId through putParameter.
            super("/v7.0/user_profile_photo/{id}/");
        }

        public ProfilePhoto build() {
            // Calling build() before setId leaves the id null and the placeholder unfilled.
            return new ProfilePhoto(this);
        }

        public Builder setId(String id) {
            this.id = id;
            putParameter("id", id);
            return this;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override // com.solrerio.Resource
    public String getId() {
        return this.id;
    }

    @Override // com.solrerio.Resource
    public String getUrl() {
        return this.url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The read order in the Parcel constructor must match this order: id first, then url.
        parcel.writeString(this.id);
        parcel.writeString(this.url);
    }

    public ProfilePhoto(Parcel parcel) {
        this.id = parcel.readString();
        this.url = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ProfilePhoto(Builder builder) {
        this.id = builder.id;
        // The URL is taken from the builder at build time, so later builder changes do not reach
        // this instance.
        this.url = builder.getUrl();
    }
}

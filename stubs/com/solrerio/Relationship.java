// Stand-in for the Under Armour record SDK's HAL link (the SDK is not served).
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a HAL "_links" list: an href and, for entity links, an id.
 */
public class Relationship implements Parcelable {
    public static final Parcelable.Creator<Relationship> CREATOR = new Parcelable.Creator<Relationship>() {
        @Override
        public Relationship createFromParcel(Parcel in) {
            return new Relationship(in.readString(), in.readString());
        }

        @Override
        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    };

    @SerializedName("href")
    public String href;
    @SerializedName("id")
    public String id;

    public Relationship(String href, String id) {
        this.href = href;
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(href);
        dest.writeString(id);
    }
}

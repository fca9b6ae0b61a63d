package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class SiteModel extends HalResource implements ChildItem {

    @SerializedName("id")
    public String siteId;

    @SerializedName("site_url")
    public String siteUrl;

    @SerializedName("site_name")
    public String siteName;

    public SiteModel() {
    }

    @Override
    public Resource<ChildItem> getSelfLink() {
        Relationship relationship = getLink("self");

        // A missing self link yields null rather than an identifier.
        if (relationship == null) {
            return null;
        }

        TaggedIdentifier<ChildItem> identifier =
                new TaggedIdentifier<>(relationship.getId(), relationship.getHref());
        return identifier;
    }

    // Parcelable reflection
    public static Parcelable.Creator<SiteModel> CREATOR = new Parcelable.Creator<SiteModel>() {
        @Override
        public SiteModel createFromParcel(Parcel source) {
            return new SiteModel(source);
        }

        @Override
        public SiteModel[] newArray(int size) {
            return new SiteModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, which is why the Parcel constructor must call
        // super(in) before reading.
        super.writeToParcel(dest, flags);

        dest.writeString(siteId);
        dest.writeString(siteUrl);
        dest.writeString(siteName);
    }

    /**
     * Reads id, url and name in exactly the order writeToParcel writes them; changing one side
     * alone misaligns every later value.
     */
    public SiteModel(Parcel in) {
        super(in);
        siteId = in.readString();
        siteUrl = in.readString();
        siteName = in.readString();
    }
}

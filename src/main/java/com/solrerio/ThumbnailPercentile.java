package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * JSON-mapped thumbnail entry that is also Parcelable.
 */
public class ThumbnailPercentile implements ThumbnailData {
    @SerializedName("key")
    public String key;

    @SerializedName("percentile")
    public Double percentile;

    @SerializedName("thumbnail_url")
    public String thumbnailUrl;

    public ThumbnailPercentile() {}

    public ThumbnailPercentile(Parcel in) {
        key = in.readString();
        // The percentile goes through readValue and writeValue, so a null percentile survives the
        // parcel.
        percentile = (Double) in.readValue(Double.class.getClassLoader());
        thumbnailUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: key, percentile, then thumbnailUrl.
        dest.writeString(key);
        dest.writeValue(percentile);
        dest.writeString(thumbnailUrl);
    }

    public static Parcelable.Creator<ThumbnailPercentile> CREATOR = new Parcelable.Creator<ThumbnailPercentile>() {
        @Override
        public ThumbnailPercentile createFromParcel(Parcel in) {
            return new ThumbnailPercentile(in);
        }

        @Override
        public ThumbnailPercentile[] newArray(int size) {
            return new ThumbnailPercentile[size];
        }
    };
}

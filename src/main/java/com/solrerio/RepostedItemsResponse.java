package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * JSON-mapped response that is also Parcelable. Fields are written and read in the same order:
 * count, reposted, items.
 */
public class RepostedItemsResponse implements RepostedItemsData {
    @SerializedName("count")
    public Integer count;
    @SerializedName("reposted")
    public Boolean reposted;
    @SerializedName("items")
    public ArrayList<CommandResult> items;

    public RepostedItemsResponse() {}

    public RepostedItemsResponse(Parcel in) {
        // readValue keeps nulls, so absent count or reposted values stay null after a round trip.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        reposted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        items = new ArrayList<>(5);
        in.readList(items, CommandResult.class.getClassLoader());
        // An empty list read back becomes null, so both null and empty items arrive as null.
        if (this.items.isEmpty()) {
            this.items = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(count);
        dest.writeValue(reposted);
        dest.writeList(items);
    }

    public static Parcelable.Creator<RepostedItemsResponse> CREATOR = new Parcelable.Creator<RepostedItemsResponse>() {
        @Override
        public RepostedItemsResponse createFromParcel(Parcel in) {
            return new RepostedItemsResponse(in);
        }

        @Override
        public RepostedItemsResponse[] newArray(int size) {
            return new RepostedItemsResponse[size];
        }
    };
}

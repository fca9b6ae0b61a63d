// Stand-in for the Under Armour record SDK's aggregate statistic entry (the SDK is not served).
package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One named statistic value of an aggregate.
 */
public class StatEntry implements Parcelable {
    public static final Parcelable.Creator<StatEntry> CREATOR = new Parcelable.Creator<StatEntry>() {
        @Override
        public StatEntry createFromParcel(Parcel in) {
            StatEntry entry = new StatEntry();
            entry.name = in.readString();
            entry.value = (Double) in.readValue(Double.class.getClassLoader());
            return entry;
        }

        @Override
        public StatEntry[] newArray(int size) {
            return new StatEntry[size];
        }
    };

    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public Double value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeValue(value);
    }
}

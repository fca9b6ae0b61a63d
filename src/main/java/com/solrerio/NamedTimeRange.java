package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class NamedTimeRange extends HalResource implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("start")
    public int start;

    @SerializedName("end")
    public int end;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data is written first, so the Parcel constructor calls super(in) before
        // reading name, start and end, in that order.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeInt(start);
        dest.writeInt(end);
    }

    public NamedTimeRange() {
    }

    public NamedTimeRange(Parcel in) {
        super(in);
        name = in.readString();
        start = in.readInt();
        end = in.readInt();
    }

    public static final Creator<NamedTimeRange> CREATOR = new Creator<NamedTimeRange>() {
        public NamedTimeRange createFromParcel(Parcel source) {
            return new NamedTimeRange(source);
        }

        public NamedTimeRange[] newArray(int size) {
            return new NamedTimeRange[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model info resource that can be passed through a Parcel. Only the four strings are written, not
 * the links.
 */
public class DeviceModelInfo extends HalResource implements DeviceModel {
    @SerializedName("description")
    public String description;
    @SerializedName("manufacturer")
    public String manufacturer;
    @SerializedName("model")
    public String model;
    @SerializedName("name")
    public String name;

    public DeviceModelInfo() {
    }

    @Override
    public Resource getSelfLink() {
        Relationship link = getLink("self");
        if (link == null) {
            return null;
        }
        return new TaggedIdentifier(link.getId(), link.getHref());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
        parcel.writeString(this.manufacturer);
        parcel.writeString(this.description);
        parcel.writeString(this.model);
    }

    public static final Parcelable.Creator<DeviceModelInfo> CREATOR = new Parcelable.Creator<DeviceModelInfo>() {
        @Override // android.os.Parcelable.Creator
        public DeviceModelInfo createFromParcel(Parcel parcel) {
            return new DeviceModelInfo(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DeviceModelInfo[] newArray(int i) {
            return new DeviceModelInfo[i];
        }
    };

    public DeviceModelInfo(Parcel parcel) {
        this.name = parcel.readString();
        this.manufacturer = parcel.readString();
        this.description = parcel.readString();
        this.model = parcel.readString();
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class GearTypeModel extends HalResource implements Gear {

    @SerializedName("gear_type_id")
    public String gearTypeId;

    @SerializedName("popular")
    public Boolean popular;

    @SerializedName("brand")
    public String brand;

    public GearTypeModel() {}

    @Override
    public Resource getSelfLink() {
        Relationship relationship = getLink("self");

        // A missing self link yields null rather than an identifier.
        if (relationship == null) {
            return null;
        }

        TaggedIdentifier<GearTypeModel> identifier =
                new TaggedIdentifier<>(relationship.getId(), relationship.getHref());
        return identifier;
    }

    // Parcelable reflection
    public static final Parcelable.Creator<GearTypeModel> CREATOR =
            new Parcelable.Creator<GearTypeModel>() {
                @Override
                public GearTypeModel createFromParcel(Parcel source) {
                    return new GearTypeModel(source);
                }

                @Override
                public GearTypeModel[] newArray(int size) {
                    return new GearTypeModel[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(gearTypeId);
        // popular is a nullable Boolean, so writeValue is used instead of a primitive write.
        dest.writeValue(popular);
        dest.writeString(brand);
    }

    /**
     * Reads the three fields in write order, after the parent's data.
     */
    public GearTypeModel(Parcel in) {
        super(in);

        gearTypeId = in.readString();
        // The cast assumes a Boolean or null was written in this slot.
        popular = (Boolean) in.readValue(Boolean.class.getClassLoader());
        brand = in.readString();
    }
}

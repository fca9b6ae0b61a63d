package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BodyMetricModel extends HalResource implements BodyMetric {

    @SerializedName("datetime_utc")
    public Date datetimeUtc;

    @SerializedName("datetime_timezone")
    public String datetimeTimezone;

    @SerializedName("created_datetime")
    public Date createdDatetime;

    @SerializedName("updated_datetime")
    public Date updatedDatetime;

    @SerializedName("recorder_type_key")
    public String recorderTypeKey;

    @SerializedName("reference_key")
    public String referenceKey;

    /**
     * Measurements are held as strings, not parsed numbers.
     */
    @SerializedName("mass")
    public String mass;

    @SerializedName("bmi")
    public String bmi;

    @SerializedName("fat_percent")
    public String fatPercent;

    @SerializedName("lean_mass")
    public String leanMass;

    @SerializedName("fat_mass")
    public String fatMass;

    public BodyMetricModel() {
    }

    @Override
    public Resource<BodyMetric> getSelfLink() {
        Relationship relationship = getLink("self");

        // A missing self link yields null rather than an identifier.
        if (relationship == null) {
            return null;
        }

        TaggedIdentifier<BodyMetric> identifier =
                new TaggedIdentifier<>(relationship.getId(), relationship.getHref());
        return identifier;
    }

    // Parcelable reflection
    public static Parcelable.Creator<BodyMetricModel> CREATOR = new Parcelable.Creator<BodyMetricModel>() {
        @Override
        public BodyMetricModel createFromParcel(Parcel source) {
            return new BodyMetricModel(source);
        }

        @Override
        public BodyMetricModel[] newArray(int size) {
            return new BodyMetricModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Dates go through writeValue, which can carry null. Strings use writeString, which also
        // allows null.
        dest.writeValue(datetimeUtc);
        dest.writeString(datetimeTimezone);
        dest.writeValue(createdDatetime);
        dest.writeValue(updatedDatetime);
        dest.writeString(recorderTypeKey);
        dest.writeString(referenceKey);
        dest.writeString(mass);
        dest.writeString(bmi);
        dest.writeString(fatPercent);
        dest.writeString(leanMass);
        dest.writeString(fatMass);
    }

    /**
     * Reads must follow writeToParcel in order and method, after the parent's data. One mismatch
     * shifts every following field.
     */
    public BodyMetricModel(Parcel in) {
        super(in);

        // The cast assumes the value written in this slot was a Date or null.
        datetimeUtc = (Date) in.readValue(Date.class.getClassLoader());
        datetimeTimezone = in.readString();
        createdDatetime = (Date) in.readValue(Date.class.getClassLoader());
        updatedDatetime = (Date) in.readValue(Date.class.getClassLoader());
        recorderTypeKey = in.readString();
        referenceKey = in.readString();
        mass = in.readString();
        bmi = in.readString();
        fatPercent = in.readString();
        leanMass = in.readString();
        fatMass = in.readString();
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryActor;
import com.ua.zenvenix.internal.Period;

import java.util.Date;

/**
 * Parcel round trip: the constructor must read the fields in exactly the order writeToParcel
 * writes them, after the superclass part.
 */
public class ActivityStoryGroup extends HalResource implements ActivityActor {
    public static final Parcelable.Creator<ActivityStoryGroup> CREATOR = new Parcelable.Creator<ActivityStoryGroup>() {
        @Override
        public ActivityStoryGroup createFromParcel(Parcel in) {
            return new ActivityStoryGroup(in);
        }

        @Override
        public ActivityStoryGroup[] newArray(int size) {
            return new ActivityStoryGroup[size];
        }
    };
    @SerializedName("criteria")
    public CriteriaModel criteria;
    @SerializedName("data_type")
    public String dataType;
    @SerializedName("data_type_field")
    public String dataTypeField;
    @SerializedName("end_time")
    public Date endTime;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("period")
    public Period period;
    @SerializedName("start_time")
    public Date startTime;

    @Override
    public ActivityStoryActor.Type getType() {
        return ActivityStoryActor.Type.GROUP;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass fields come first, so the Parcel constructor calls super(in) before
        // reading anything else.
        super.writeToParcel(out, flags);
        out.writeValue(this.startTime);
        out.writeValue(this.endTime);
        out.writeString(this.name);
        out.writeString(this.dataType);
        out.writeString(this.id);
        out.writeParcelable(this.period, flags);
        out.writeString(this.dataTypeField);
        // Criteria go through writeValue, so readValue has to read them back at the same position.
        out.writeValue(this.criteria);
    }

    public ActivityStoryGroup() {
    }

    public ActivityStoryGroup(Parcel in) {
        super(in);
        this.startTime = (Date) in.readValue(Date.class.getClassLoader());
        this.endTime = (Date) in.readValue(Date.class.getClassLoader());
        this.name = in.readString();
        this.dataType = in.readString();
        this.id = in.readString();
        this.period = (Period) in.readParcelable(Period.class.getClassLoader());
        this.dataTypeField = in.readString();
        this.criteria = (CriteriaModel) in.readValue(CriteriaModel.class.getClassLoader());
    }
}

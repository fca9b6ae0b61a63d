package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivitySummary extends HalResource implements SummaryResource {
    public static Parcelable.Creator<ActivitySummary> CREATOR = new Parcelable.Creator<ActivitySummary>() {
        @Override
        public ActivitySummary createFromParcel(Parcel in) {
            return new ActivitySummary(in);
        }

        @Override
        public ActivitySummary[] newArray(int size) {
            return new ActivitySummary[size];
        }
    };
    @SerializedName("activity_count")
    public Integer activityCount;
    @SerializedName("aggregate_period")
    public AggregatePeriod aggregatePeriod;
    @SerializedName("avg_pace")
    public Double avgPace;
    @SerializedName("avg_speed")
    public Double avgSpeed;
    @SerializedName("distance")
    public Double distance;
    @SerializedName("duration")
    public Double duration;
    @SerializedName("energy")
    public Double energy;
    @SerializedName("time_in_heart_rate_zones")
    public HeartRateZoneTimes timeInHeartRateZones;

    public ActivitySummary() {
    }

    /**
     * The reads must follow exactly the order of the writes in writeToParcel. Reordering either
     * side breaks how the parcel is decoded.
     */
    public ActivitySummary(Parcel in) {
        super(in);
        this.distance = (Double) in.readValue(Double.class.getClassLoader());
        // Read with a different class's loader than the field type. This works only if both types
        // load through the same loader.
        this.timeInHeartRateZones = (HeartRateZoneTimes) in.readParcelable(ParcelableValue2.class.getClassLoader());
        this.avgPace = (Double) in.readValue(Double.class.getClassLoader());
        this.activityCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.energy = (Double) in.readValue(Double.class.getClassLoader());
        this.aggregatePeriod = (AggregatePeriod) in.readParcelable(ParcelableItem.class.getClassLoader());
        this.duration = (Double) in.readValue(Double.class.getClassLoader());
        this.avgSpeed = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue keeps nulls, so a boxed field that was never set reads back as null, not
        // zero.
        dest.writeValue(this.distance);
        dest.writeParcelable(this.timeInHeartRateZones, flags);
        dest.writeValue(this.avgPace);
        dest.writeValue(this.activityCount);
        dest.writeValue(this.energy);
        dest.writeParcelable(this.aggregatePeriod, flags);
        dest.writeValue(this.duration);
        dest.writeValue(this.avgSpeed);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryTarget;

/**
 * Activity story target that is filled from JSON keys "id" and "type" and can be passed through a
 * Parcel.
 */
public class ActivityStoryTargetImpl implements ActivityStoryTarget {
    public static Parcelable.Creator<ActivityStoryTargetImpl> CREATOR = new Parcelable.Creator<ActivityStoryTargetImpl>() {
        @Override
        public ActivityStoryTargetImpl createFromParcel(Parcel parcel) {
            return new ActivityStoryTargetImpl(parcel);
        }

        @Override
        public ActivityStoryTargetImpl[] newArray(int i) {
            return new ActivityStoryTargetImpl[i];
        }
    };
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public ActivityStoryTarget.Type type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is id then type. The parcel constructor must read in the same order.
        parcel.writeString(this.id);
        parcel.writeValue(this.type);
    }

    /**
     * Leaves both fields null.
     */
    public ActivityStoryTargetImpl() {
    }

    public ActivityStoryTargetImpl(Parcel parcel) {
        this.id = parcel.readString();
        // Type is read back with its own class loader.
        this.type = (ActivityStoryTarget.Type) parcel.readValue(ActivityStoryTarget.Type.class.getClassLoader());
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryTarget;

public class StoryTarget implements ActivityStoryTarget {

    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public Type type;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(type);
    }

    public StoryTarget() {
        
    }

    /**
     * Fields are read in the order writeToParcel writes them, id then type; reordering either side
     * misreads every later field.
     */
    public StoryTarget(Parcel in) {
        id = in.readString();
        // A null type written by writeValue comes back as null.
        type = (Type)in.readValue(Type.class.getClassLoader());
    }

    public static Parcelable.Creator<StoryTarget> CREATOR = new Parcelable.Creator<StoryTarget>() {
        public StoryTarget createFromParcel(Parcel source) {
            return new StoryTarget(source);
        }

        public StoryTarget[] newArray(int size) {
            return new StoryTarget[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryObject;

public class RepostActivityStory extends BaseActivityStory
        implements ActivityStoryItem2 {
    @SerializedName("id")
    public String objectId;

    @SerializedName("story")
    public CommandResult story;

    @Override
    public ActivityStoryObject.Type getType() {
        return ActivityStoryObject.Type.REPOST;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: base fields, objectId, then story.
        super.writeToParcel(dest, flags);
        dest.writeString(objectId);
        dest.writeParcelable(story, flags);
    }

    /**
     * No-argument constructor for instances filled through the SerializedName fields.
     */
    public RepostActivityStory() {
    }



    public RepostActivityStory(Parcel in) {
        super(in);
        objectId = in.readString();
        // CommandResult's class loader is passed so the nested parcelable's class can be found
        // while reading.
        story = in.readParcelable(CommandResult.class.getClassLoader());
    }

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static Parcelable.Creator<RepostActivityStory> CREATOR = new Parcelable.Creator<RepostActivityStory>() {
        @Override
        public RepostActivityStory createFromParcel(Parcel in) {
            return new RepostActivityStory(in);
        }

        @Override
        public RepostActivityStory[] newArray(int size) {
            return new RepostActivityStory[size];
        }
    };

}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryActor;

/**
 * Actor with no data: it writes nothing to the parcel and reads nothing back, so both sides stay
 * empty.
 */
public class EmptyActivityStoryActor implements ActivityStoryActor {
    public static Parcelable.Creator<EmptyActivityStoryActor> CREATOR = new Parcelable.Creator<EmptyActivityStoryActor>() {
        @Override
        public EmptyActivityStoryActor createFromParcel(Parcel source) {
            return new EmptyActivityStoryActor(source);
        }

        @Override
        public EmptyActivityStoryActor[] newArray(int size) {
            return new EmptyActivityStoryActor[size];
        }
    };

    public EmptyActivityStoryActor() {
    }

    public EmptyActivityStoryActor(Parcel in) {
    }

    @Override
    public ActivityStoryActor.Type getType() {
        return ActivityStoryActor.Type.UNKNOWN;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}

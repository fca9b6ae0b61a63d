package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.activitystory.ActivityStoryObject;

/**
 * Carries no state and its type is always AD.
 */
public class ActivityStoryAd implements ActivityStoryItem3 {
    public static Parcelable.Creator<ActivityStoryAd> CREATOR = new Parcelable.Creator<ActivityStoryAd>() {

        @Override // android.os.Parcelable.Creator
        public ActivityStoryAd createFromParcel(Parcel parcel) {
            return new ActivityStoryAd(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ActivityStoryAd[] newArray(int i) {
            return new ActivityStoryAd[i];
        }
    };

    @Override // com.solrerio.ActivityStoryItem4
    public ActivityStoryObject.Type getType() {
        return ActivityStoryObject.Type.AD;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
    }

    public ActivityStoryAd() {
    }

    public ActivityStoryAd(Parcel parcel) {
    }
}

package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

import com.ua.zenvenix.privacy.Privacy;

/**
 * Privacy setting holding a level and an optional tag, parcelable for passing between components.
 */
public class PrivacyInfo extends HalResource implements Privacy, Parcelable {
    public static Creator<PrivacyInfo> CREATOR = new Creator<PrivacyInfo>() {

        @Override
        public PrivacyInfo createFromParcel(Parcel parcel) {
            return new PrivacyInfo(parcel);
        }

        @Override
        public PrivacyInfo[] newArray(int size) {
            return new PrivacyInfo[size];
        }
    };
    public Privacy.Level level;
    public String tag;

    @Override
    public Resource<Privacy> getSelfLink() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field order here must match the parcel constructor: superclass state, level name, then
        // tag.
        super.writeToParcel(parcel, flags);
        // Level is written by name, so level must be non-null when parcelled.
        parcel.writeString(this.level.toString());
        parcel.writeString(this.tag);
    }

    @Override
    public Privacy.Level getLevel() {
        return this.level;
    }

    /**
     * Level is required and checked for null; the tag may be null.
     */
    public PrivacyInfo(Privacy.Level level, String tag) {
        Checks.checkNotNull(level);
        this.level = level;
        this.tag = tag;
    }

    public PrivacyInfo(Parcel parcel) {
        super(parcel);
        // Reading back through valueOf throws if the stored name matches no Level constant.
        this.level = Privacy.Level.valueOf(parcel.readString());
        this.tag = parcel.readString();
    }
}

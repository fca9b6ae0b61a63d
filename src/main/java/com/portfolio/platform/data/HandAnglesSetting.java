package com.portfolio.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;

/**
 * One hand position and its display colour. Angles appear to be in degrees, with -1 meaning the
 * hand is unused for this model.
 */
public class HandAnglesSetting implements Parcelable {
    public static final Creator<HandAnglesSetting> CREATOR = new Creator<HandAnglesSetting>() {
        @Override
        public HandAnglesSetting createFromParcel(Parcel in) {
            return new HandAnglesSetting(in);
        }

        @Override
        public HandAnglesSetting[] newArray(int size) {
            return new HandAnglesSetting[size];
        }
    };
    public String mColor;
    public int mHour;
    public int mMinute;
    public int mSubEye;

    public HandAnglesSetting(int hour, int minute, int subEye, String color) {
        this.mHour = hour;
        this.mMinute = minute;
        this.mSubEye = subEye;
        this.mColor = color;
    }

    /**
     * Every angle is set to 361, a value outside 0..359, and the colour is the vibration colour;
     * this is the form used for the vibration default entry.
     */
    public HandAnglesSetting() {
        this.mMinute = 361;
        this.mHour = 361;
        this.mSubEye = 361;
        this.mColor = ActivityGoalHelper.getColorString(R.color.vibration);
    }

    public int getHour() {
        return this.mHour;
    }

    public int getMinute() {
        return this.mMinute;
    }

    public int getSubEye() {
        return this.mSubEye;
    }

    public String getColor() {
        return this.mColor;
    }

    public void setHour(int hour) {
        this.mHour = hour;
    }

    public void setMinute(int minute) {
        this.mMinute = minute;
    }

    public void setSubEye(int subEye) {
        this.mSubEye = subEye;
    }

    public void setColor(String color) {
        this.mColor = color;
    }

    /**
     * Field order must match writeToParcel: hour, minute, sub-eye, colour.
     */
    public HandAnglesSetting(Parcel in) {
        this.mHour = in.readInt();
        this.mMinute = in.readInt();
        this.mSubEye = in.readInt();
        this.mColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mHour);
        dest.writeInt(this.mMinute);
        dest.writeInt(this.mSubEye);
        dest.writeString(this.mColor);
    }
}

/*
 * Holds the commute micro app's three settings and moves them across process boundaries as a
 * Parcel. writeToParcel writes the destination, then the time format's ordinal, then the toll flag
 * as one byte. CREATOR reads them back in that same order through the three-argument constructor.
 */
package com.portfolio.platform.model.microapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings of the commute time micro app, stored as the JSON extra info of its button mapping:
 * the destination address, whether the route avoids tolls, and whether the watch shows the
 * arrival time or the minutes left. A new setting has no destination and shows the arrival time.
 */
public class CommuteTimeSettings implements Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly. The format comes back by ordinal, so
     * reordering or inserting TIME_FORMAT constants changes what a written parcel means, and an
     * ordinal past the end throws ArrayIndexOutOfBoundsException.
     */
    public static final Creator<CommuteTimeSettings> CREATOR = new Creator<CommuteTimeSettings>() {
        @Override
        public CommuteTimeSettings createFromParcel(Parcel in) {
            return new CommuteTimeSettings(in.readString(), TIME_FORMAT.values()[in.readInt()], in.readByte() != 0);
        }

        @Override
        public CommuteTimeSettings[] newArray(int size) {
            return new CommuteTimeSettings[size];
        }
    };

    public enum TIME_FORMAT {
        ETA,
        MINUTE
    }

    public String destination = "";
    public TIME_FORMAT timeFormat = TIME_FORMAT.ETA;
    public boolean isAvoidTolls;

    public CommuteTimeSettings() {
    }

    /**
     * Nothing is checked here: a null destination or timeFormat is stored as given, and a null
     * timeFormat makes writeToParcel throw when it calls ordinal().
     */
    public CommuteTimeSettings(String destination, TIME_FORMAT timeFormat, boolean isAvoidTolls) {
        this.destination = destination;
        this.timeFormat = timeFormat;
        this.isAvoidTolls = isAvoidTolls;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public TIME_FORMAT getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(TIME_FORMAT timeFormat) {
        this.timeFormat = timeFormat;
    }

    public boolean isIsAvoidTolls() {
        return isAvoidTolls;
    }

    public void setIsAvoidTolls(boolean isAvoidTolls) {
        this.isAvoidTolls = isAvoidTolls;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(destination);
        dest.writeInt(timeFormat.ordinal());
        // The flag travels as a byte, 1 for true and 0 for false, and on reading any nonzero byte
        // counts as true.
        dest.writeByte((byte) (isAvoidTolls ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Stores a user's alarm in the alarm table, passes it between components as a Parcelable, and
 * turns it into the device's AlarmSettings. days is kept as text: setDays writes Arrays.toString
 * of the array, and getDays parses it back. The parcel fields go in one fixed order, which CREATOR
 * and writeToParcel must both keep.
 */
package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.ble.setting.pluto.AlarmSettings;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;

/**
 * An alarm of the user, stored in the "alarm" table. alarmMinute is the minute of the day; days
 * are week days 1 (Sunday) to 7, kept as their Arrays.toString text.
 */
@DatabaseTable(tableName = "alarm")
public class Alarm implements Parcelable {
    public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel in) {
            // Reads the fields in exactly the order writeToParcel writes them; a change on one
            // side must be made on the other.
            Alarm alarm = new Alarm();
            alarm.id = in.readInt();
            alarm.objectId = in.readString();
            alarm.updatedAt = in.readString();
            alarm.createdAt = in.readString();
            alarm.alarmTitle = in.readString();
            alarm.alarmMinute = in.readInt();
            // Booleans travel as 1 or 0; any other int reads as false.
            alarm.isActiveAlarm = in.readInt() == 1;
            alarm.isRepeat = in.readInt() == 1;
            alarm.uri = in.readString();
            alarm.days = in.readString();
            return alarm;
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    /**
     * Generated by the database on insert.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "objectId")
    public String objectId;
    @DatabaseField(columnName = "updatedAt")
    public String updatedAt;
    @DatabaseField(columnName = "createdAt")
    public String createdAt;
    @DatabaseField(columnName = "alarmTitle")
    public String alarmTitle;
    @DatabaseField(columnName = "alarmMinute")
    public int alarmMinute;
    @DatabaseField(columnName = "isActiveAlarm")
    public boolean isActiveAlarm;
    @DatabaseField(columnName = "isRepeat")
    public boolean isRepeat;
    @DatabaseField(columnName = "uri")
    public String uri;
    @DatabaseField(columnName = "days")
    public String days;

    public Alarm() {
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public boolean isActive() {
        return isActiveAlarm;
    }

    public void setActive(boolean active) {
        isActiveAlarm = active;
    }

    public boolean isRepeat() {
        return isRepeat;
    }

    public void setRepeat(boolean repeat) {
        isRepeat = repeat;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public void setAlarmTitle(String alarmTitle) {
        this.alarmTitle = alarmTitle;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setDays(int[] days) {
        // Example: {2, 4} is stored as "[2, 4]", an empty array as "[]", and a null array as
        // "null".
        this.days = Arrays.toString(days);
    }

    /**
     * Empty when no days were set.
     */
    public int[] getDays() {
        // "[]" has length 2, so it is caught here together with null and the text "null".
        if (days == null || days.length() <= 2 || "null".equals(days)) {
            return new int[0];
        }
        // Strips the brackets and splits on commas; trim removes the space after each comma. An
        // entry that is not a number throws NumberFormatException.
        String[] parts = days.substring(1, days.length() - 1).split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /**
     * The alarm as the device takes it: an inactive alarm is sent with no days, which the device
     * keeps silent.
     */
    public AlarmSettings toAlarmSettings() {
        int mask = 0;
        if (isActiveAlarm) {
            for (int day : getDays()) {
                // Day d sets bit d-1, so days 1 to 7 fill the low seven bits. Example: days {2, 4}
                // give 0b1010, which is 10.
                mask |= 1 << (day - 1);
            }
        }
        // Example: alarmMinute 450 gives hour 7, minute 30.
        return new AlarmSettings(alarmMinute / 60, alarmMinute % 60, mask, isRepeat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order in which CREATOR reads the fields back.
        dest.writeInt(id);
        dest.writeString(objectId);
        dest.writeString(updatedAt);
        dest.writeString(createdAt);
        dest.writeString(alarmTitle);
        dest.writeInt(alarmMinute);
        dest.writeInt(isActiveAlarm ? 1 : 0);
        dest.writeInt(isRepeat ? 1 : 0);
        dest.writeString(uri);
        dest.writeString(days);
    }
}

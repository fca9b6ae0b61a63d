/*
 * A sleep record per day, identified in practice by its date string. The empty constructor serves
 * ORMLite and leaves dbRowId 0 until insert; the full one sets every column. updatedAt is a Joda
 * DateTime, and the other fields are plain values the class never checks against each other.
 */
package com.solrerio.wearables.fsl.sleep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;
import org.joda.time.DateTime;

/**
 * The sleep of one day (date yyyy-MM-dd): minutes slept against the goal, split by sleep state.
 */
@DatabaseTable(tableName = "sleepday")
public class MFSleepDay extends BaseModel {
    /**
     * Unique, so inserting a second row with the same string fails with a SQLException. The
     * comparison is on the exact string, so every writer must use the same yyyy-MM-dd form.
     */
    @DatabaseField(columnName = "date", unique = true)
    protected String date;

    @DatabaseField(columnName = "timezoneOffset")
    protected int timezoneOffset;

    @DatabaseField(columnName = "goalMinutes")
    protected int goalMinutes;

    /**
     * sleepMinutes, goalMinutes and the state distribution are independent values; nothing here
     * makes them add up.
     */
    @DatabaseField(columnName = "sleepMinutes")
    protected int sleepMinutes;

    /**
     * Kept as a string that this class neither parses nor validates.
     */
    @DatabaseField(columnName = "sleepStateDistInMinute")
    protected String sleepStateDistInMinute;

    @DatabaseField(columnName = "updatedAt")
    protected DateTime updatedAt;

    public MFSleepDay() {
    }

    /**
     * Takes every value as given, with no checks.
     */
    public MFSleepDay(String date, int timezoneOffset, int goalMinutes, int sleepMinutes, String sleepStateDistInMinute, DateTime updatedAt) {
        this.date = date;
        this.timezoneOffset = timezoneOffset;
        this.goalMinutes = goalMinutes;
        this.sleepMinutes = sleepMinutes;
        this.sleepStateDistInMinute = sleepStateDistInMinute;
        this.updatedAt = updatedAt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public int getGoalMinutes() {
        return goalMinutes;
    }

    public void setGoalMinutes(int goalMinutes) {
        this.goalMinutes = goalMinutes;
    }

    public int getSleepMinutes() {
        return sleepMinutes;
    }

    public void setSleepMinutes(int sleepMinutes) {
        this.sleepMinutes = sleepMinutes;
    }

    public String getSleepStateDistInMinute() {
        return sleepStateDistInMinute;
    }

    public void setSleepStateDistInMinute(String sleepStateDistInMinute) {
        this.sleepStateDistInMinute = sleepStateDistInMinute;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }
}

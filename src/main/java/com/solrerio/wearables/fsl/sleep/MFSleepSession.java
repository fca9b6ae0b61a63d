/*
 * One row per sleep session, holding the measured start, end, minutes and stage text next to an
 * edited copy of each. The long constructor fills both copies from the measured values, and the
 * short one delegates to it and then adds the sleepV2 flag. The provider finds sessions by the day
 * text, orders them by realStartTime and looks one up by realEndTime, so those three fields act as
 * its keys.
 */
package com.solrerio.wearables.fsl.sleep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;
import org.joda.time.DateTime;

/**
 * One night of sleep (times in epoch seconds): as measured, and as the user edited it.
 */
@DatabaseTable(tableName = "sleepsession")
public class MFSleepSession extends BaseModel {
    /**
     * Set by neither constructor; it stays null until setObjectId is called.
     */
    @DatabaseField(columnName = "objectId")
    protected String objectId;

    /**
     * The only time kept as a long; the start and end fields are int.
     */
    @DatabaseField(columnName = "date")
    protected long date;

    @DatabaseField(columnName = "timezoneOffset")
    protected int timezoneOffset;

    /**
     * Matched exactly by getSleepSessions, so it must use the same text form as the day passed
     * there.
     */
    @DatabaseField(columnName = "day")
    protected String day;

    @DatabaseField(columnName = "deviceSerialNumber")
    protected String deviceSerialNumber;

    @DatabaseField(columnName = "syncTime")
    protected int syncTime;

    /**
     * The short constructor fills this from syncTime; only the long one takes it as a separate
     * value.
     */
    @DatabaseField(columnName = "bookmarkTime")
    protected int bookmarkTime;

    @DatabaseField(columnName = "normalizedSleepQuality")
    protected double normalizedSleepQuality;

    @DatabaseField(columnName = "source")
    protected int source;

    /**
     * getSleepSessions sorts ascending by this column, so the real start, not the edited one,
     * decides the order.
     */
    @DatabaseField(columnName = "realStartTime")
    protected int realStartTime;

    /**
     * getSleepSession looks a session up by this value, so changing editedEndTime does not change
     * which session that lookup finds.
     */
    @DatabaseField(columnName = "realEndTime")
    protected int realEndTime;

    @DatabaseField(columnName = "realSleepMinutes")
    protected int realSleepMinutes;

    /**
     * If parsed with SleepDistribution.getSleepDistributionByString, null, empty or non-array text
     * reads as zero minutes in every stage.
     */
    @DatabaseField(columnName = "realSleepStateDistInMinute")
    protected String realSleepStateDistInMinute;

    /**
     * Starts equal to realStartTime and changes only through setEditedStartTime.
     */
    @DatabaseField(columnName = "editedStartTime")
    protected int editedStartTime;

    @DatabaseField(columnName = "editedEndTime")
    protected int editedEndTime;

    @DatabaseField(columnName = "editedSleepMinutes")
    protected int editedSleepMinutes;

    @DatabaseField(columnName = "editedSleepStateDistInMinute")
    protected String editedSleepStateDistInMinute;

    @DatabaseField(columnName = "sleepStates")
    protected String sleepStates;

    @DatabaseField(columnName = "updatedAt")
    protected DateTime updatedAt;

    @DatabaseField(columnName = "sleepV2")
    protected boolean sleepV2;

    /**
     * Used by ORMLite when reading rows; every field keeps its Java default: null for objects, 0
     * for numbers and false for the flag.
     */
    public MFSleepSession() {
    }

    /**
     * A session entered or edited by the user.
     */
    public MFSleepSession(long date, int timezoneOffset, String day, String deviceSerialNumber, int syncTime, double normalizedSleepQuality, int source,
                          int realStartTime, int realEndTime, int realSleepMinutes, String realSleepStateDistInMinute, String sleepStates,
                          DateTime updatedAt, boolean sleepV2) {
        // syncTime goes into both the syncTime and the bookmarkTime slots, so a session built here
        // with syncTime 1500 also has bookmarkTime 1500.
        this(date, timezoneOffset, day, deviceSerialNumber, syncTime, syncTime, normalizedSleepQuality, source, realStartTime, realEndTime,
                realSleepMinutes, realSleepStateDistInMinute, sleepStates, updatedAt);
        // Assigned after delegation because the long constructor has no sleepV2 parameter and
        // leaves the flag false.
        this.sleepV2 = sleepV2;
    }

    /**
     * A session synced from the watch; the edited values start as the measured ones.
     */
    public MFSleepSession(long date, int timezoneOffset, String day, String deviceSerialNumber, int syncTime, int bookmarkTime, double normalizedSleepQuality,
                          int source, int realStartTime, int realEndTime, int realSleepMinutes, String realSleepStateDistInMinute, String sleepStates,
                          DateTime updatedAt) {
        this.date = date;
        this.timezoneOffset = timezoneOffset;
        this.day = day;
        this.deviceSerialNumber = deviceSerialNumber;
        this.syncTime = syncTime;
        this.bookmarkTime = bookmarkTime;
        this.normalizedSleepQuality = normalizedSleepQuality;
        this.source = source;
        this.realStartTime = realStartTime;
        this.realEndTime = realEndTime;
        this.realSleepMinutes = realSleepMinutes;
        this.realSleepStateDistInMinute = realSleepStateDistInMinute;
        this.sleepStates = sleepStates;
        this.updatedAt = updatedAt;
        // Copying the real values makes an unedited session's edited and real fields match. For
        // example, realStartTime 1000, realEndTime 4000 and 50 minutes yield the same three edited
        // values, and later setters on one side leave the other untouched.
        this.editedStartTime = realStartTime;
        this.editedEndTime = realEndTime;
        this.editedSleepMinutes = realSleepMinutes;
        // Both fields now point at the same String; since Strings are immutable, setting new
        // edited text replaces only the edited reference.
        this.editedSleepStateDistInMinute = realSleepStateDistInMinute;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public int getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(int syncTime) {
        this.syncTime = syncTime;
    }

    public int getBookmarkTime() {
        return bookmarkTime;
    }

    public void setBookmarkTime(int bookmarkTime) {
        this.bookmarkTime = bookmarkTime;
    }

    public double getNormalizedSleepQuality() {
        return normalizedSleepQuality;
    }

    public void setNormalizedSleepQuality(double normalizedSleepQuality) {
        this.normalizedSleepQuality = normalizedSleepQuality;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(int realStartTime) {
        this.realStartTime = realStartTime;
    }

    public int getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(int realEndTime) {
        this.realEndTime = realEndTime;
    }

    public int getRealSleepMinutes() {
        return realSleepMinutes;
    }

    public void setRealSleepMinutes(int realSleepMinutes) {
        this.realSleepMinutes = realSleepMinutes;
    }

    public String getRealSleepStateDistInMinute() {
        return realSleepStateDistInMinute;
    }

    public void setRealSleepStateDistInMinute(String realSleepStateDistInMinute) {
        this.realSleepStateDistInMinute = realSleepStateDistInMinute;
    }

    public int getEditedStartTime() {
        return editedStartTime;
    }

    /**
     * Changes the edited start only; realStartTime and the ordering done by getSleepSessions stay
     * as they were.
     */
    public void setEditedStartTime(int editedStartTime) {
        this.editedStartTime = editedStartTime;
    }

    public int getEditedEndTime() {
        return editedEndTime;
    }

    public void setEditedEndTime(int editedEndTime) {
        this.editedEndTime = editedEndTime;
    }

    public int getEditedSleepMinutes() {
        return editedSleepMinutes;
    }

    public void setEditedSleepMinutes(int editedSleepMinutes) {
        this.editedSleepMinutes = editedSleepMinutes;
    }

    public String getEditedSleepStateDistInMinute() {
        return editedSleepStateDistInMinute;
    }

    public void setEditedSleepStateDistInMinute(String editedSleepStateDistInMinute) {
        this.editedSleepStateDistInMinute = editedSleepStateDistInMinute;
    }

    public String getSleepStates() {
        return sleepStates;
    }

    public void setSleepStates(String sleepStates) {
        this.sleepStates = sleepStates;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isSleepV2() {
        return sleepV2;
    }

    public void setSleepV2(boolean sleepV2) {
        this.sleepV2 = sleepV2;
    }
}

/*
 * A persisted sleep goal row: minutes and a timezone offset for one day given as text. The
 * provider treats the date as the row's key, keeping one goal per date by deleting before it
 * inserts.
 */
package com.solrerio.wearables.fsl.sleep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * The sleep goal in minutes set on a day (yyyy-MM-dd).
 */
@DatabaseTable(tableName = "sleepgoal")
public class MFSleepGoal extends BaseModel {
    /**
     * Compared as plain text, so two spellings of the same day count as different dates.
     */
    @DatabaseField(columnName = "date")
    protected String date;

    @DatabaseField(columnName = "minutes")
    protected int minutes;

    @DatabaseField(columnName = "timezoneOffset")
    protected int timezoneOffset;

    /**
     * ORMLite builds rows through this no-argument constructor when reading.
     */
    public MFSleepGoal() {
    }

    public MFSleepGoal(String date, int minutes, int timezoneOffset) {
        this.date = date;
        this.minutes = minutes;
        this.timezoneOffset = timezoneOffset;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }
}

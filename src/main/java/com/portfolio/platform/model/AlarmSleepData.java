package com.portfolio.platform.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds a wake-up period as epoch milliseconds, formatted in the default locale and time zone.
 */
public class AlarmSleepData implements Serializable {
    /**
     * Formatter for Month Day Display
     */
    public final static SimpleDateFormat DEF_FORMAT_MONTH_DAY = new SimpleDateFormat("MMM d");
    /**
     * Formatter for Hour Minute AM/PM Display
     */
    public final static SimpleDateFormat DEF_FORMAT_HOUR_MINUTE_AM = new SimpleDateFormat("hh:mm aaa");
    /**
     * Start time of period when wake up
     */
    public long startTime;
    /**
     * End time of period when wake up
     */
    public long endTime;

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStringEndDate() {
        return DEF_FORMAT_MONTH_DAY.format(new Date(endTime));
    }

    public String getStringEndTime() {
        return DEF_FORMAT_HOUR_MINUTE_AM.format(new Date(endTime));
    }

    public String getStringStartDate() {
        return DEF_FORMAT_MONTH_DAY.format(new Date(startTime));
    }

    public String getStringStartTime() {
        return DEF_FORMAT_HOUR_MINUTE_AM.format(new Date(startTime));
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Both times are 0 here, which formats as the epoch.
     */
    public AlarmSleepData() {
        this.startTime = 0;
        this.endTime = 0;
    }

    public AlarmSleepData(long startTime, long endTime) {
        this.endTime = endTime;
        this.startTime = startTime;
    }
}

/*
 * One row per counted tap, tied to its goal by the goalTracking column the provider filters on.
 * The provider reads events in trackedAt order, groups them by date and matches them against exact
 * trackedAt values.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One tap counted towards a goal: when it was tracked and on which day (yyyyMMdd).
 */
@DatabaseTable(tableName = "goaltrackingevent")
public class GoalTrackingEvent extends BaseGoalTrackingRecord {
    @DatabaseField(columnName = "uri")
    protected String uri;

    /**
     * The numeric order of a yyyyMMdd int is day order, so between(startDay, endDay) selects whole
     * days.
     */
    @DatabaseField(columnName = "date")
    protected int date;

    /**
     * Matched exactly by getGoalTrackingEventByTrackingTimes; if two rows hold equal values, both
     * are returned.
     */
    @DatabaseField(columnName = "trackedAt")
    protected long trackedAt;

    @DatabaseField(columnName = "counter")
    protected int counter;

    @DatabaseField(columnName = "autoDetected")
    protected boolean autoDetected;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public long getTrackedAt() {
        return trackedAt;
    }

    public void setTrackedAt(long trackedAt) {
        this.trackedAt = trackedAt;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public boolean isAutoDetected() {
        return autoDetected;
    }

    public void setAutoDetected(boolean autoDetected) {
        this.autoDetected = autoDetected;
    }
}

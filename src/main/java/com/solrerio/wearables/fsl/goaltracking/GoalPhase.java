/*
 * Maps one row of the "goalphase" table: a period in which a goal was active, with start and end
 * stored as numbers and as day texts, linked to its goal through the base record.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stretch of time in which a goal was active; an end date of 0 means it still is.
 */
@DatabaseTable(tableName = "goalphase")
public class GoalPhase extends BaseGoalTrackingRecord {
    /**
     * The numeric start; stored next to startDay and kept in step with it only by callers.
     */
    @DatabaseField(columnName = "startDate")
    protected long startDate;

    @DatabaseField(columnName = "endDate")
    protected long endDate;

    /**
     * Free text stored as given; no format is checked here.
     */
    @DatabaseField(columnName = "startDay")
    protected String startDay;

    @DatabaseField(columnName = "endDay")
    protected String endDay;

    /**
     * ORMLite builds rows through this constructor before filling the fields.
     */
    public GoalPhase() {
    }

    /**
     * Sets the goal link from the base record; the id is left at 0 for the database to assign.
     */
    public GoalPhase(long startDate, long endDate, String startDay, String endDay, GoalTracking goalTracking) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.startDay = startDay;
        this.endDay = endDay;
        this.goalTracking = goalTracking;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getEndDay() {
        return endDay;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }
}

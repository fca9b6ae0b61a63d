/*
 * Maps one row of the "sampleday" table: steps, calories and distance for one calendar day, with
 * the time zone id and offset it was recorded in and a link to that day's step goal.
 * FitnessProviderImpl.saveSampleDay stores the goal before the day so the link names an existing
 * row.
 */
package com.solrerio.wearables.fsl.fitness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * The activity totals of one day (month 1-12) with the goal that day had.
 */
@DatabaseTable(tableName = "sampleday")
public class SampleDay extends BaseModel {
    @DatabaseField(columnName = "year")
    protected int year;

    /**
     * Stored as 1 to 12, the same convention as DailyGoal.
     */
    @DatabaseField(columnName = "month")
    protected int month;

    @DatabaseField(columnName = "day")
    protected int day;

    @DatabaseField(columnName = "timezoneId")
    protected String timezoneId;

    /**
     * Kept as recorded together with timezoneId; this class does no time arithmetic with it.
     */
    @DatabaseField(columnName = "dstOffset")
    protected int dstOffset;

    /**
     * A double, unlike DailyGoal's int steps, so fractional totals are kept.
     */
    @DatabaseField(columnName = "steps")
    protected double steps;

    @DatabaseField(columnName = "calories")
    protected double calories;

    @DatabaseField(columnName = "distance")
    protected double distance;

    /**
     * Auto-refreshed, so the goal is read with the day; null when the day has none.
     */
    @DatabaseField(columnName = "goal", foreign = true, foreignAutoRefresh = true)
    protected DailyGoal goal;

    /**
     * ORMLite builds rows through this constructor before filling the fields.
     */
    public SampleDay() {
    }

    /**
     * Leaves goal null, so getStepGoal gives 0 until setGoal is called.
     */
    public SampleDay(int year, int month, int day, String timezoneId, int dstOffset, double steps, double calories, double distance) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.timezoneId = timezoneId;
        this.dstOffset = dstOffset;
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public int getDstOffset() {
        return dstOffset;
    }

    public void setDstOffset(int dstOffset) {
        this.dstOffset = dstOffset;
    }

    public double getSteps() {
        return steps;
    }

    public void setSteps(double steps) {
        this.steps = steps;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public DailyGoal getGoal() {
        return goal;
    }

    public void setGoal(DailyGoal goal) {
        this.goal = goal;
    }

    /**
     * The day's step goal, 0 when the day has none.
     */
    public int getStepGoal() {
        return goal == null ? 0 : goal.getSteps();
    }
}

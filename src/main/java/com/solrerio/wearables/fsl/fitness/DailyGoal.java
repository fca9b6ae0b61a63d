/*
 * Maps one row of the "dailygoal" table: a step goal that applies from the given calendar day on.
 * FitnessProviderImpl folds the three date parts into one sortable number to find the goal in
 * force today.
 */
package com.solrerio.wearables.fsl.fitness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;

/**
 * The step goal set for one day (month 1-12).
 */
@DatabaseTable(tableName = "dailygoal")
public class DailyGoal extends BaseModel {
    @DatabaseField(columnName = "year")
    protected int year;

    /**
     * Stored as 1 to 12, so it lines up with Calendar.MONTH plus one in getTodayStepGoal.
     */
    @DatabaseField(columnName = "month")
    protected int month;

    @DatabaseField(columnName = "day")
    protected int day;

    /**
     * The value getTodayStepGoal and SampleDay.getStepGoal return.
     */
    @DatabaseField(columnName = "steps")
    protected int steps;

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

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}

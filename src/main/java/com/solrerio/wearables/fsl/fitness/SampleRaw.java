/*
 * Maps one row of the "sampleraw" table: steps, calories and distance measured between a start and
 * an end time, with a helper for the interval's length.
 */
package com.solrerio.wearables.fsl.fitness;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.solrerio.wearables.fsl.shared.BaseModel;
import java.util.Date;

/**
 * Activity measured over one interval.
 */
@DatabaseTable(tableName = "sampleraw")
public class SampleRaw extends BaseModel {
    /**
     * Stored by ORMLite as a date column; null until set.
     */
    @DatabaseField(columnName = "startTime")
    protected Date startTime;

    @DatabaseField(columnName = "endTime")
    protected Date endTime;

    @DatabaseField(columnName = "steps")
    protected double steps;

    @DatabaseField(columnName = "calories")
    protected double calories;

    @DatabaseField(columnName = "distance")
    protected double distance;

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    /**
     * Length of the interval in milliseconds.
     */
    public long getDuration() {
        // A missing bound gives 0 rather than throwing.
        if (startTime == null || endTime == null) {
            return 0;
        }
        // A start of 1000 ms and end of 61000 ms gives 60000; an end before the start gives a
        // negative result.
        return endTime.getTime() - startTime.getTime();
    }
}

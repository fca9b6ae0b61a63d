/*
 * Holds one day's step, calorie and distance totals with their time zone and DST offset in public
 * fields that the parser fills directly; the getters only read those fields.
 */
package com.portfolio.platform.model;

import org.joda.time.DateTime;

/**
 * One day of fitness totals as the server sends it in /fitness/sample-days ("date" as
 * "yyyy-MM-dd").
 */
public class FitnessDayData {
    public DateTime date;
    public String timezoneId;
    public int dstOffset;
    /**
     * The totals are doubles, so steps may arrive as fractions, and nothing here rounds them.
     */
    public double steps;
    public double calories;
    public double distance;

    public DateTime getDate() {
        return date;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public int getDstOffset() {
        return dstOffset;
    }

    public double getSteps() {
        return steps;
    }

    public double getCalories() {
        return calories;
    }

    public double getDistance() {
        return distance;
    }
}

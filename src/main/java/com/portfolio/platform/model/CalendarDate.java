package com.portfolio.platform.model;

import java.util.Calendar;
import java.util.Date;

/**
 * Pairs a date with one of the goal-status constants below; mType is not checked against them.
 */
public class CalendarDate {
    public final static int NO_DATA = 0;
    public final static int GOAL_UNMET = 1;
    public final static int GOAL_MET = 2;
    public final static int END_GOAL = 3;
    public Date mDate;
    public int mType;

    public CalendarDate() {
        mDate = Calendar.getInstance().getTime();
        mType = NO_DATA;
    }

    public Date getDate() {
        return mDate;
    }

    public CalendarDate(Date date, int type) {
        // Calls the default constructor first, then overwrites both fields.
        this();
        mDate = date;
        mType = type;
    }

    public int getType() {
        return mType;
    }

    public void setDate(Date date) {
        mDate = date;
    }

    public void setType(int type) {
        mType = type;
    }
}

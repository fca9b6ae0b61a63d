/*
 * Plain holder with three values fixed at construction, plus a rect and a colour that drawing code
 * writes afterwards; the count is exposed three ways, as value, as amount and as a text label.
 */
package com.solrerio;

import android.graphics.RectF;

import java.util.Calendar;

/**
 * One week's bar of the weekly goal chart: how many times the goal was done that week, the week's
 * last day, and which phase of the goal the week falls in (one-based; -1 when the goal did not run
 * that week). The chart fills in where the bar is drawn and its colour.
 */
public class GoalBarData {
    public final int value;
    public final long timeInMillis;
    public final int phaseIndex;
    /**
     * Allocated once per bar and returned by reference, so callers change it in place with set()
     * rather than replacing it.
     */
    public final RectF rect = new RectF();
    public int color;

    public GoalBarData(int value, long timeInMillis, int phaseIndex) {
        this.value = value;
        this.timeInMillis = timeInMillis;
        this.phaseIndex = phaseIndex;
    }

    public int getValue() {
        return value;
    }

    public int getAmount() {
        return value;
    }

    public String getAmountLabel() {
        return String.valueOf(value);
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public int getPhaseIndex() {
        return phaseIndex;
    }

    /**
     * Builds a new Calendar in the default time zone on each call, so the same millis can fall on
     * a different day in another zone.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar;
    }

    /**
     * The week's last day as day of month.
     */
    public String getDayLabel() {
        // No padding is added; for example, millis that fall on the 7th give "7".
        return String.valueOf(getCalendar().get(Calendar.DAY_OF_MONTH));
    }

    public RectF getRect() {
        return rect;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}

/*
 * A subclass of GeneralCalendarView that exposes its colour fields under the names the step
 * screens use, plus a Calendar for the month shown.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Calendar;

/**
 * The month grid of step days: the month shown, and the colours its cells take, read from the
 * same attributes as {@link GeneralCalendarView} and paired as its setAdapter pairs them (days
 * after today in the weekday colour, earlier days in the day colour, days without data in the
 * incompleted colour).
 */
public class CalendarView extends GeneralCalendarView {
    /**
     * Starts at the moment the view is created. getCurrentCalendar returns this same instance, so
     * changes a caller makes to it show up here.
     */
    public Calendar currentCalendar = Calendar.getInstance();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Calendar getCurrentCalendar() {
        return this.currentCalendar;
    }

    public int getUpcomingTextColor() {
        return this.weekdayTextColor;
    }

    public int getPreviousTextColor() {
        return this.dayTextColor;
    }

    public int getNoDataColor() {
        return this.incompletedColor;
    }
}

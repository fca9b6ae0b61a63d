/*
 * newInstance sets the inherited date field directly on a fresh instance rather than through an
 * arguments Bundle.
 */
package com.solrerio;

import java.util.Date;

/**
 * One page of the sleep pager: the bar chart of the sleep sessions of one day.
 */
public class SleepDayFragment2 extends SleepPageContract {

    public static SleepDayFragment2 newInstance(Date date) {
        SleepDayFragment2 fragment = new SleepDayFragment2();
        fragment.date = date;
        return fragment;
    }
}

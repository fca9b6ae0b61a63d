/*
 * newInstance gives the fragment an empty arguments Bundle and keeps the listener in a plain
 * field. onDateSelected lets the base class handle the pick first, then forwards the date to the
 * listener if one is set.
 */
package com.solrerio;

import android.os.Bundle;

import com.portfolio.platform.fragment.activity.BaseDailyCubicLineHistoryActivityFragment;
import com.portfolio.platform.fragment.activity.DailyHistoryActivityFragment;

import java.util.Date;

/**
 * Second page of the activity dashboard: the day's steps as a cubic line chart. The day picked in
 * the chart is handed to the dashboard's date listener.
 */
public class SleepHistoryFragment extends BaseDailyCubicLineHistoryActivityFragment {
    /**
     * Held only in a field, not in the arguments. An instance the system recreates without
     * newInstance has it null, and forwarding is then skipped.
     */
    public DailyHistoryActivityFragment.DateChangeListener dateChangeListener;

    public static SleepHistoryFragment newInstance(DailyHistoryActivityFragment.DateChangeListener listener) {
        SleepHistoryFragment fragment = new SleepHistoryFragment();
        fragment.setArguments(new Bundle());
        fragment.dateChangeListener = listener;
        return fragment;
    }

    @Override
    public void onDateSelected(Date date) {
        super.onDateSelected(date);
        if (dateChangeListener != null) {
            dateChangeListener.onDateChanged(date);
        }
    }
}

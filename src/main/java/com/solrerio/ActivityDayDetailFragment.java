/*
 * newInstance stores the day under the "date" key of the fragment's arguments, so the day is kept
 * when the system recreates the fragment.
 */
package com.solrerio;

import android.os.Bundle;

import java.util.Date;

/**
 * One page of the activity day pager: the steps of one day as a cubic line chart.
 */
public class ActivityDayDetailFragment extends BaseFitnessDayFragment {

    public static ActivityDayDetailFragment newInstance(Date date) {
        ActivityDayDetailFragment fragment = new ActivityDayDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("date", date);
        fragment.setArguments(arguments);
        return fragment;
    }
}

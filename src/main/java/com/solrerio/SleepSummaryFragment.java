/*
 * Adds nothing to the base bar-chart fragment but a factory: newInstance attaches an empty
 * arguments bundle and stores the date-change listener on the inherited listener field.
 */
package com.solrerio;

import android.os.Bundle;

import com.portfolio.platform.fragment.sleep.BaseDailyBarChartHistorySleepFragment;
import com.portfolio.platform.fragment.sleep.DailyHistorySleepFragment;

/**
 * Second page of the sleep dashboard: the night's sleep as a bar chart of its sessions.
 */
public class SleepSummaryFragment extends BaseDailyBarChartHistorySleepFragment {

    public static SleepSummaryFragment newInstance(DailyHistorySleepFragment.DateChangeListener listener) {
        SleepSummaryFragment fragment = new SleepSummaryFragment();
        fragment.setArguments(new Bundle());
        // The listener is kept on a field, not in the bundle, so a fragment the system recreates
        // from its arguments alone comes back without it.
        fragment.listener = listener;
        return fragment;
    }
}

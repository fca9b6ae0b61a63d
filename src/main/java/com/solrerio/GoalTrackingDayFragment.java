/*
 * Shows one day of a goal's history as "count / target". newInstance stores the date and goal in
 * fields, not in the fragment's arguments. A copy rebuilt by the framework therefore has both set
 * to null, and onCreateView then leaves the count text as inflated.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;

import java.util.Date;
import java.util.List;

/**
 * One day's page of a goal's day history: how many times the goal was done that day, out of its
 * target.
 */
public class GoalTrackingDayFragment extends Fragment {
    public Date selectedDate;
    public GoalTracking goalTracking;

    public static GoalTrackingDayFragment newInstance(Date date, GoalTracking goalTracking) {
        GoalTrackingDayFragment fragment = new GoalTrackingDayFragment();
        fragment.selectedDate = date;
        fragment.goalTracking = goalTracking;
        return fragment;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_tracking_day, container, false);
        if (goalTracking != null && selectedDate != null) {
            ((TextView) view.findViewById(R.id.tv_goal_day_count)).setText(countEvents() + " / " + goalTracking.getTarget());
        }
        return view;
    }

    /**
     * Sums the counters of the goal's events on the selected day.
     */
    public final int countEvents() {
        // formatDateKey's result must parse as an int, or parseInt throws NumberFormatException.
        // Passing the same key as both bounds limits the query to the selected day.
        int dayKey = Integer.parseInt(DateHelper2.formatDateKey(selectedDate));
        // The goal is looked up by its local getId(), not by a server id.
        SparseArray<List<GoalTrackingEvent>> events = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTrackingEvent(dayKey, dayKey, goalTracking.getId());
        int total = 0;
        for (int i = 0; i < events.size(); i++) {
            for (GoalTrackingEvent event : events.valueAt(i)) {
                // Counters are summed rather than events counted: events with counters 1, 2 and 1
                // give 4, shown as "4 / 5" for a target of 5.
                total += event.getCounter();
            }
        }
        return total;
    }
}

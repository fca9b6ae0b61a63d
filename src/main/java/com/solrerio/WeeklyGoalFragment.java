package com.solrerio;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.evlaria.chart.lib.WeeklyGoalBarChart;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.chart.ModifiedWeeklyGoalBarChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows one bar per week of a month for a goal and broadcasts which days of a touched week had
 * events.
 */
public class WeeklyGoalFragment extends Fragment implements BarClickListener {
    public Calendar calendar;
    public ModifiedWeeklyGoalBarChart chart;
    public AsyncTask<GoalTracking, Void, Void> loadTask;
    public GoalTracking goalTracking;
    public View rootView;

    public static WeeklyGoalFragment newInstance(GoalTracking goalTracking, Calendar calendar) {
        WeeklyGoalFragment weeklyGoalFragment = new WeeklyGoalFragment();
        weeklyGoalFragment.calendar = calendar;
        weeklyGoalFragment.goalTracking = goalTracking;
        return weeklyGoalFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            // State is restored only on the first view creation; later calls return the cached
            // rootView.
            if (bundle != null) {
                if (this.goalTracking == null) {
                    this.goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(bundle.getLong("goalId", -1));
                }
                long savedTime = bundle.getLong("date", 0);
                // 0 means no date was saved, so the calendar passed to newInstance is kept.
                if (savedTime != 0) {
                    Calendar instance = Calendar.getInstance(Locale.US);
                    this.calendar = instance;
                    instance.setTimeInMillis(savedTime);
                }
            }
            View inflate = layoutInflater.inflate(R.layout.fragment_month_view_weekly_goal, viewGroup, false);
            this.rootView = inflate;
            this.chart = (ModifiedWeeklyGoalBarChart) inflate.findViewById(R.id.wgbc_chart);
            this.chart.setOnBarClickListener(this);
            this.chart.setThisMonthCalendar(this.calendar);
            // Starts loading before setRetainInstance, so loadTask is set before onPause or onStop
            // read it.
            loadWeeklyData();
            setRetainInstance(true);
        }
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // loadTask must be set already; these callbacks assume onCreateView ran first.
        if (!this.loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.loadTask.isCancelled()) {
            loadWeeklyData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        GoalTracking tracking = this.goalTracking;
        if (tracking != null) {
            bundle.putLong("goalId", tracking.getId());
        }
        // calendar must not be null here, or saving state throws.
        bundle.putLong("date", this.calendar.getTimeInMillis());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!this.loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
    }

    @Override
    public void onPressed(int index, float x, float y) {
        // Stays empty with weekValue -1 when no bar is at the index.
        ArrayList weekDays = new ArrayList();
        int weekValue = -1;
        GoalBarData bar = this.chart.getBar(index);
        if (bar != null) {
            weekValue = bar.getValue();
            long barTime = bar.getTimeInMillis();
            Calendar instance = Calendar.getInstance(Locale.US);
            instance.setTimeInMillis(barTime);
            // Field 7 is day of week and field 5 day of month: the week runs from the US first day
            // of week to six days later.
            instance.set(7, instance.getFirstDayOfWeek());
            Date weekStart = instance.getTime();
            instance.add(5, 6);
            Date weekEnd = instance.getTime();
            // Date keys are parsed as ints to form the provider's query range.
            int startKey = Integer.parseInt(DateHelper2.formatDateKey(weekStart));
            int endKey = Integer.parseInt(DateHelper2.formatDateKey(weekEnd));
            SparseArray<List<GoalTrackingEvent>> goalTrackingEvent = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTrackingEvent(startKey, endKey, this.goalTracking.getId());
            int size = goalTrackingEvent.size();
            for (int day = 0; day < size; day++) {
                int dayCount = 0;
                for (GoalTrackingEvent event : goalTrackingEvent.valueAt(day)) {
                    dayCount += event.getCounter();
                }
                // Only days with a positive counter total are listed, sorted ascending.
                if (dayCount > 0) {
                    weekDays.add(Integer.valueOf(goalTrackingEvent.keyAt(day)));
                }
            }
            Collections.sort(weekDays);
        }
        Intent intent = new Intent("weekly_goal_chart_touch_down");
        intent.putIntegerArrayListExtra("week_days", weekDays);
        intent.putExtra("week_value", weekValue);
        // Sent as a global broadcast from the activity, so the fragment must be attached.
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onMoved(int index, float x, float y) {
    }

    @Override
    public void onReleased(int index) {
        Intent intent = new Intent("weekly_goal_chart_touch_up");
        getActivity().sendBroadcast(intent);
    }

    public final void loadWeeklyData() {
        AsyncTask<GoalTracking, Void, Void> asyncTask = new AsyncTask<GoalTracking, Void, Void>() {
            public int weekCount;
            public List<GoalBarData> weeks = new ArrayList();

            @Override
            public Void doInBackground(GoalTracking... goalTrackings) {
                if (goalTrackings.length > 0 && goalTrackings[0] != null) {
                    GoalTracking goalTracking = goalTrackings[0];
                    List<String> weekKeys = GoalTrackingHelper.getWeekKeys(AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId()));
                    Calendar calendar = (Calendar) WeeklyGoalFragment.this.calendar.clone();
                    // Starts from the 1st of the month, then moves back to the first day of that
                    // week.
                    calendar.set(5, 1);
                    // forces the calendar to recompute its fields
                    calendar.getTime();
                    int firstDayOfWeek = calendar.getFirstDayOfWeek();
                    calendar.set(7, firstDayOfWeek);
                    for (int week = 0; week < this.weekCount; week++) {
                        Calendar weekCalendar = (Calendar) calendar.clone();
                        // Field 3 is week of year, so each bar covers the week after the previous
                        // one.
                        weekCalendar.add(3, week);
                        // The week runs from the first day of week to six days later; the bar's
                        // time is the last day.
                        weekCalendar.set(7, firstDayOfWeek);
                        Date weekStart = weekCalendar.getTime();
                        weekCalendar.add(5, 6);
                        Date weekEnd = weekCalendar.getTime();
                        String logTag = "tag";
                        StringBuilder sb = new StringBuilder();
                        sb.append("------------------ w=");
                        sb.append(weekStart);
                        sb.append(", to=");
                        sb.append(weekEnd);
                        Log.d(logTag, sb.toString());
                        int countEvents = WeeklyGoalFragment.this.countGoalEvents(weekStart, weekEnd);
                        String weekKey = DateHelper2.formatWeekKey(weekStart);
                        // Phase number is one-based; -1 marks a week with no goal phase.
                        int phaseIndex = weekKeys.contains(weekKey) ? weekKeys.indexOf(weekKey) + 1 : -1;
                        this.weeks.add(new GoalBarData(countEvents, weekCalendar.getTimeInMillis(), phaseIndex));
                    }
                }
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // weekCount is read on the main thread before the background loop uses it.
                this.weekCount = WeeklyGoalBarChart.getWeekCount(WeeklyGoalFragment.this.calendar);
            }

            @Override
            public void onPostExecute(Void result) {
                // The goal line is set only with a goal; bars are set either way, empty if no goal
                // was passed.
                if (WeeklyGoalFragment.this.goalTracking != null) {
                    WeeklyGoalFragment.this.chart.setGoalValue(WeeklyGoalFragment.this.goalTracking.getTarget());
                    WeeklyGoalFragment.this.chart.setGoalLineText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.goal_tracking_weekly_frequency), Integer.valueOf(WeeklyGoalFragment.this.goalTracking.getTarget())));
                }
                WeeklyGoalFragment.this.chart.setBars(this.weeks);
            }
        };
        this.loadTask = asyncTask;
        asyncTask.execute(this.goalTracking);
    }

    /**
     * Sums every event counter from the from date's key to the to date's key.
     */
    public final int countGoalEvents(Date from, Date to) {
        int startKey = Integer.parseInt(DateHelper2.formatDateKey(from));
        int endKey = Integer.parseInt(DateHelper2.formatDateKey(to));
        SparseArray<List<GoalTrackingEvent>> goalTrackingEvent = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTrackingEvent(startKey, endKey, this.goalTracking.getId());
        int size = goalTrackingEvent.size();
        int total = 0;
        for (int day = 0; day < size; day++) {
            for (GoalTrackingEvent event : goalTrackingEvent.valueAt(day)) {
                total += event.getCounter();
            }
        }
        return total;
    }
}

package com.solrerio;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.fitness.DailyGoal;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.chart.lib.EAActivityWeeklyChart;
import com.evlaria.chart.lib.EAWeeklyChart;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityWeekFragment extends BaseFitnessWeekFragment {

    public static final String TAG5 = ActivityWeekFragment.class.getSimpleName();
    public EAActivityWeeklyChart weeklyChart2;

    /**
     * The date is set on the field directly and also stored in the arguments bundle.
     */
    public static BaseFitnessWeekFragment newInstance(Date date) {
        ActivityWeekFragment fragment = new ActivityWeekFragment();
        fragment.selectedDate = date;
        Bundle arguments = new Bundle();
        arguments.putSerializable("date", date);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void addBar(final List<BarModel> barModels, final int intenseValue) {
    }

    @Override
    public void updateWeeklyChart(final boolean shouldClear, final boolean shouldAnimate, final boolean shouldUpdateProfile) {
        // Skips work when the fragment is detached, since the chart task and the callbacks need a
        // host.
        if (getHost() == null) {
            return;
        }
        MFLogger.d(TAG5, "Inside " + TAG5 + ".updateWeeklyChart - clean=" + shouldClear + ", animate=" + shouldAnimate);
        // Clears the old chart and cancels any running task first, so a stale task cannot post
        // bars over this update.
        clearChart();
        cancelUpdateTask();
        chartTask = new AsyncTask<Void, Void, Void>() {
            public List<BarModel> barModels = new ArrayList<>();

            @Override
            public Void doInBackground(Void... voids) {
                Calendar calendarSelected = DateHelper2.toCalendar(selectedDate);
                int defaultGoal = FitnessHelper.getInstance().getStepGoal(calendarSelected.getTime());
                // Falls back to 10000 steps when no goal is stored for the selected date.
                if (defaultGoal == 0) {
                    defaultGoal = 10000;
                }
                int intenseValue = defaultGoal;
                // Called with -1 before any bars exist; the override here does nothing.
                addBar(barModels, -1);
                List<Integer> stepGoals = new ArrayList<>();
                // In clear mode the chart gets seven empty bars and none of the goal fields are
                // computed.
                if (shouldClear) {
                    for (int i = 0; i < 7; i++) {
                        BarModel barModel = new BarModel("");
                        barModel.addPoint(new BarPoint(0.0f, 0));
                        barModels.add(barModel);
                    }
                } else {
                    List<List<SampleRaw>> listListRealData = getWeekSamples();
                    for (List<SampleRaw> realDataQuery : listListRealData) {
                        int sumStep = 0;
                        if (realDataQuery.size() > 0) {
                            for (SampleRaw data : realDataQuery) {
                                sumStep += data.getSteps();
                            }
                            // maxStep only ever grows, even across repeated updates; it holds the
                            // highest daily total seen.
                            if (sumStep > maxStep) {
                                maxStep = sumStep;
                            }
                        }
                    }
                    // Get goal
                    Calendar today = Calendar.getInstance(Locale.US);
                    Calendar startWeek = Calendar.getInstance(Locale.US);
                    startWeek.setTime(selectedDate);
                    // Moves to the locale's first day of the week; endWeek is six days later,
                    // capped at today so future days are not queried.
                    startWeek.set(Calendar.DAY_OF_WEEK, startWeek.getFirstDayOfWeek());
                    Calendar endWeek = (Calendar) startWeek.clone();
                    endWeek.add(Calendar.DAY_OF_MONTH, 6);
                    if (DateHelper2.isAfterDay(endWeek.getTime(), today.getTime())) {
                        endWeek = today;
                    }
                    List<DailyGoal> goals = FitnessHelper.getInstance().getDailyGoals(startWeek.getTime(), endWeek.getTime());
                    // Recomputed without the 10000 fallback, so defaultGoal can become 0 again
                    // here.
                    defaultGoal = FitnessHelper.getInstance().getStepGoal(calendarSelected.getTime());
                    maxGoal = defaultGoal;
                    Calendar currentDay = (Calendar) startWeek.clone();
                    // Starts one day early because the loop advances currentDay before using it.
                    currentDay.add(Calendar.DAY_OF_MONTH, -1);
                    int goalIndex = 0;
                    // Assumes goals are sorted by date. goalIndex moves forward only on a match
                    // and stops at the last entry, so a day before an unmatched goal keeps the
                    // previous goalValue.
                    boolean getCurrentGoal = goals.size() > 0;
                    int totalSizeGoal = goals.size() - 1;
                    // A day without its own goal keeps the previous day's goal
                    int goalValue = defaultGoal;
                    // Get the step goal for each day of week
                    for (int i = 0; i < 7; i++) {
                        currentDay.add(Calendar.DAY_OF_MONTH, 1);
                        if (getCurrentGoal) {
                            DailyGoal dailyGoal = goals.get(goalIndex);
                            Calendar goalDate = Calendar.getInstance(Locale.US);
                            // The month is 1-based in DailyGoal and 0-based in Calendar, hence the
                            // -1.
                            goalDate.set(dailyGoal.getYear(), dailyGoal.getMonth() - 1, dailyGoal.getDay());
                            if (DateHelper2.isSameDay(goalDate.getTime(), currentDay.getTime())) {
                                goalValue = dailyGoal.getSteps();
                                maxGoal = goalValue > maxGoal ? goalValue : maxGoal;
                                if (goalIndex < totalSizeGoal) {
                                    goalIndex++;
                                }
                            }
                        }
                        // A zero goal is shown as the highest goal seen so far.
                        stepGoals.add(goalValue == 0 ? maxGoal : goalValue);
                        if (DateHelper2.isToday(currentDay.getTime())) {
                            currentStepGoal = goalValue;
                            // todayIndex is 1-based: i = 0 gives 1.
                            todayIndex = i + 1;
                        }
                    }
                    if (maxGoal == 0) {
                        maxGoal = FitnessHelper.getInstance().getDefaultStepGoal();
                    }
                    goalLeftStr = formatSteps(defaultGoal);
                    if (barModels.size() > 0) {
                        barModels.get(0).setGoal((float) defaultGoal);
                    }
                    for (int i = 0; i < listListRealData.size(); i++) {
                        List<SampleRaw> day = listListRealData.get(i);
                        int lightStep = 0;
                        int moderateStep = 0;
                        int intenseStep = 0;
                        for (int j = 0; j < day.size(); j++) {
                            double step = day.get(j).getSteps();
                            // The duration is in milliseconds and whole minutes are kept; a sample
                            // under one minute counts as one minute. The pace thresholds are steps per
                            // minute: under 70 is light, under 140 moderate, otherwise intense.
                            // For example, 1200 steps in 10 minutes is 120, which is moderate.
                            int time = Math.max(1, (int) (day.get(j).getDuration() / 1000 / 60));
                            double peak = step / time;
                            if (peak < 70) {
                                lightStep += step;
                            } else if (peak < 140) {
                                moderateStep += step;
                            } else {
                                intenseStep += step;
                            }
                        }
                        // Rounds the larger of maxGoal and maxStep up to a whole thousand. For
                        // example, 12345 becomes 13000.
                        int max = (int) (1000 * Math.ceil(((double) (maxGoal > maxStep ? maxGoal : maxStep)) / 1000.D));
                        Calendar date = Calendar.getInstance(Locale.US);
                        // Bar labels count from the first day of the current week, not the week of
                        // the selected date.
                        date.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek() + i);
                        BarModel barModel = new BarModel(getDayName(date));
                        barModel.addPoint(new BarPoint(toBarHeight(lightStep, max), lightColor));
                        barModel.addPoint(new BarPoint(toBarHeight(moderateStep, max), moderateColor));
                        barModel.addPoint(new BarPoint(toBarHeight(intenseStep, max), intenseColor));
                        // Assumes the sample list has no more than seven days, one per entry in
                        // stepGoals.
                        barModel.setGoal((float) stepGoals.get(i));
                        barModels.add(barModel);
                    }
                    // The goal on the right is the last day's goal. When it equals the selected
                    // date's goal, the left label is blanked below.
                    intenseValue = stepGoals.get(stepGoals.size() - 1);
                    goalRightStr = formatSteps(intenseValue);
                    maxGoalText = formatSteps(maxGoal);
                }
                addBar(barModels, intenseValue);
                if (defaultGoal == intenseValue) {
                    goalLeftStr = "";
                }
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                // Runs on the UI thread and reads the fields filled in by doInBackground.
                showChartData(maxGoal, maxStep, maxGoalText, shouldAnimate, barModels);
                if (!shouldUpdateProfile) {
                    broadcastChartModeWithOptions(selectedDate, true, 0, true, shouldClear, shouldAnimate);
                }
            }
        };
        chartTask.execute();
    }

    @Override
    public void clearChart() {
        weeklyChart2.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per view lifecycle; onDestroyView releases it, so a retained
        // instance inflates it again on the new activity's context.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fitness_week, container, false);
            weeklyChart2 = (EAActivityWeeklyChart) rootView.findViewById(R.id.weekly_fitness_chart);
            int verticalPosition = SharedPreferencesHelper.getInstance().getInt("dashboardVerticalViewpagerIndex", 0);
            boolean didUpdateStepsRecently = FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK);
            // Starts with an empty chart when the steps were updated recently and this page is not
            // at vertical index 2; otherwise it loads the data.
            if (verticalPosition != 2 && didUpdateStepsRecently) {
                updateWeeklyChart(true, false, true);
            } else {
                updateWeeklyChart(false, false, true);
            }
            setupBarClickListener();
            setRetainInstance(true);
        }
        return rootView;
    }

    @Override
    public void setupBarClickListener() {
        weeklyChart2.setOnTouchListener(new EAWeeklyChart.OnChartTouchListener() {
            @Override
            public void onBarSelected(int selectedIndex) {
                Calendar calendarSelected = Calendar.getInstance(Locale.US);
                calendarSelected.setTime(selectedDate);
                broadcastChartMode(selectedDate, false, selectedIndex);
                isTimerRunning = false;
            }

            @Override
            public void onSelectionCleared() {
                broadcastChartMode(selectedDate, true, 0);
            }
        });
    }

    @Override
    public void showChartData(final int totalGoals, final int totalStepsOfWeek, String maxGoalText, final boolean shouldAnimate, final List<BarModel> barModels) {
        // The display maximum is fixed at 8; the real goal and step totals are passed separately.
        weeklyChart2.setMaxValue(8.0f);
        weeklyChart2.setMaxRealGoal(totalGoals);
        weeklyChart2.setMaxRealValue(totalStepsOfWeek);
        weeklyChart2.setBarModels(barModels);
    }
}

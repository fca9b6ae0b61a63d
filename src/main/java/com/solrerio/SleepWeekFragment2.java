package com.solrerio;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.chart.lib.EASleepWeeklyChart;
import com.evlaria.chart.lib.EAWeeklyChart;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.enums.LastUpdatedType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Weekly sleep chart drawn with EASleepWeeklyChart. Data is built on a background task and pushed
 * to the chart on the main thread.
 */
public class SleepWeekFragment2 extends SleepWeekFragment {
    public static final String TAG11 = SleepWeekFragment2.class.getSimpleName();
    public EASleepWeeklyChart weeklyChart3;

    public static SleepWeekFragment2 newInstance(Date date) {
        SleepWeekFragment2 fragment = new SleepWeekFragment2();
        // The date is set on the field and also stored in the arguments under "date".
        fragment.date = date;
        Bundle args = new Bundle();
        args.putSerializable("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override // com.solrerio.SleepWeekFragment
    public void addEmptyBar(List<BarModel> bars, int goal) {
    }

    @Override // com.solrerio.SleepWeekFragment
    public void clearChart() {
        this.weeklyChart3.clear();
    }

    @Override // com.solrerio.SleepWeekFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and loaded only once. setRetainInstance(true) keeps the fragment,
        // and with it the cached rootView, across configuration changes.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_sleep_week, container, false);
            this.weeklyChart3 = (EASleepWeeklyChart) this.rootView.findViewById(R.id.weekly_sleep_chart);
            int verticalIndex = SharedPreferencesHelper.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0);
            boolean lastUpdatedChanged = SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_WEEK);
            // Placeholder bars are drawn only when the pager index is not 2 and the last-updated
            // state changed. Otherwise real week data is loaded.
            if (verticalIndex != 2 && lastUpdatedChanged) {
                updateWeeklyChart(true, false, true);
            } else {
                updateWeeklyChart(false, false, true);
            }
            setupBarClickListener();
            setRetainInstance(true);
        }
        return this.rootView;
    }

    @Override // com.solrerio.SleepWeekFragment
    public void setupBarClickListener() {
        this.weeklyChart3.setOnTouchListener(new EAWeeklyChart.OnChartTouchListener() {
            @Override // com.evlaria.chart.lib.EAWeeklyChart.a
            public void onBarSelected(int index) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(SleepWeekFragment2.this.date);
                SleepWeekFragment2.this.loadDataForDate(SleepWeekFragment2.this.date, false, index);
            }

            @Override // com.evlaria.chart.lib.EAWeeklyChart.a
            public void onSelectionCleared() {
                SleepWeekFragment2.this.loadDataForDate(SleepWeekFragment2.this.date, true, 0);
            }
        });
    }

    @Override // com.solrerio.SleepWeekFragment
    public void updateGoalLine(int maxGoal, int maxValue, String bottomText, boolean animate, List<BarModel> bars) {
        // The chart's scale is fixed at 8.0, while the real goal and maximum in minutes are passed
        // separately.
        this.weeklyChart3.setMaxValue(8.0f);
        this.weeklyChart3.setMaxRealGoal(maxGoal);
        this.weeklyChart3.setMaxRealValue(maxValue);
        this.weeklyChart3.setBarModels(bars);
    }

    @Override // com.solrerio.SleepWeekFragment
    public void updateWeeklyChart(final boolean clean, final boolean animate, final boolean skipModeChange) {
        // Does nothing when the fragment is not attached to a host.
        if (getHost() != null) {
            MFLogger.d(TAG11, "Inside " + TAG11 + ".updateWeeklyChart - clean=" + clean + ", animate=" + animate);
            // The chart is cleared and any running update cancelled before a new task replaces
            // this.updateTask.
            clearChart();
            cancelUpdateTask();
            this.updateTask = new AsyncTask<Void, Void, Void>() {
                public List<BarModel> barModels = new ArrayList<>();

                @Override // android.os.AsyncTask
                public Void doInBackground(Void... params) {
                    int maxSleep;
                    int maxGoal;
                    int currentGoal;
                    Calendar calendar = DateHelper2.getCalendar(SleepWeekFragment2.this.date);
                    int lastSleepGoalFromDate = SleepSessionManager.getInstance().getLastSleepGoalFromDate(calendar.getTime());
                    SleepWeekFragment2.this.addEmptyBar(this.barModels, -1);
                    // Clean mode draws seven empty-labelled zero bars. The max fields and goal
                    // texts are left as they were.
                    if (clean) {
                        for (int i = 0; i < 7; i++) {
                            BarModel barModel = new BarModel("");
                            barModel.addBarPoint(new BarPoint(0.0f, 0));
                            this.barModels.add(barModel);
                        }
                        currentGoal = lastSleepGoalFromDate;
                    } else {
                        List<MFSleepDay> sleepDaysInWeek = SleepSessionManager.getInstance().getSleepDaysInWeek(SleepWeekFragment2.this.date);
                        // Maxima are reset before the scan. Null days are skipped.
                        SleepWeekFragment2.this.maxGoalMinutes = 0;
                        SleepWeekFragment2.this.maxSleepMinutes = 0;
                        for (MFSleepDay day : sleepDaysInWeek) {
                            if (day != null) {
                                int goalMinutes = day.getGoalMinutes();
                                int sleepMinutes = day.getSleepMinutes();
                                if (SleepWeekFragment2.this.maxGoalMinutes < goalMinutes) {
                                    maxGoal = goalMinutes;
                                } else {
                                    maxGoal = SleepWeekFragment2.this.maxGoalMinutes;
                                }
                                SleepWeekFragment2.this.maxGoalMinutes = maxGoal;
                                if (SleepWeekFragment2.this.maxSleepMinutes < sleepMinutes) {
                                    maxSleep = sleepMinutes;
                                } else {
                                    maxSleep = SleepWeekFragment2.this.maxSleepMinutes;
                                }
                                SleepWeekFragment2.this.maxSleepMinutes = maxSleep;
                            }
                        }
                        // When no day has a goal, the last stored goal is used so the goal line
                        // still has a height.
                        if (SleepWeekFragment2.this.maxGoalMinutes == 0) {
                            SleepWeekFragment2.this.maxGoalMinutes = SleepSessionManager.getInstance().getLastSleepGoal2();
                        }
                        // formatDuration takes seconds, so 480 minutes is passed as 28800.
                        SleepWeekFragment2.this.goalLeftText = DateHelper2.formatDuration(lastSleepGoalFromDate * 60);
                        // The list holds only what addEmptyBar put in, so with this class's
                        // addEmptyBar it is still empty here.
                        if (this.barModels.size() > 0) {
                            this.barModels.get(0).setGoalValue((float) lastSleepGoalFromDate);
                        }
                        // The clone is stepped back one day so the first add(5, 1) lands on the
                        // week's first date. Field 5 is Calendar.DAY_OF_MONTH.
                        Calendar dayCalendar = (Calendar) calendar.clone();
                        dayCalendar.add(5, -1);
                        int dayIndex = 0;
                        currentGoal = lastSleepGoalFromDate;
                        while (dayIndex < 7) {
                            dayCalendar.add(5, 1);
                            BarModel dayBar = new BarModel(SleepWeekFragment2.this.getDayName(dayCalendar));
                            MFSleepDay sleepDay = null;
                            Iterator<MFSleepDay> it = sleepDaysInWeek.iterator();
                            while (it.hasNext()) {
                                MFSleepDay next = it.next();
                                // Days match on the date-only value, and the first match wins.
                                if (next != null && next.getDate().equals(DateHelper2.getDateOnly(dayCalendar.getTime()))) {
                                    sleepDay = next;
                                    break;
                                }
                            }
                            // chart scale rounded up to whole two-hour steps
                            int chartMax = (int) (Math.ceil(Math.max(SleepWeekFragment2.this.maxGoalMinutes, SleepWeekFragment2.this.maxSleepMinutes) / 120.0) * 120.0);
                            if (sleepDay != null) {
                                SleepDistribution distribution = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
                                dayBar.addBarPoint(new BarPoint(SleepWeekFragment2.this.scaleToChart(distribution.getDeep(), chartMax), SleepWeekFragment2.this.restfulColor));
                                dayBar.addBarPoint(new BarPoint(SleepWeekFragment2.this.scaleToChart(distribution.getLight(), chartMax), SleepWeekFragment2.this.lightSleepColor));
                                dayBar.addBarPoint(new BarPoint(SleepWeekFragment2.this.scaleToChart(distribution.getAwake(), chartMax), SleepWeekFragment2.this.awakeColor));
                                // The goal carries forward, so days without data reuse the goal of
                                // the last day that had one, starting from lastSleepGoalFromDate.
                                currentGoal = sleepDay.getGoalMinutes();
                            } else {
                                dayBar.addBarPoint(new BarPoint(0.0f, SleepWeekFragment2.this.restfulColor));
                                dayBar.addBarPoint(new BarPoint(0.0f, SleepWeekFragment2.this.lightSleepColor));
                                dayBar.addBarPoint(new BarPoint(0.0f, SleepWeekFragment2.this.awakeColor));
                            }
                            dayBar.setGoalValue((float) currentGoal);
                            this.barModels.add(dayBar);
                            if (DateHelper2.isToday(dayCalendar.getTime())) {
                                SleepWeekFragment2.this.goalMinutes = currentGoal;
                                // The index is 1-based, so the third bar gives 3.
                                SleepWeekFragment2.this.currentDayIndex = dayIndex + 1;
                            }
                            dayIndex++;
                        }
                        // The right label shows the goal of the last day processed, and the bottom
                        // label shows the week's largest goal.
                        SleepWeekFragment2.this.goalRightText = DateHelper2.formatDuration(currentGoal * 60);
                        SleepWeekFragment2.this.lineBottomText = DateHelper2.formatDuration(SleepWeekFragment2.this.maxGoalMinutes * 60);
                    }
                    SleepWeekFragment2.this.addEmptyBar(this.barModels, currentGoal);
                    // When the goal never changed, the left label is blanked so only one goal
                    // value shows.
                    if (lastSleepGoalFromDate == currentGoal) {
                        SleepWeekFragment2.this.goalLeftText = "";
                    }
                    return null;
                }

                @Override // android.os.AsyncTask
                public void onPostExecute(Void result) {
                    SleepWeekFragment2.this.updateGoalLine(SleepWeekFragment2.this.maxGoalMinutes, SleepWeekFragment2.this.maxSleepMinutes, SleepWeekFragment2.this.lineBottomText, animate, this.barModels);
                    if (!skipModeChange) {
                        SleepWeekFragment2.this.sendChangeModeIntent(SleepWeekFragment2.this.date, true, 0, true, clean, animate);
                    }
                }
            };
            this.updateTask.execute(new Void[0]);
        }
    }
}

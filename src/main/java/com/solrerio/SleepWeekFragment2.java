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
        SleepWeekFragment2 sleepWeekFragment2 = new SleepWeekFragment2();
        // The date is set on the field and also stored in the arguments under "date".
        sleepWeekFragment2.date = date;
        Bundle bundle = new Bundle();
        bundle.putSerializable("date", date);
        sleepWeekFragment2.setArguments(bundle);
        return sleepWeekFragment2;
    }

    @Override // com.solrerio.SleepWeekFragment
    public void addEmptyBar(List<BarModel> list, int goal) {
    }

    @Override // com.solrerio.SleepWeekFragment
    public void clearChart() {
        this.weeklyChart3.clear();
    }

    @Override // com.solrerio.SleepWeekFragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // The view is inflated and loaded only once. setRetainInstance(true) keeps the fragment,
        // and with it the cached rootView, across configuration changes.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_sleep_week, viewGroup, false);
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
            public void onBarSelected(int i) {
                Calendar instance = Calendar.getInstance();
                instance.setTime(SleepWeekFragment2.this.date);
                SleepWeekFragment2.this.loadDataForDate(SleepWeekFragment2.this.date, false, i);
            }

            @Override // com.evlaria.chart.lib.EAWeeklyChart.a
            public void onSelectionCleared() {
                SleepWeekFragment2.this.loadDataForDate(SleepWeekFragment2.this.date, true, 0);
            }
        });
    }

    @Override // com.solrerio.SleepWeekFragment
    public void updateGoalLine(int maxGoal, int maxValue, String bottomText, boolean animate, List<BarModel> list) {
        // The chart's scale is fixed at 8.0, while the real goal and maximum in minutes are passed
        // separately.
        this.weeklyChart3.setMaxValue(8.0f);
        this.weeklyChart3.setMaxRealGoal(maxGoal);
        this.weeklyChart3.setMaxRealValue(maxValue);
        this.weeklyChart3.setBarModels(list);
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
                public Void doInBackground(Void... voidArr) {
                    int maxSleep;
                    int maxGoal;
                    int currentGoal;
                    Calendar calendar = DateHelper2.getCalendar(SleepWeekFragment2.this.date);
                    int lastSleepGoalFromDate = SleepSessionManager.getInstance().getLastSleepGoalFromDate(calendar.getTime());
                    SleepWeekFragment2.this.addEmptyBar(this.barModels, -1);
                    // Clean mode draws seven empty-labelled zero bars. The max fields and goal
                    // texts are left as they were.
                    if (clean) {
                        for (int i4 = 0; i4 < 7; i4++) {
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
                        for (MFSleepDay mFSleepDay : sleepDaysInWeek) {
                            if (mFSleepDay != null) {
                                int goalMinutes = mFSleepDay.getGoalMinutes();
                                int sleepMinutes = mFSleepDay.getSleepMinutes();
                                SleepWeekFragment2 sleepWeekFragment2 = SleepWeekFragment2.this;
                                if (sleepWeekFragment2.maxGoalMinutes < goalMinutes) {
                                    maxGoal = goalMinutes;
                                } else {
                                    maxGoal = sleepWeekFragment2.maxGoalMinutes;
                                }
                                sleepWeekFragment2.maxGoalMinutes = maxGoal;
                                SleepWeekFragment2 sleepWeekFragment22 = SleepWeekFragment2.this;
                                if (sleepWeekFragment22.maxSleepMinutes < sleepMinutes) {
                                    maxSleep = sleepMinutes;
                                } else {
                                    maxSleep = sleepWeekFragment22.maxSleepMinutes;
                                }
                                sleepWeekFragment22.maxSleepMinutes = maxSleep;
                            }
                        }
                        SleepWeekFragment2 sleepWeekFragment23 = SleepWeekFragment2.this;
                        // When no day has a goal, the last stored goal is used so the goal line
                        // still has a height.
                        if (sleepWeekFragment23.maxGoalMinutes == 0) {
                            sleepWeekFragment23.maxGoalMinutes = SleepSessionManager.getInstance().getLastSleepGoal2();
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
                        Calendar calendar2 = (Calendar) calendar.clone();
                        calendar2.add(5, -1);
                        int dayIndex = 0;
                        currentGoal = lastSleepGoalFromDate;
                        while (dayIndex < 7) {
                            calendar2.add(5, 1);
                            BarModel barModel3 = new BarModel(SleepWeekFragment2.this.getDayName(calendar2));
                            MFSleepDay sleepDay = null;
                            Iterator<MFSleepDay> it = sleepDaysInWeek.iterator();
                            while (it.hasNext()) {
                                MFSleepDay next = it.next();
                                // Days match on the date-only value, and the first match wins.
                                if (next != null && next.getDate().equals(DateHelper2.getDateOnly(calendar2.getTime()))) {
                                    sleepDay = next;
                                    break;
                                }
                            }
                            SleepWeekFragment2 sleepWeekFragment24 = SleepWeekFragment2.this;
                            // chart scale rounded up to whole two-hour steps
                            int ceil = (int) (Math.ceil(Math.max(sleepWeekFragment24.maxGoalMinutes, sleepWeekFragment24.maxSleepMinutes) / 120.0) * 120.0);
                            if (sleepDay != null) {
                                SleepDistribution sleepDistributionByString = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
                                barModel3.addBarPoint(new BarPoint(SleepWeekFragment2.this.scaleToChart(sleepDistributionByString.getDeep(), ceil), SleepWeekFragment2.this.restfulColor));
                                barModel3.addBarPoint(new BarPoint(SleepWeekFragment2.this.scaleToChart(sleepDistributionByString.getLight(), ceil), SleepWeekFragment2.this.lightSleepColor));
                                barModel3.addBarPoint(new BarPoint(SleepWeekFragment2.this.scaleToChart(sleepDistributionByString.getAwake(), ceil), SleepWeekFragment2.this.awakeColor));
                                // The goal carries forward, so days without data reuse the goal of
                                // the last day that had one, starting from lastSleepGoalFromDate.
                                currentGoal = sleepDay.getGoalMinutes();
                            } else {
                                barModel3.addBarPoint(new BarPoint(0.0f, SleepWeekFragment2.this.restfulColor));
                                barModel3.addBarPoint(new BarPoint(0.0f, SleepWeekFragment2.this.lightSleepColor));
                                barModel3.addBarPoint(new BarPoint(0.0f, SleepWeekFragment2.this.awakeColor));
                            }
                            barModel3.setGoalValue((float) currentGoal);
                            this.barModels.add(barModel3);
                            if (DateHelper2.isToday(calendar2.getTime())) {
                                SleepWeekFragment2 sleepWeekFragment25 = SleepWeekFragment2.this;
                                sleepWeekFragment25.goalMinutes = currentGoal;
                                // The index is 1-based, so the third bar gives 3.
                                sleepWeekFragment25.currentDayIndex = dayIndex + 1;
                            }
                            dayIndex++;
                        }
                        // The right label shows the goal of the last day processed, and the bottom
                        // label shows the week's largest goal.
                        SleepWeekFragment2.this.goalRightText = DateHelper2.formatDuration(currentGoal * 60);
                        SleepWeekFragment2 sleepWeekFragment26 = SleepWeekFragment2.this;
                        sleepWeekFragment26.lineBottomText = DateHelper2.formatDuration(sleepWeekFragment26.maxGoalMinutes * 60);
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
                    SleepWeekFragment2 sleepWeekFragment2 = SleepWeekFragment2.this;
                    sleepWeekFragment2.updateGoalLine(sleepWeekFragment2.maxGoalMinutes, sleepWeekFragment2.maxSleepMinutes, sleepWeekFragment2.lineBottomText, animate, this.barModels);
                    if (!skipModeChange) {
                        SleepWeekFragment2 sleepWeekFragment22 = SleepWeekFragment2.this;
                        sleepWeekFragment22.sendChangeModeIntent(sleepWeekFragment22.date, true, 0, true, clean, animate);
                    }
                }
            };
            this.updateTask.execute(new Void[0]);
        }
    }
}

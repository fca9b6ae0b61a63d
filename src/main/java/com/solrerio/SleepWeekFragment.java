package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.chart.ModifiedSleepWeeklyBarChart;
import com.portfolio.platform.enums.LastUpdatedType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that displays the week's sleep data in a bar chart.
 */
public abstract class SleepWeekFragment extends Fragment {

    /**
     * Used as the log tag in updateWeeklyChart.
     */
    public final static String TAG = SleepWeekFragment.class.getSimpleName();

    /**
     * True from the moment a bar click starts the 500 ms timer until that timer finishes, so an
     * unselect inside that window cancels the pending detail view.
     */
    public boolean isTimerRunning = false;
    // Process for user clicking on Bar
    public CountDownTimer clickTimer;

    public SleepWeekFragment() {
    }

    /**
     * Largest daily goal, in minutes, across the loaded week. It is reset and recomputed on every
     * chart update and then serves as the scale base.
     */
    public int maxGoalMinutes;
    /**
     * Largest daily actual sleep, in minutes, across the loaded week. Together with maxGoalMinutes
     * it sets the bar height scale.
     */
    public int maxSleepMinutes;

    public ModifiedSleepWeeklyBarChart weeklyChart;
    /**
     * currentDayIndex is today's bar position counting the leading empty bar, so a week starting
     * today gives 1. goalMinutes is set only when today falls in the shown week.
     */
    public int currentDayIndex, goalMinutes;
    public int restfulColor;
    public int lightSleepColor;
    public int awakeColor;

    /**
     * The update task overwrites these goal strings off the main thread, and updateGoalLine reads
     * them afterwards.
     */
    public String goalLeftText = "";
    public String goalRightText = "";
    /**
     * Holds the formatted largest goal. It stays null after a clean update, so the goal line then
     * gets null as its bottom text.
     */
    public String lineBottomText = null;

    public ProcessCircleView processCircle;

    public View rootView;

    /**
     * The day whose week is shown, taken from the "date" argument. Most methods expect it to be
     * non-null.
     */
    public Date date;
    /**
     * At most one update runs at a time: each new update cancels the previous task first.
     */
    public AsyncTask<Void, Void, Void> updateTask;

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancel the pending task before unregistering so a late result does not touch a detached
        // fragment.
        cancelUpdateTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStatusReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sleepDataReceiver);
    }

    /**
     * Refreshes the chart when a sync succeeds.
     */
    public BroadcastReceiver syncStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Syncs only bring in recent data, so weeks other than the current one ignore sync
            // status.
            if (!DateHelper2.isInCurrentWeek(date)) {
                return;
            }
            SyncState syncStatus = (SyncState) intent
                    .getSerializableExtra("SYNC_STATUS");
            // If the extra is missing, syncStatus is null and the switch throws a
            // NullPointerException.
            switch (syncStatus) {
                case SYNCING_SUCCESS:
                    refreshAfterSync();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reloads only when the manager flags the weekly sleep view as stale. The 100 ms delay lets
     * the current frame finish before the chart is cleared.
     */
    public void scheduleChartRefresh(final boolean animate) {
        if (SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_WEEK)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadData(false, animate);
                }
            }, 100);

        }
    }



    /**
     * Reloads the chart when downloaded sleep days cover the shown date.
     */
    public BroadcastReceiver sleepDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The range comes as two date strings. The end is widened to the end of its day, so
            // the shown date counts when it falls anywhere inside the range.
            String startDateStr = intent.getStringExtra("activity_sample_raw_data_start_date");
            String endDateStr = intent.getStringExtra("activity_sample_raw_data_end_date");
            Date startDate;
            try {
                startDate = DateHelper2.parseDateStrict(startDateStr);
                Date endDate = DateHelper2.getEndOfDay(DateHelper2.parseDateStrict(endDateStr));
                // The range bounds are inclusive: a start or end equal to the shown date still
                // triggers a reload.
                if ((startDate.before(date) || startDate.equals(date)) && (endDate.after(date) || endDate.equals(date))) {
                    reloadData(false, false);

                    // Tell the detail view to re-read from the database, because new data just
                    // arrived for this date.
                    sendChangeModeIntent(date, true, 0, true, false, false);
                }
            } catch (ParseException e) {
                // An unparsable range only skips the reload; the receiver stays registered.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(syncStatusReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(sleepDataReceiver, new IntentFilter("action.download.sleepday.success"));
        // After a retained fragment is re-attached, an empty chart means the earlier load never
        // finished, so load again. The chart is null before the first onCreateView.
        if(weeklyChart != null && weeklyChart.getData().size() == 0)
        {
            reloadData(false, false);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            date = (Date) getArguments().getSerializable("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is built once and reused, because the instance is retained (setRetainInstance
        // below). Later calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sleep_week, container, false);
            weeklyChart = (ModifiedSleepWeeklyBarChart) rootView.findViewById(R.id.weekly_fitness_chart);
            // Bars are scaled to 8 units (see scaleToChart), so a maximum of 10 leaves headroom
            // above the tallest bar.
            weeklyChart.setMaxValue(10f);
            weeklyChart.setMaxValueForLine(8f);
            weeklyChart.setLineBottomText(null);
            weeklyChart.setChangeColorWhenTouchingOn(false);
            restfulColor = getResources().getColor(R.color.Graph_Chart_Restful);
            lightSleepColor = getResources().getColor(R.color.Graph_Chart_Sleep_Light);
            awakeColor = getResources().getColor(R.color.Graph_Chart_Awake);
            weeklyChart.setLegendColor(PortfolioApp.getInstance().getResources().getColor(R.color.bodySleepCopy));
            weeklyChart.setmLineColor(PortfolioApp.getInstance().getResources().getColor(R.color.bodySleepCopy));
            weeklyChart.setmLineTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.bodySleepCopy));
            weeklyChart.setBarBottomColor(restfulColor);
            weeklyChart.setBarCenterColor(lightSleepColor);
            weeklyChart.setBarTopColor(awakeColor);
            weeklyChart.setSelectedColor(restfulColor);

            int viewPagerIndex = SharedPreferencesHelper.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0);
            boolean needUpdate = SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_WEEK);
            // Page index 2 is read as the visible position. It and a fresh cache both skip the
            // clean (empty-bar) first pass.
            if (viewPagerIndex == 2 || !needUpdate) {
                updateWeeklyChart(false, false, true);
            } else {
                updateWeeklyChart(true, false, true);
            }

            setupBarClickListener();

            setRetainInstance(true);
        }
        return rootView;
    }

    /**
     * Never called from onCreateView, so it always broadcasts the mode change once the load ends.
     */
    public final void reloadData(boolean clean, boolean animate) {
        updateWeeklyChart(clean, animate, false);
    }


    public void clearChart(){
        weeklyChart.clear();
    }

    public Date getDate() {
        return date;
    }

    public void initProcessCircle() {
        // The process circle is sized for 6 units and takes the chart's current bar width.
        processCircle = new ProcessCircleView(getActivity(), (FrameLayout) rootView.findViewById(R.id.fl_process_circle_container), 6, weeklyChart.getBarWidth());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the current week uses the user's live goal. It reloads when that goal has changed
        // since the last load, but only if a goal was ever recorded (goalMinutes > 0).
        if (DateHelper2.isInCurrentWeek(date)) {
            MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
            if (user != null) {
                int goalCurrentSleep = user.getCurrentSleepGoal();
                if (goalCurrentSleep != this.goalMinutes && this.goalMinutes > 0) {
                    reloadData(false, false);
                }
            }
        }
    }

    public void refreshAfterSync() {
        boolean needUpdate = SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_WEEK);
        if (needUpdate) {
            // When page 2 is showing, animate the reload in place. Otherwise, clear the detail
            // view first and then reload with empty bars.
            int dashboardIndex = SharedPreferencesHelper.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0);
            if (dashboardIndex == 2) {
                reloadData(false, needUpdate);
                sendChangeModeIntent(date, true, 0, true, false, true);
            } else {
                sendChangeModeIntent(date, true, 0, true, true, false);
                reloadData(true, false);
            }
        }
    }

    public void setupBarClickListener() {
        this.initProcessCircle();
        this.weeklyChart.setOnBarClickedListener(new BarClickListener() {
            @Override
            public void onPressed(final int barIndex, final float x, final float y) {
                // Wait 500 ms before showing details so that a quick unselect can cancel the
                // click.
                clickTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Big circle
                        BarModel model = weeklyChart.getData().get(barIndex);
                        List<BarPoint> points = model.getPoints();
                        if (points.size() > 0) {
                            float totalWaterHeight = 0;
                            for (int i = 0; i < points.size(); i++) {
                                // Stack heights are summed so the circle can be placed half the
                                // bar's height above the touch point, minus 100 px.
                                totalWaterHeight += points.get(i).getBounds().height();
                            }
                            processCircle.showAt(x + points.get(0).getBounds().width(), y - totalWaterHeight / 2 - 100, 100);
                        }

                        // Center text
                        Calendar current = Calendar.getInstance(Locale.US);
                        current.setTime(date);
                        // Bar 0 is the leading empty bar, so the day offset sent as "delta" is
                        // barIndex - 1.
                        loadDataForDate(date, false, barIndex - 1);

                        isTimerRunning = false;
                    }
                };
                clickTimer.start();
                isTimerRunning = true;
            }

            @Override
            public void onMoved(int i, float v, float v1) {

            }

            @Override
            public void onReleased(int i) {
                // An unselect inside the click window only cancels the timer. After the window, it
                // goes back to general mode and hides the circle.
                if (isTimerRunning) {
                    clickTimer.cancel();
                } else {

                    loadDataForDate(date, true, 0);
                    processCircle.removeFromParent();
                }
            }
        });

    }

    /**
     * Cancel the AsyncTask if currently running
     */
    public void cancelUpdateTask() {
        if (updateTask != null) {
            updateTask.cancel(true);
        }
    }

    /**
     * Load the data for date.
     *
     * @param date        Date to load the data.
     * @param isGeneral   Whether the general mode is shown.
     * @param currentTime Offset sent as "delta".
     */
    public void loadDataForDate(Date date, boolean isGeneral, int currentTime) {
        sendChangeModeIntent(date, isGeneral, currentTime, false, false, false);
    }

    public void sendChangeModeIntent(Date date, boolean isGeneral, int currentTime, boolean forceGetFromDatabase, boolean flagClean, boolean playTextViewAnimation) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.setTime(date);
        Intent changeModeIntent = new Intent();
        changeModeIntent.setAction("action.change.mode.graph.sleep");
        //The Calendar counts months 0-11 internally, but displays 1-12. when dealing with dates we need to use the internal representation
        changeModeIntent.putExtra("is_general_mode", isGeneral);
        // 1996 is passed unchanged as the view type flag; receivers match on it.
        changeModeIntent.putExtra("flag_view_type", 1996);
        changeModeIntent.putExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so January is sent as 0.
        changeModeIntent.putExtra("month", calendar.get(Calendar.MONTH));
        changeModeIntent.putExtra("year", calendar.get(Calendar.YEAR));
        changeModeIntent.putExtra("delta", currentTime);
        changeModeIntent.putExtra("flag_clean", flagClean);
        changeModeIntent.putExtra("playTextViewAnimation", playTextViewAnimation);
        changeModeIntent.putExtra("forcegettingfromdatabase", forceGetFromDatabase);

        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(changeModeIntent);
    }

    /**
     * Update the goal line in chart.
     *
     * @param totalGoal      the goal value.
     * @param totalActual    the actual value.
     * @param goalTextBottom The text of goal.
     * @param animate        Whether if animation is needed.
     */
    public void updateGoalLine(int totalGoal, int totalActual, String goalTextBottom, final boolean animate, final List<BarModel> myBars) {
        weeklyChart.setMaxGoal(totalGoal);
        // Goals of 100 minutes or more use the formatted text. Smaller goals show the raw minute
        // count.
        if (totalGoal >= 100) {
            weeklyChart.setLineBottomText(goalTextBottom);
        } else
            weeklyChart.setLineBottomText(totalGoal + "");
        weeklyChart.setGoalLeftStr(goalLeftText);
        weeklyChart.setGoalRigthStr(goalRightText);
        // When actual sleep exceeds the goal, the line drops below full height. For example, goal
        // 480 and actual 600 give 480/600*8 = 6.4.
        if (totalActual > totalGoal) {
            weeklyChart.setMaxValueForLine(scaleToChart(totalGoal, totalActual));
        } else {
            weeklyChart.setMaxValueForLine(8f);
        }
        if (animate) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    weeklyChart.setBars(myBars, false);
                    weeklyChart.startBarAnimation(6, 25L);
                    SleepSessionManager.getInstance().refreshLastUpdated(LastUpdatedType.SLEEP_WEEK);
                }
            }, 100);

        } else {
            weeklyChart.updateBars(myBars);
        }
    }

    /**
     * Add one empty data to chart.
     *
     * @param mBars      the list of data.
     * @param goalTarget the goal target.
     */
    public void addEmptyBar(List<BarModel> mBars, int goalTarget) {
        // Padding bar with a single zero point, so the chart shows empty space at either end of
        // the week.
        BarModel bm = new BarModel("");
        bm.addPoint(new BarPoint(0, 0));
        // -1 means no goal value is set.
        if (goalTarget != -1) {
            bm.setGoalValue(goalTarget);
        }
        mBars.add(bm);
    }

    /**
     * Update the weekly chart.
     *
     * @param clean   Whether only empty bars are shown.
     * @param animate Whether the bars are animated.
     */
    public void updateWeeklyChart(final boolean clean, final boolean animate, final boolean flagFromOnCreateView) {
        // Skip when not attached: the task below needs resources and posts results to the
        // fragment.
        if (getHost() == null) {
            return;
        }
        MFLogger.d(TAG, "Inside " + TAG + ".updateWeeklyChart - clean=" + clean + ", animate=" + animate);
        // Clear and cancel first so an earlier task cannot write its bars after this one starts.
        clearChart();
        cancelUpdateTask();
        final SleepWeekFragment fragment = this;
        updateTask = new AsyncTask<Void, Void, Void>() {

            public List<BarModel> bars = new ArrayList<>();

            @Override
            protected Void doInBackground(Void... voids) {
                Calendar todayInSelectedWeek = DateHelper2.getStartOfWeek(date);
                int totalGoal = SleepSessionManager.getInstance().getLastSleepGoalFromDate(todayInSelectedWeek.getTime());
                // A missing goal falls back to 480.
                if (totalGoal == 0){
                    totalGoal = 480;
                }
                maxGoalMinutes = 0;
                maxSleepMinutes = 0;

                // Layout is always one leading empty bar, seven day bars, then one trailing empty
                // bar: nine in total.
                addEmptyBar(bars, -1);
                if (clean) {
                    for (int i = 0; i < 7; i++) {
                        final BarModel bm = new BarModel("");
                        bm.addPoint(new BarPoint(0, 0));
                        bars.add(bm);
                    }
                } else {
                    List<MFSleepDay> sleepDays = SleepSessionManager.getInstance().getSleepDaysInWeek(date);
                    maxGoalMinutes = 0;
                    maxSleepMinutes = 0;
                    for (MFSleepDay sleepDay : sleepDays) {
                        if (sleepDay != null) {
                            int sleepGoal = sleepDay.getGoalMinutes();
                            int sleepActual = sleepDay.getSleepMinutes();
                            if (maxGoalMinutes < sleepGoal) {
                                maxGoalMinutes = sleepGoal;
                            }
                            if (maxSleepMinutes < sleepActual) {
                                maxSleepMinutes = sleepActual;
                            }
                        }
                    }

                    // If no day in the week has a goal, use the current goal so the scale base is
                    // not zero.
                    if (maxGoalMinutes == 0) {
                        maxGoalMinutes = SleepSessionManager.getInstance().getLastSleepGoal2();
                    }

                    // totalGoal is multiplied by 60 before formatting. With the default of 480
                    // that gives 28800.
                    int minutesInitialGoal = totalGoal * 60;
                    goalLeftText = DateHelper2.formatDuration(minutesInitialGoal);
                    goalLeftText = goalLeftText.toUpperCase();

                    // add initial goal value for chart
                    if (bars.size() > 0) {
                        bars.get(0).setGoalValue(totalGoal);
                    }

                    // Start one day before the week so the first add lands on the first day.
                    Calendar calendar = (Calendar) todayInSelectedWeek.clone();
                    calendar.add(Calendar.DATE, -1);
                    // Generate data for chart by iterating from past to future of 7 days
                    for (int i = 0; i < 7; i++) {
                        calendar.add(Calendar.DATE, 1);
                        MFSleepDay matchingSleepDay = null;
                        for (MFSleepDay sleepDay : sleepDays) {
                            // Compare with the beginning of the day
                            Date beginningOfDay = DateHelper2.getStartOfDay(calendar.getTime());
                            if (sleepDay.getDate().equals(beginningOfDay)) {
                                matchingSleepDay = sleepDay;
                                break;
                            }
                        }

                        BarModel barValue;
                        if (matchingSleepDay == null) {
                            String dayKey = fragment.getDayName(calendar);
                            barValue = createBarData(dayKey, 0, 0, 0, totalGoal, true);
                        } else {
                            // The per-state minutes are parsed from the stored distribution
                            // string.
                            SleepDistribution sleepDistribution = SleepDistribution.getSleepDistributionByString(matchingSleepDay.getSleepStateDistInMinute());

                            String dayKey = fragment.getDayName(calendar);
                            barValue = createBarData(dayKey, sleepDistribution.getDeep(), sleepDistribution.getLight(), sleepDistribution.getAwake(), totalGoal, false);
                        }

                        bars.add(barValue);

                        if (DateHelper2.isToday(calendar.getTime())) {
                            goalMinutes = totalGoal;
                            // The +1 skips the leading empty bar.
                            currentDayIndex = i+1;
                        }
                    }

                    // goal text on the right and maximum goal for the line
                    goalRightText = DateHelper2.formatDuration(minutesInitialGoal);
                    goalRightText = goalRightText.toUpperCase();
                    lineBottomText = DateHelper2.formatDuration(maxGoalMinutes * 60);
                }

                // add last empty bar for the chart
                addEmptyBar(bars, totalGoal);
                // This condition is always true, so goalLeftText always ends up empty.
                if (totalGoal == totalGoal) {
                    goalLeftText = "";
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // Runs on the main thread, where the chart may be touched.
                updateGoalLine(maxGoalMinutes, maxSleepMinutes, lineBottomText, animate, bars);
                // On the first build from onCreateView no broadcast is sent, because the detail
                // view sets itself up.
                if (!flagFromOnCreateView) {
                    sendChangeModeIntent(date, true, 0, true, clean, animate);
                }
            }
        };
        updateTask.execute();
    }

    /**
     * Generate data for chart view with the 3 sleep colors of that day.
     *
     * @param day       the day name for a item in chart
     * @param deep      time deep sleep of that day
     * @param light     time light sleep of that day
     * @param awake     time awake of that day
     * @param maxTime   goal value of the bar
     * @param fakeChart whether only an empty bar is shown
     * @return the bar item is created
     */
    public BarModel createBarData(String day, int deep, int light, int awake, float maxTime, boolean fakeChart) {
        BarModel bar = new BarModel(day);
        if (!fakeChart) {
            // All three parts share one scale base, the larger of the max goal and max sleep. For
            // example, base 600 and 300 deep minutes give 4.0.
            bar.addPoint(new BarPoint(scaleToChart(deep, Math.max(maxGoalMinutes, maxSleepMinutes)), restfulColor));
            bar.addPoint(new BarPoint(scaleToChart(light, Math.max(maxGoalMinutes, maxSleepMinutes)), lightSleepColor));
            bar.addPoint(new BarPoint(scaleToChart(awake, Math.max(maxGoalMinutes, maxSleepMinutes)), awakeColor));
        } else {
            // A day with no data gets one zero-height point so it still takes a slot and carries
            // its goal.
            bar.addPoint(new BarPoint(0, restfulColor));
        }

        bar.setGoalValue(maxTime);
        return bar;
    }

    public String getDayName(Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        PortfolioApp.getInstance().getResources();
        if (Calendar.MONDAY == dayOfWeek) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.monday);
        } else if (Calendar.TUESDAY == dayOfWeek) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.tuesday);
        } else if (Calendar.WEDNESDAY == dayOfWeek) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.wednesday);
        } else if (Calendar.THURSDAY == dayOfWeek) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.thursday);
        } else if (Calendar.FRIDAY == dayOfWeek) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.friday);
        } else if (Calendar.SATURDAY == dayOfWeek) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.saturday);
        } else if (Calendar.SUNDAY == dayOfWeek) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.sunday);
        }
        // Unreachable for valid Calendar values; returns "" as a safe default.
        return "";
    }

    /**
     * Maps value onto an 8-unit scale where totalValue is 8. A totalValue of 0 gives Infinity or
     * NaN, not an exception.
     */
    public float scaleToChart(int value, int totalValue) {
        float ratio = ((float) value) / totalValue;
        float result = ratio * 8;
        return result;
    }
}

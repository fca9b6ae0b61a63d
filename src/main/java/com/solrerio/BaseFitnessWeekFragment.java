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
import com.solrerio.wearables.fsl.fitness.DailyGoal;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.chart.ModifiedSleepWeeklyBarChart;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base fragment for the weekly fitness bar chart.
 */
public abstract class BaseFitnessWeekFragment extends Fragment {
    public static final String TAG = BaseFitnessWeekFragment.class.getSimpleName();

    public static String getLogTag() {
        return TAG;
    }

    public Date selectedDate;
    public AsyncTask<Void, Void, Void> chartTask;
    public boolean isTimerRunning = false;
    public CountDownTimer countDownTimer;
    public ProcessCircleView progressHelper;
    public String goalLeftStr = "";
    public String goalRightStr = "";
    public int lightColor;
    public int moderateColor;
    public int intenseColor;
    public int currentStepGoal;
    public String maxGoalText;
    public int maxGoal;
    public int maxStep;
    public View rootView;
    public ModifiedSleepWeeklyBarChart weeklyChart;
    //index of today's bar in the chart data
    public int todayIndex;
    public BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncState state = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            switch (state) {
                case SYNCING:
                    onSyncing();
                    break;
                case SYNCING_SUCCESS:
                    onSyncSuccess();
                    break;
                case SYNCING_FAILED:
                    onSyncFailed();
                    break;
                default:
                    break;
            }
        }
    };
    public BroadcastReceiver dataDownloadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MFLogger.d(getLogTag(), "Inside dataDownloadedReceiver");
            String startDateStr = intent.getStringExtra("activity_sample_raw_data_start_date");
            String endDateStr = intent.getStringExtra("activity_sample_raw_data_end_date");
            // check if the downloaded date range contains this date, If yes then update chart
            try {
                Date startDate = DateHelper2.parseDateStrict(startDateStr);
                Date endDate = DateHelper2.getEndOfDay(DateHelper2.parseDateStrict(endDateStr));
                // The range check is inclusive at both ends, and the end date is moved to the end
                // of its day so any time on the last downloaded day still counts as inside the
                // range.
                if ((startDate.before(selectedDate) || startDate.equals(selectedDate)) && (endDate.after(selectedDate) || endDate.equals(selectedDate))) {
                    MFLogger.d(getLogTag(), "Inside dataDownloadedReceiver -> update chart");
                    updateWeekChart(false, false); // don't show animation
                    broadcastChartModeWithOptions(selectedDate, true, 0, true, false, false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Creates a new {@link BarModel} with the light, moderate and intense step parts of a day
     *
     * @param name day label
     * @param goal goal of the day
     * @return the bar model
     */
    public BarModel createBarModel(String name, int lightStep, int moderateStep, int intenseStep, int goal) {
        BarModel barModel = new BarModel(name);
        // All three parts are scaled against the larger of the week's top goal and top daily step
        // total, so the tallest day or goal maps to a height of 8.
        barModel.addPoint(new BarPoint(toBarHeight(lightStep, Math.max(maxGoal, maxStep)), lightColor));
        barModel.addPoint(new BarPoint(toBarHeight(moderateStep, Math.max(maxGoal, maxStep)), moderateColor));
        barModel.addPoint(new BarPoint(toBarHeight(intenseStep, Math.max(maxGoal, maxStep)), intenseColor));
        barModel.setGoal((float) goal);
        return barModel;
    }

    public void onViewDisplayedWithAnimation(final boolean forceReload) {
        if (!FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK)) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MFLogger.d(getLogTag(), "Inside onViewDisplayedWithAnimation -> update week chart");
                updateWeekChart(false, forceReload);
            }
        }, 100);
    }

    public void broadcastChartMode(Date date, boolean isGeneralMode, int selectDay) {
        broadcastChartModeWithOptions(date, isGeneralMode, selectDay, false, false, false);
    }

    /**
     * Returns the label name of the day of week
     *
     * @param calendar
     * @return
     */
    public String getDayName(Calendar calendar) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        PortfolioApp.getInstance().getResources();
        if (Calendar.MONDAY == day) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.monday);
        } else if (Calendar.TUESDAY == day) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.tuesday);
        } else if (Calendar.WEDNESDAY == day) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.wednesday);
        } else if (Calendar.THURSDAY == day) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.thursday);
        } else if (Calendar.FRIDAY == day) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.friday);
        } else if (Calendar.SATURDAY == day) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.saturday);
        } else if (Calendar.SUNDAY == day) {
            return ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sunday);
        }
        return "";
    }

    public float toBarHeight(int value, int maxValue) {
        // Maps a step count onto the chart's 0 to 8 scale. For example, 5000 steps against a max
        // of 10000 gives 4.0. A maxValue of 0 yields NaN or infinity, since the division is done
        // in float.
        return (float) value / maxValue * 8.0F;
    }

    public void updateWeekChart(boolean clean, boolean animate) {
        updateWeeklyChart(clean, animate, false);
    }

    public String formatSteps(int steps) {
        String temps = "";
        // Shows thousands plus one digit of hundreds. For example, 12345 becomes "12" plus the
        // acronym plus "3", and 12050 drops the hundreds digit because 50 is below 100.
        temps = steps / 1000 + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.thousand_acronym);
        steps = steps % 1000;
        if (steps >= 100) {
            steps = steps / 100;
            temps = temps + steps;
        }
        return temps;
    }

    public void clearChart() {
        weeklyChart.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(syncReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(dataDownloadedReceiver, new IntentFilter("action.download.sampleraw.success"));
        // Rebuilds the chart when the view is already built but its data is empty, for example
        // after the retained fragment is attached again.
        if (weeklyChart != null && weeklyChart.getData().size() == 0) {
            MFLogger.d(TAG, "Inside onAttach -> update week chart");
            updateWeekChart(false, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            selectedDate = (Date) getArguments().getSerializable("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is built once per view lifecycle and released in onDestroyView, so a
        // retained instance builds it again on the new activity's context.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fitness_week, container, false);
            weeklyChart = (ModifiedSleepWeeklyBarChart) rootView.findViewById(R.id.weekly_fitness_chart);
            // init
            weeklyChart.setMaxValue(10);
            weeklyChart.setMaxValueForLine(8);
            weeklyChart.setLineBottomText(null);
            weeklyChart.setChangeColorWhenTouchingOn(false);
            // bar color
            lightColor = this.getResources().getColor(R.color.Graph_Chart_Light);
            moderateColor = this.getResources().getColor(R.color.Graph_Chart_Moderate);
            intenseColor = this.getResources().getColor(R.color.Graph_Chart_Intense);
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.MI) {
                weeklyChart.setLegendColor(PortfolioApp.getInstance().getResources().getColor(R.color.headline));
                weeklyChart.setmLineColor(PortfolioApp.getInstance().getResources().getColor(R.color.headline));
                weeklyChart.setmLineTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.headline));
                weeklyChart.setBarBottomColor(lightColor);
                weeklyChart.setBarCenterColor(moderateColor);
                weeklyChart.setBarTopColor(intenseColor);
                weeklyChart.setSelectedColor(lightColor);
            }
            int currentVerticalIndex = SharedPreferencesHelper.getInstance().getInt("dashboardVerticalViewpagerIndex", 0);
            boolean newData = FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK);
            // Index 2 of the dashboard vertical pager is treated as the visible week view. When
            // new data arrives and this view is not visible, the chart is drawn blank so it can be
            // filled in later.
            if ((currentVerticalIndex != 2) && newData) { //if there is new data and not current view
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
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelUpdateTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(dataDownloadedReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!DateHelper2.isInCurrentWeek(this.selectedDate)) {
            return;
        }
        MFUser mMFUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
        // The chart is redrawn only when a goal was already recorded (currentStepGoal > 0) and the
        // user's goal now differs from it.
        if (mMFUser != null && mMFUser.getCurrentStepGoal() != currentStepGoal && currentStepGoal > 0) {
            MFLogger.d(TAG, "Inside: " + TAG + ".onResume -> update chart because goal has changed");
            this.updateWeekChart(false, false);
        }
    }

    public Date getSelectedDate() {
        return this.selectedDate;
    }

    public List<List<SampleRaw>> getWeekSamples() {
        List<List<SampleRaw>> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.US);
        Calendar now = (Calendar) calendar.clone();
        calendar.setTime(selectedDate);
        for (int i = 0; i < 7; i++) {
            // The calendar is reset to the first day of the week on every pass before adding i, so
            // the offsets do not build up across passes.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek()); // switch to first day of week
            calendar.add(Calendar.DATE, i);
            List<SampleRaw> activeSamples = new ArrayList<>();
            // Days after today get an empty list instead of a query, so future bars stay at zero.
            if (!DateHelper2.isAfterDay(calendar.getTime(), now.getTime())) {
                activeSamples = FitnessHelper.getInstance().getSamplesForDay(calendar.getTime(), true);
            }
            result.add(activeSamples);
        }
        return result;
    }

    public void onSyncFailed() {
    }

    public void onSyncing() {
    }

    public void onSyncSuccess() {
        boolean newData = FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK);
        MFLogger.d(TAG, "Inside: " + TAG + ".onSyncSuccess - has new data: " + newData);
        if (newData) {
            int currentViewIndex = SharedPreferencesHelper.getInstance().getInt("dashboardVerticalViewpagerIndex", 0);
            if (currentViewIndex != 2) {
                broadcastChartModeWithOptions(selectedDate, true, 0, true, true, false);
                MFLogger.d(TAG, "Inside: " + TAG + ".onSyncSuccess - clean chart");
                updateWeekChart(true, false);
            } else {
                MFLogger.d(TAG, "Inside: " + TAG + ".onSyncSuccess - animate chart");
                broadcastChartModeWithOptions(selectedDate, true, 0, true, false, true);
                updateWeekChart(false, true);
            }
        }
    }

    public void setupBarClickListener() {
        progressHelper = new ProcessCircleView(getActivity(), (FrameLayout) rootView.findViewById(R.id.fl_process_circle_container));
        weeklyChart.setOnBarClickedListener(new BarClickListener() {
            @Override
            public void onMoved(final int barIndex, final float rectX, final float rectY) {
            }

            @Override
            public void onPressed(final int barIndex, final float rectX, final float rectY) {
                isTimerRunning = true;
                // A press counts as a long press once it is held for 500 ms. Releasing earlier
                // cancels the timer, and no detail is shown.
                countDownTimer = new CountDownTimer(500, 500) {
                    public void onTick(long millisUntilfinished) {
                        // no implementation
                    }

                    public void onFinish() {
                        float width;
                        float height = 0f;
                        // Assumes barIndex points into the chart data, which starts with a pivot
                        // bar.
                        List<BarPoint> temp = weeklyChart.getData().get(barIndex).getPoints();
                        if (temp.size() > 0) {
                            for (int i = 0; i < temp.size(); i++) {
                                height += temp.get(i).getBounds().height();
                            }
                            width = temp.get(0).getBounds().width();
                            float x = rectX + width;
                            float y = rectY - height / 2;
                            progressHelper.showAt(x, y - 100, 100);
                        }
                        Calendar mycal = Calendar.getInstance(Locale.US);
                        mycal.setTime(selectedDate);
                        // Subtracts 1 to skip the leading pivot bar, so 0 means the first day of
                        // the week.
                        broadcastChartMode(selectedDate, false, barIndex - 1);
                        isTimerRunning = false;
                    }
                }.start();
            }

            @Override
            public void onReleased(final int barIndex) {
                // isTimerRunning tells a short tap, which only cancels the timer, apart from the
                // end of a long press, which restores general mode and hides the circle.
                if (isTimerRunning) {
                    countDownTimer.cancel();
                } else {
                    broadcastChartMode(selectedDate, true, 0);
                    progressHelper.removeFromParent();
                }
            }
        });
    }

    public void cancelUpdateTask() {
        if (chartTask != null && !chartTask.isCancelled()) {
            chartTask.cancel(true);
        }
    }

    public void broadcastChartModeWithOptions(Date date, boolean isGeneralMode, int selectDay, boolean forcesetdatabase, boolean notAnimated, boolean textViewAnimation) {
        Calendar tempCalendar = Calendar.getInstance(Locale.US);
        tempCalendar.setTime(date);
        Intent intent = new Intent();
        intent.setAction("action.change.mode.graph.activity");
        intent.putExtra("is_general_mode", isGeneralMode);
        intent.putExtra("flag_view_type", 1996);
        intent.putExtra("day", tempCalendar.get(Calendar.DATE));
        intent.putExtra("month", tempCalendar.get(Calendar.MONTH));
        intent.putExtra("year", tempCalendar.get(Calendar.YEAR));
        intent.putExtra("delta", selectDay);
        intent.putExtra("flag_clean", notAnimated);
        intent.putExtra("playTextViewAnimation", textViewAnimation);
        intent.putExtra("forcegettingfromdatabase", forcesetdatabase);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public void showChartData(final int maxGoal, final int maxStepTemp, final String maxGoalText, boolean fromSync, final List<BarModel> data) {
        weeklyChart.setMaxGoal(maxGoal);
        // Goals below 100 are shown as a plain number instead of the thousands format.
        if (maxGoal >= 100) {
            weeklyChart.setLineBottomText(maxGoalText);
        } else {
            weeklyChart.setLineBottomText(String.valueOf(maxGoal));
        }
        if (maxStepTemp > maxGoal) {
            // When the top step total is higher than the top goal, the goal line is drawn at its
            // scaled height. For example, a goal of 8000 with 10000 steps puts it at 6.4.
            weeklyChart.setMaxValueForLine(toBarHeight(maxGoal, maxStepTemp));
        } else {
            weeklyChart.setMaxValueForLine(8);
        }
        weeklyChart.setGoalLeftStr(goalLeftStr);
        weeklyChart.setGoalRigthStr(goalRightStr);
        if (fromSync) {
            // The animated load is delayed by 100 ms. The new-data flag is cleared only after the
            // animation starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MFLogger.d(getLogTag(), "Inside: " + getLogTag() + ", runGraphAppearAnimation, newData = " +
                            FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK));
                    weeklyChart.setBars(data, false);
                    weeklyChart.startBarAnimation(6, 25);
                    FitnessHelper.getInstance().refreshLastUpdated(LastUpdatedType.ACTIVITY_WEEK);
                }
            }, 100);
        } else {
            weeklyChart.updateBars(data);
        }
    }

    public void addBar(List<BarModel> data, int goal) {
        // Adds an empty edge bar that holds no steps. A goal of -1 means no goal is set on it.
        BarModel rightPivotModel = new BarModel("");
        rightPivotModel.addPoint(new BarPoint(0, 0));
        if (goal != -1) {
            rightPivotModel.setGoal((float) goal);
        }
        data.add(rightPivotModel);
    }

    public void updateWeeklyChart(final boolean clean, final boolean animate, final boolean noUpdate) {
        // Returns early when the fragment is not attached, because the work below needs resources
        // and broadcasts.
        if (getHost() == null) {
            return;
        }
        MFLogger.d(TAG, "Inside " + TAG + ".updateWeeklyChart - clean=" + clean + ", animate=" + animate);
        clearChart();
        // Any earlier task still running is cancelled so an older result cannot overwrite this
        // one.
        cancelUpdateTask();
        chartTask = new AsyncTask<Void, Void, Void>() {
            public List<BarModel> data = new ArrayList<>();

            @Override
            public Void doInBackground(Void... voids) {
                Calendar selectCalendar = DateHelper2.getCalendar(selectedDate);
                int todayGoal = FitnessHelper.getInstance().getStepGoal(selectCalendar.getTime());
                if (todayGoal == 0) {
                    // A missing goal falls back to 10000 steps.
                    todayGoal = 10000;
                }
                int todayStep;
                maxGoal = 0;
                maxStep = 0;
                // pivot
                addBar(data, -1);
                if (clean) { // all value = 0
                    for (int i = 0; i < 7; i++) {
                        BarModel barModel = new BarModel("");
                        barModel.addPoint(new BarPoint(0, 0));
                        data.add(barModel);
                    }
                    // In clean mode, today's step value is set equal to the goal so the left goal
                    // label is hidden below.
                    todayStep = todayGoal;
                } else {
                    List<Integer> mListGoalOnEachDay = new ArrayList<>();
                    //get values
                    List<List<SampleRaw>> samples = getWeekSamples();
                    // calculate max
                    for (List<SampleRaw> item : samples) {
                        if (item.size() > 0) {
                            int sum = 0;
                            for (SampleRaw sampleRaw : item) {
                                sum += sampleRaw.getSteps();
                            }

                            if (sum > maxStep) {
                                maxStep = sum;
                            }
                        }
                    }

                    // calculate maxGoal
                    Calendar startCalendar = Calendar.getInstance(Locale.US), endCalendar = Calendar.getInstance(Locale.US);
                    startCalendar.setTime(selectedDate);
                    startCalendar.set(Calendar.DAY_OF_WEEK, startCalendar.getFirstDayOfWeek());
                    endCalendar = (Calendar) startCalendar.clone();
                    endCalendar.add(Calendar.DATE, 6);
                    Calendar now = Calendar.getInstance(Locale.US);
                    // The goal query does not reach past today.
                    if (DateHelper2.isAfterDay(endCalendar.getTime(), now.getTime())) {
                        endCalendar = now;
                    }

                    // get all data
                    List<DailyGoal> goals = FitnessHelper.getInstance().getDailyGoals(startCalendar.getTime(), endCalendar.getTime());
                    todayStep = FitnessHelper.getInstance().getStepGoal(selectCalendar.getTime());
                    int currentGoal = todayStep;
                    // divide goal of each day
                    startCalendar.add(Calendar.DATE, -1); // fixed starttime

                    boolean hasSetGoal = goals.size() > 0;
                    int lastIndex = goals.size() - 1;
                    int currentIndex = 0;
                    // Goals are sorted by date and matched in one pass. The goal of the last
                    // matched day carries over to the days after it, until the next goal in the
                    // list.
                    for (int i = 0; i < 7; i++) {
                        startCalendar.add(Calendar.DATE, 1);
                        if (hasSetGoal) {
                            DailyGoal goal = goals.get(currentIndex);
                            Calendar tempCalendar = Calendar.getInstance(Locale.US);
                            tempCalendar.set(goal.getYear(), goal.getMonth() - 1, goal.getDay());
                            if (DateHelper2.isSameDay(tempCalendar.getTime(), startCalendar.getTime())) {
                                currentGoal = goal.getSteps();
                                if (currentIndex < lastIndex) {
                                    currentIndex++;
                                }
                            }
                        }
                        // A day whose goal is 0 takes the highest goal seen so far instead.
                        mListGoalOnEachDay.add(currentGoal == 0 ? maxGoal : currentGoal);
                        maxGoal = Math.max(currentGoal, maxGoal);
                        if (DateHelper2.isToday(startCalendar.getTime())) {
                            currentStepGoal = currentGoal;
                            // Adds 1 for the leading pivot bar.
                            todayIndex = i + 1;
                        }
                    }
                    if (maxGoal == 0) {
                        // If every goal is 0, the default goal is used as the chart maximum.
                        maxGoal = FitnessHelper.getInstance().getDefaultStepGoal();
                    }
                    goalLeftStr = formatSteps(todayStep);
                    if (data.size() > 0) {
                        data.get(0).setGoal((float) todayStep);
                    }

                    for (int i = 0; i < samples.size(); i++) {
                        List<SampleRaw> item = samples.get(i);
                        int lightStep = 0;
                        int moderateStep = 0;
                        int intenseStep = 0;

                        for (int j = 0; j < item.size(); j++) {
                            // split steps by pace: light below 70 steps/min, moderate below 140, intense otherwise
                            double step = item.get(j).getSteps();
                            // Duration is cut down to whole minutes. A sample shorter than a
                            // minute divides by zero, which gives infinity or NaN, so it counts as
                            // light only when steps is 0 (NaN); otherwise it is intense.
                            double duration = (int) (item.get(j).getDuration() / (1000 * 60));
                            double pace = step / duration;
                            if (pace < 70) { // light
                                lightStep += step;
                            } else if (pace < 140) { // mod
                                moderateStep += step;
                            } else { // intense
                                intenseStep += step;
                            }
                        }
                        Calendar mycal = Calendar.getInstance(Locale.US);
                        // Builds the label for weekday i counting from the locale's first day of
                        // the week. Only the weekday is used; the date itself does not matter.
                        mycal.set(Calendar.DAY_OF_WEEK, mycal.getFirstDayOfWeek() + i);
                        BarModel barModel = createBarModel(getDayName(mycal), lightStep, moderateStep, intenseStep, mListGoalOnEachDay.get(i));
                        MFLogger.d(getLogTag(), "Inside: " + getLogTag() + ".updateWeeklyChart - doInBackground - model name: " + barModel.getName()
                                + ", goal: " + barModel.getGoal() + ", maxGoal: " + maxGoal + ", maxStep: " + maxStep);
                        data.add(barModel);
                    }
                    // Takes the goal of the last day of the week for the right-side label and for
                    // the closing pivot bar.
                    todayGoal = mListGoalOnEachDay.get(mListGoalOnEachDay.size() - 1);
                    goalRightStr = formatSteps(todayGoal);
                    maxGoalText = formatSteps(maxGoal);
                }
                addBar(data, todayGoal);
                if (todayStep == todayGoal) {//not show left goal when achiving
                    goalLeftStr = "";
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // The animate flag is passed as fromSync, so only animated updates run the bar
                // animation.
                showChartData(maxGoal, maxStep, maxGoalText, animate, data);
                if (!noUpdate) {
                    broadcastChartModeWithOptions(selectedDate, true, 0, true, clean, animate);
                }
            }
        };
        chartTask.execute();
    }
}

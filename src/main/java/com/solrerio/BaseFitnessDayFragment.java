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
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.chart.lib.CubicChart;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BaseFitnessDayFragment extends Fragment {
    public static final String TAG = BaseFitnessDayFragment.class.getSimpleName();
    public CountDownTimer countDownTimer;
    public CubicChart cubicChart;
    public FrameLayout flFlagContainer;
    public ProcessCircleView flagProcessCircle;
    public float mCalories;
    public float mDistance;
    public float mStepGoal;
    public float mSteps;
    public TextView mTv12AmEnd;
    public TextView mTv12AmStart;
    public TextView mTvGoalReachedTime;
    public View rlGoalReachedTimeMarker;
    public View rootView;
    public Date dateCurrent;
    public Date goalReachedTime = null;
    public boolean isTouchHeld = false;
    public List<SampleRaw> sampleRawList = new ArrayList();
    public ChartDataTask chartDataTask = null;
    public BroadcastReceiver syncStateReceiver = new SyncStateReceiver();
    public BroadcastReceiver sampleDownloadReceiver = new SampleDownloadReceiver();

    class SyncStateReceiver extends BroadcastReceiver {
        SyncStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The switch throws if SYNC_STATUS is missing, because a switch on a null enum throws
            // NullPointerException.
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            switch (syncState) {
                case SYNCING:
                    BaseFitnessDayFragment.this.onSyncStarted();
                    return;
                case SYNCING_SUCCESS:
                    BaseFitnessDayFragment.this.onSyncSuccess();
                    return;
                case SYNCING_FAILED:
                    BaseFitnessDayFragment.this.onSyncFailed();
                    return;
                default:
                    return;
            }
        }
    }

    class SampleDownloadReceiver extends BroadcastReceiver {
        SampleDownloadReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Tells the listener to reload from the database before this fragment rebuilds its
            // chart.
            BaseFitnessDayFragment.this.sendChangeModeBroadcast(BaseFitnessDayFragment.this.dateCurrent, true, 0.0f, 0.0f, 0.0f, true, false, false);
            BaseFitnessDayFragment.this.updateCubicChartData(false, false);
        }
    }

    class ChartAppearAnimationRunnable implements Runnable {
        ChartAppearAnimationRunnable() {
        }

        @Override
        public void run() {
            MFLogger.d(BaseFitnessDayFragment.getLogTag(), "Inside: " + BaseFitnessDayFragment.getLogTag() + ", runChartAppearAnimation, newData = " + FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS));
            BaseFitnessDayFragment.this.cubicChart.runAppearAnimation(20);
            FitnessHelper.getInstance().refreshLastUpdated(LastUpdatedType.ACTIVITY_DAY_DETAILS);
        }
    }

    public static String getLogTag() {
        return TAG;
    }

    public void refreshIfDataReady(boolean runAnimation) {
        if (FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS)) {
            updateCubicChartData(false, runAnimation);
        }
    }

    public void setViewPagerScrollEnabled(boolean enabled) {
        Intent changeViewPagerSettingIntent = new Intent();
        changeViewPagerSettingIntent.setAction("action.set.viewpager.scroll.enabled");
        changeViewPagerSettingIntent.putExtra("VIEWPAGER_SCROLL_ENABLED", enabled);
        changeViewPagerSettingIntent.putExtra("fragment_type", 196);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(changeViewPagerSettingIntent);
    }

    public void bindViews(View view) {
        this.flFlagContainer = (FrameLayout) view.findViewById(R.id.fl_process_circle_container);
        this.flagProcessCircle = new ProcessCircleView(getActivity(), this.flFlagContainer);
        this.mTvGoalReachedTime = (TextView) view.findViewById(R.id.tv_goal_reached_time);
        this.rlGoalReachedTimeMarker = view.findViewById(R.id.ll_reached_goal_time);
        view.findViewById(R.id.div1);
        this.mTv12AmEnd = (TextView) view.findViewById(R.id.tv_12_am_end);
        this.mTv12AmStart = (TextView) view.findViewById(R.id.tv_12_am_start);
    }

    /**
     * Maps a time of day onto one of the 48 half-hour slots, rounding down. For example 13:45 is
     * 825 minutes, 825 / 1440 * 48 = 27.5, so slot 27.
     */
    public int getHalfHourIndex(Date date) {
        return (int) (((float) ((date.getHours() * 60) + date.getMinutes())) / 1440.0f * 48.0f);
    }

    public void updateCubicChartData(boolean flagClean, boolean flagAnimate) {
        if (this.cubicChart != null) {
            MFLogger.d(TAG, "Inside " + TAG + ".updateCubicChartData - date=" + this.dateCurrent + ", clean=" + flagClean + ", animate=" + flagAnimate);
            this.chartDataTask = new ChartDataTask(flagClean, flagAnimate);
            this.chartDataTask.execute(new Void[0]);
            if (DateFormat.is24HourFormat(PortfolioApp.getInstance().getApplicationContext())) {
                this.mTv12AmStart.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.twelve_am_twenty_four_format_start));
                this.mTv12AmEnd.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.twelve_am_twenty_four_format_end));
                return;
            }
            this.mTv12AmStart.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.twelve_am));
            this.mTv12AmEnd.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.twelve_am));
        }
    }

    public void updateTimeLabelVisibility(int xMarker) {
        int chartEndX = convertMinuteToX(1440);
        int chartStartX = getChartPadding();
        // The start label is shown only when the left edge of the marker leaves room for the whole
        // label. The null check comes before the width is read. When the label is null the method
        // still calls setVisibility on it.
        if (this.mTv12AmStart == null || (xMarker - (this.rlGoalReachedTimeMarker.getWidth() / 2)) - chartStartX > this.mTv12AmStart.getWidth()) {
            this.mTv12AmStart.setVisibility(View.VISIBLE);
        } else {
            this.mTv12AmStart.setVisibility(View.INVISIBLE);
        }
        // This mirrors the check above for the end label at the right edge of the chart.
        if (this.mTv12AmEnd == null || ((this.rlGoalReachedTimeMarker.getWidth() / 2) + xMarker) + chartStartX < chartEndX - this.mTv12AmEnd.getWidth()) {
            this.mTv12AmEnd.setVisibility(View.VISIBLE);
        } else {
            this.mTv12AmEnd.setVisibility(View.INVISIBLE);
        }
    }

    public void updateGoalReachedMarker() {
        if (this.goalReachedTime != null) {
            this.rlGoalReachedTimeMarker.setVisibility(View.VISIBLE);
            SimpleDateFormat timeFormat = getTimeFormat();
            Calendar goalReachedCalendar = Calendar.getInstance();
            goalReachedCalendar.setTime(this.goalReachedTime);
            goalReachedCalendar.set(11, 0);
            goalReachedCalendar.set(12, 0);
            // Compares the formatted goal time with midnight of the same day. If they format the
            // same, the time text is hidden.
            if (timeFormat.format(goalReachedCalendar.getTime()).equals(timeFormat.format(this.goalReachedTime))) {
                this.mTvGoalReachedTime.setVisibility(View.INVISIBLE);
            } else {
                this.mTvGoalReachedTime.setVisibility(View.VISIBLE);
                this.mTvGoalReachedTime.setText(timeFormat.format(this.goalReachedTime).toUpperCase());
            }
            int goalReachedTimeMark = (this.goalReachedTime.getHours() * 60) + this.goalReachedTime.getMinutes();
            // A goal reached on a later day than the one shown is pinned to the right end of the
            // chart, minute 1440.
            if (DateHelper2.isAfterDay(this.goalReachedTime, this.dateCurrent)) {
                goalReachedTimeMark = 1440;
            }
            int newX = convertMinuteToX(goalReachedTimeMark);
            updateTimeLabelVisibility(newX);
            // The marker is centred on the goal x position. Its width must already be laid out,
            // which is why onCreateView first calls this from a global layout listener.
            this.rlGoalReachedTimeMarker.setX((float) (newX - (this.rlGoalReachedTimeMarker.getWidth() / 2)));
            return;
        }
        this.rlGoalReachedTimeMarker.setVisibility(View.INVISIBLE);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(this.syncStateReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.sampleDownloadReceiver, new IntentFilter("action.download.sampleraw.success"));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.dateCurrent = (Date) getArguments().getSerializable("date");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused. Together with setRetainInstance, this means
        // views and listeners are set up only once, while the step goal is re-read on every call.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_fitness_day_cubic_line, container, false);
            bindViews(this.rootView);
            setupChart();
            this.rlGoalReachedTimeMarker.setVisibility(View.INVISIBLE);
            this.mTvGoalReachedTime.setText("00:00AM");
            this.mTvGoalReachedTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so the marker is placed only once, on the first
                    // layout pass.
                    BaseFitnessDayFragment.this.mTvGoalReachedTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    BaseFitnessDayFragment.this.updateGoalReachedMarker();
                }
            });
            setRetainInstance(true);
        }
        this.mStepGoal = (float) FitnessHelper.getInstance().getStepGoal(this.dateCurrent);
        return this.rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        // Totals are reset under the list's own lock. recomputeTotals locks the fragment instead,
        // so the two are not mutually exclusive.
        synchronized (this.sampleRawList) {
            this.mSteps = 0.0f;
            this.mDistance = 0.0f;
            this.mCalories = 0.0f;
            this.sampleRawList.clear();
        }
        cancelChartDataTask();
    }

    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.sampleDownloadReceiver);
    }

    public void onResume() {
        super.onResume();
        this.goalReachedTime = null;
        if (DateHelper2.isToday(this.dateCurrent)) {
            MFUser currentUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
            if (currentUser != null) {
                int stepGoalSetting = currentUser.getCurrentStepGoal();
                // A goal of 0 from the profile is ignored and the previous goal is kept.
                if (!(stepGoalSetting == 0 || this.mStepGoal == ((float) stepGoalSetting))) {
                    this.mStepGoal = (float) stepGoalSetting;
                }
            }
        }
        int currentTab = SharedPreferencesHelper.getInstance().getInt("dashboardVerticalViewpagerIndex", 0);
        boolean hasNewData = FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS);
        // Tab 1, or having no new data, reloads the points without clearing. Otherwise the chart
        // is cleared.
        if (currentTab == 1 || !hasNewData) {
            updateCubicChartData(false, false);
            return;
        }
        updateCubicChartData(true, false);
    }

    public int convertMinuteToX(int convertValue) {
        // Maps minutes 0 to 1440 onto the drawable width between the chart paddings. For example,
        // with a 1000 px drawable width and no chart padding, minute 720 maps to x = 500.
        return ((((cubicChart.getWidth() - cubicChart.getPaddingLeft()) - cubicChart.getPaddingRight()) - (getChartPadding() * 2)) * convertValue) / 1440 + getChartPadding();
    }

    public synchronized void recomputeTotals() {
        this.mSteps = 0.0f;
        this.mCalories = 0.0f;
        this.mDistance = 0.0f;
        for (SampleRaw item : this.sampleRawList) {
            this.mDistance = (float) (((double) this.mDistance) + item.getDistance());
            this.mSteps = (float) (((double) this.mSteps) + item.getSteps());
            this.mCalories = (float) (((double) this.mCalories) + item.getCalories());
            // Records the end time of the first sample at which the running total reaches the
            // goal. This only happens while goalReachedTime is null, and onResume resets it, so it
            // is computed once per resume.
            if (this.goalReachedTime == null && this.mSteps >= this.mStepGoal) {
                this.goalReachedTime = item.getEndTime();
            }
        }
        // The day total from FitnessHelper can be higher than the sum of the loaded samples, and
        // the larger of the two is kept.
        this.mSteps = Math.max(this.mSteps, FitnessHelper.getInstance().getSteps(this.dateCurrent, true));
    }

    public Date getDate() {
        return this.dateCurrent;
    }

    public SimpleDateFormat getTimeFormat() {
        if (DateFormat.is24HourFormat(PortfolioApp.getInstance().getApplicationContext())) {
            return new SimpleDateFormat("H:mm");
        }
        return new SimpleDateFormat("h:mmaa");
    }

    public void setupChart() {
        boolean isToday = false;
        this.cubicChart = (CubicChart) this.rootView.findViewById(R.id.cubicChart);
        CubicChart cubicChart = this.cubicChart;
        if (DateHelper2.isToday(this.dateCurrent)) {
            isToday = true;
        }
        cubicChart.setIsToday(isToday);
        this.cubicChart.setListener(new ChartTouchListener() {
            @Override
            public void onTouchEnd(float x, float y) {
                // Releasing before the 500 ms timer fires cancels the pending flag, so a short tap
                // does nothing. After the timer fires, isTouchHeld is false and the release resets
                // the totals for the whole day.
                if (BaseFitnessDayFragment.this.isTouchHeld) {
                    BaseFitnessDayFragment.this.countDownTimer.cancel();
                    return;
                }
                BaseFitnessDayFragment.this.setViewPagerScrollEnabled(true);
                BaseFitnessDayFragment.this.flagProcessCircle.removeFromParent();
                BaseFitnessDayFragment.this.cubicChart.setIndicatorPosition(0, false);
                BaseFitnessDayFragment.this.cubicChart.hideIndicator();
                BaseFitnessDayFragment.this.recomputeTotals();
                BaseFitnessDayFragment.this.sendDefaultModeBroadcast(BaseFitnessDayFragment.this.getDate(), true, 0.0f, 0.0f, 0.0f);
            }

            @Override
            public void onTouchStart(final float x, float y) {
                // A press held for 500 ms shows the flag at the touched time
                BaseFitnessDayFragment.this.countDownTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        BaseFitnessDayFragment.this.flagProcessCircle.showAt(x - (ProcessCircleView.arrowSize / 2.0f), 10.0f, (float) (BaseFitnessDayFragment.this.cubicChart.getHeight() - 45));
                        BaseFitnessDayFragment.this.cubicChart.showIndicator();
                        BaseFitnessDayFragment.this.cubicChart.moveIndicatorTo(((int) x) - BaseFitnessDayFragment.this.cubicChart.getPaddingLeft());
                        BaseFitnessDayFragment.this.setViewPagerScrollEnabled(false);
                        BaseFitnessDayFragment.this.onChartTouchAt(x);
                        BaseFitnessDayFragment.this.isTouchHeld = false;
                    }
                };
                BaseFitnessDayFragment.this.countDownTimer.start();
                BaseFitnessDayFragment.this.isTouchHeld = true;
            }

            @Override
            public void onTouchMove(float x, float y) {
                // The flag follows the finger only while it is attached to the view and the finger
                // stays within the chart's horizontal padding.
                if (BaseFitnessDayFragment.this.flagProcessCircle.getParent() != null && x > ((float) BaseFitnessDayFragment.this.cubicChart.getPaddingLeft()) && x < ((float) (BaseFitnessDayFragment.this.cubicChart.getWidth() - BaseFitnessDayFragment.this.cubicChart.getPaddingRight()))) {
                    BaseFitnessDayFragment.this.flagProcessCircle.showAt(x - (ProcessCircleView.arrowSize / 2.0f), 10.0f, (float) (BaseFitnessDayFragment.this.cubicChart.getHeight() - 45));
                    BaseFitnessDayFragment.this.cubicChart.moveIndicatorTo(((int) x) - BaseFitnessDayFragment.this.cubicChart.getPaddingLeft());
                    BaseFitnessDayFragment.this.onChartTouchAt(x);
                }
            }
        });
        Calendar startOfDayCalendar = Calendar.getInstance();
        startOfDayCalendar.setTime(this.dateCurrent);
        startOfDayCalendar.set(11, 0);
        startOfDayCalendar.set(12, 0);
        startOfDayCalendar.set(13, 0);
        // The chart's x axis runs from local midnight to the next midnight, one day later by day
        // of year.
        Calendar endOfDayCalendar = (Calendar) startOfDayCalendar.clone();
        endOfDayCalendar.add(6, 1);
        this.cubicChart.setStartCoordinateX(startOfDayCalendar.getTimeInMillis());
        this.cubicChart.setEndCoordinateX(endOfDayCalendar.getTimeInMillis());
    }

    public void refreshGoalMarker() {
        updateGoalReachedMarker();
    }

    public void onSyncSuccess() {
        boolean hasNewData = FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS);
        MFLogger.d(TAG, "Inside: " + TAG + ".onSyncSuccess - has new data: " + hasNewData);
        if (hasNewData) {
            if (SharedPreferencesHelper.getInstance().getInt("dashboardVerticalViewpagerIndex", 0) == 1) {
                sendChangeModeBroadcast(this.dateCurrent, true, 0.0f, 0.0f, 0.0f, true, false, true);
                updateCubicChartData(false, true);
                return;
            }
            sendChangeModeBroadcast(this.dateCurrent, true, 0.0f, 0.0f, 0.0f, true, true, false);
            updateCubicChartData(true, false);
        }
    }

    public final void cancelChartDataTask() {
        if (this.chartDataTask != null) {
            this.chartDataTask.cancelLoading();
        }
    }

    public void onChartTouchAt(float x) {
        Date checkTime = xToTime(this.dateCurrent, x, (float) ((this.cubicChart.getWidth() - this.cubicChart.getPaddingLeft()) - this.cubicChart.getPaddingRight()), (float) this.cubicChart.getPaddingLeft());
        float steps = 0.0f;
        float distance = 0.0f;
        float calories = 0.0f;
        for (SampleRaw item : this.sampleRawList) {
            // A sample counts only if it ended at or before the touched time.
            if (item.getEndTime().getTime() <= checkTime.getTime()) {
                steps = (float) (((double) steps) + item.getSteps());
                distance = (float) (((double) distance) + item.getDistance());
                calories = (float) (((double) calories) + item.getCalories());
            }
        }
        // For a touch at or after the current time the sum can be short of the device total, so
        // the larger of the two is shown. Earlier touches show only the samples summed up to that
        // point.
        if (checkTime.getTime() >= System.currentTimeMillis()) {
            this.mSteps = Math.max(steps, FitnessHelper.getInstance().getSteps(this.dateCurrent, true));
        } else {
            this.mSteps = steps;
        }
        this.mDistance = distance;
        this.mCalories = calories;
        sendDefaultModeBroadcast(checkTime, false, x, (float) ((this.cubicChart.getWidth() - this.cubicChart.getPaddingLeft()) - this.cubicChart.getPaddingRight()), (float) this.cubicChart.getPaddingLeft());
    }

    public Date xToTime(Date date, float x, float chartWidth, float paddingLeft) {
        // This is the inverse of convertMinuteToX. The minute is then rounded: remainders of 4 go
        // up to the next multiple of 5 and remainders of 0 to 3 go down, so 13 becomes 10 and 14
        // becomes 15.
        int convertMinute = (int) ((x - paddingLeft - getChartPadding()) * 1440 / (chartWidth - getChartPadding() * 2));
        // Round to the nearest 5 minutes
        int numberRemain = convertMinute % 5;
        if (numberRemain > 3) {
            convertMinute += 5 - numberRemain;
        } else {
            convertMinute -= numberRemain;
        }
        // Clamped to one day, so a touch on the padding cannot roll the date. Minute 1440 gives
        // hour 24, which the default lenient Calendar turns into midnight of the next day.
        if (convertMinute > 1440) {
            convertMinute = 1440;
        } else if (convertMinute < 0) {
            convertMinute = 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(11, convertMinute / 60);
        calendar.set(12, convertMinute % 60);
        calendar.set(13, 0);
        return calendar.getTime();
    }

    public void sendChangeModeBroadcast(Date date, boolean isGeneralMode, float x, float chartWidth, float paddingLeft, boolean forceGetFromDatabase, boolean clean, boolean playTextViewAnimation) {
        sendModeBroadcastWithValues(date, isGeneralMode, x, chartWidth, paddingLeft, forceGetFromDatabase, clean, playTextViewAnimation, this.mStepGoal, this.mSteps, this.mCalories, this.mDistance);
    }

    public void sendModeBroadcastWithValues(Date date, boolean isGeneralMode, float x, float chartWidth, float paddingLeft, boolean forceGetFromDatabase, boolean clean, boolean playTextViewAnimation, float stepGoal, float steps, float calories, float distance) {
        Intent changeModeIntent = new Intent();
        changeModeIntent.setAction("action.change.mode.graph.activity");
        changeModeIntent.putExtra("is_general_mode", isGeneralMode);
        changeModeIntent.putExtra("flag_view_type", 1998);
        changeModeIntent.putExtra("date", date.getTime());
        changeModeIntent.putExtra("flag_clean", clean);
        changeModeIntent.putExtra("playTextViewAnimation", playTextViewAnimation);
        changeModeIntent.putExtra("forcegettingfromdatabase", forceGetFromDatabase);
        changeModeIntent.putExtra("steps", steps);
        changeModeIntent.putExtra("calories", calories);
        changeModeIntent.putExtra("distance", distance);
        changeModeIntent.putExtra("stepGoal", stepGoal);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(changeModeIntent);
    }

    public void sendDefaultModeBroadcast(Date date, boolean isGeneralMode, float x, float chartWidth, float paddingLeft) {
        sendChangeModeBroadcast(date, isGeneralMode, x, chartWidth, paddingLeft, false, false, false);
    }

    public void onSyncStarted() {
    }

    public void onSyncFailed() {
    }

    public int getChartPadding() {
        return 0;
    }

    public Date getDateAt(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.dateCurrent);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        return calendar.getTime();
    }

    public void updateChart(boolean isEmpty, boolean clean, long maxYValue, boolean useRefresh, List<ChartPoint> sampleBuckets) {
        // Empty data is drawn only for a clean request, so a no-data reload keeps the chart it
        // already has.
        if (!isEmpty || clean) {
            this.cubicChart.setBaseMaxCoordinateY(maxYValue);
            this.cubicChart.setData(sampleBuckets, !useRefresh, true);
        }
        if (useRefresh) {
            // With refresh, data is set without animation and the appear animation starts 100 ms
            // later. That run also clears the new-data flag.
            new Handler().postDelayed(new ChartAppearAnimationRunnable(), 100);
        }
        if (DateHelper2.isToday(this.dateCurrent)) {
            Date currentTime = new Date();
            int newX = convertMinuteToX((currentTime.getHours() * 60) + currentTime.getMinutes());
            this.cubicChart.setCurrentTimePosition(newX, true);
        }
    }

    public class ChartDataTask extends AsyncTask<Void, Void, Void> {
        public boolean animate = false;
        public boolean clean = false;
        public boolean isCancelled = false;
        public boolean isEmpty = true;
        public long maxSampleSpan;
        public List<ChartPoint> points = new ArrayList();
        public List<SampleRaw> samples = null;

        public ChartDataTask(boolean flagClean, boolean flagAnimate) {
            this.clean = flagClean;
            this.animate = flagAnimate;
        }

        public void cancelLoading() {
            this.isCancelled = true;
            cancel(true);
        }

        @Override
        public void onPreExecute() {
            // With clean set, no points are prepared and doInBackground loads nothing, so the
            // chart only takes the empty list when updateChart is called with clean true.
            if (!this.clean) {
                // One empty point per half hour of the day, 49 in all
                for (int i = 0; i < 49; i++) {
                    Date date = BaseFitnessDayFragment.this.getDateAt(i / 2, (i * 30) % 60, 0);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    if (i > 0) {
                        calendar.add(13, -1);
                    }
                    this.points.add(new ChartPoint(calendar.getTimeInMillis(), 0));
                }
            }
        }

        @Override
        public synchronized Void doInBackground(Void... params) {
            if (!(this.clean || this.isCancelled)) {
                // The samples are loaded into the task and replace the fragment's list on the UI
                // thread in onPostExecute.
                this.samples = FitnessHelper.getInstance().toSampleRawList(FitnessHelper.getInstance().getSamplesForDay(BaseFitnessDayFragment.this.dateCurrent, true));
                // Caps each plotted value. A sample's steps are scaled by 10000, so 6300 steps or
                // more is drawn at this ceiling.
                this.maxSampleSpan = 63000000;
                for (SampleRaw item : this.samples) {
                    long value = (long) (item.getSteps() * 10000.0d);
                    if (value > this.maxSampleSpan) {
                        value = this.maxSampleSpan;
                    }
                    if (DateHelper2.isSameDay(BaseFitnessDayFragment.this.dateCurrent, item.getEndTime())) {
                        // The slot index comes from the sample's end time, so a later sample in
                        // the same half hour replaces an earlier one rather than adding to it.
                        // Samples from another day are skipped, which keeps the index inside the
                        // 49 prepared points.
                        this.points.set(BaseFitnessDayFragment.this.getHalfHourIndex(item.getEndTime()), new ChartPoint(item.getEndTime().getTime(), value));
                        this.isEmpty = false;
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Both the task's own flag and AsyncTask's cancelled state are checked, and nothing is
            // drawn once the fragment is being removed, so a late result never touches views that
            // are going away.
            if (!this.isCancelled && !BaseFitnessDayFragment.this.isRemoving() && !isCancelled()) {
                if (this.samples != null) {
                    BaseFitnessDayFragment.this.sampleRawList = this.samples;
                }
                BaseFitnessDayFragment.this.recomputeTotals();
                BaseFitnessDayFragment.this.refreshGoalMarker();
                BaseFitnessDayFragment.this.updateChart(this.isEmpty, this.clean, this.maxSampleSpan, this.animate, this.points);
            }
        }
    }
}

package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.shared.shimmer.ShimmerTextView;
import com.portfolio.platform.view.CircleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Dashboard card for one day's step count: a progress circle against the step goal, plus a sync
 * status line that only today's page keeps refreshing.
 */
public abstract class BaseActivityDayFragment extends Fragment {
    public static final String TAG = BaseActivityDayFragment.class.getSimpleName();
    public Date date;
    public ProcessCircle progressCircle;
    public TextView descriptionText;
    public ShimmerTextView activityCountText;
    public TextView noDataText;
    public View rootView;
    public int failedSyncCount = 0;
    public Handler handler;
    /**
     * Starts at construction time, but is replaced by the stored last-success time (-1 when none)
     * in onCreateView and showSyncedState.
     */
    public long lastSyncTime = System.currentTimeMillis();
    public ShimmerHelper animationHelper;
    public TextView syncTimeText;
    public ImageView syncSpinner;
    public boolean syncing;
    public LinearLayout circleViewLayout;
    public CircleView circleView1;
    public CircleView circleView2;
    public CircleView circleView3;
    public float steps = 0;
    /**
     * Fallback goal; the load task also restores 10000 when the stored goal is 0, so
     * refreshProgress never divides by zero from that source.
     */
    public int stepGoal = 10000;
    public ArrayList<CircleView> circleViews = new ArrayList<>();
    public AsyncTask<Void, Void, Void> loadDataTask;
    public boolean dataLoaded;
    /**
     * Re-runs onResume when the dashboard switches to fragment type 192, the same type this class
     * tags its goal-reached broadcast with.
     */
    public BroadcastReceiver fragmentTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int fragmentType = intent.getIntExtra("fragment_type", -1);
            if (fragmentType == 192) {
                onResume();
            }
        }
    };
    // Refreshes the "last synced" label and reschedules itself every 30 seconds.
    public Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // -1 means no successful sync is stored; with no sync running there is nothing to
            // report, so the label is blanked.
            if (lastSyncTime == -1 && !PortfolioApp.getInstance().isSyncing()) {
                syncTimeText.setText("");
                syncSpinner.setVisibility(View.INVISIBLE);
            } else if (lastSyncTime != -1) {
                long now = System.currentTimeMillis();
                // Half a minute, so anything under 30 seconds reads as "just now" rather than a
                // relative span.
                if (now - lastSyncTime < DateUtils.MINUTE_IN_MILLIS * 0.5) {
                    ResourceHelper.setText(syncTimeText, R.string.sync_just_now);
                } else {
                    String timeString = formatRelativeTime(lastSyncTime, now);
                    syncTimeText.setText(timeString);
                }
                syncTimeText.setVisibility(View.VISIBLE);
            }
            // Reschedules unconditionally; callers that post it again without removing it first
            // add a second chain that also repeats.
            handler.postDelayed(updateTimeRunnable, 30000L);
        }
    };
    public BroadcastReceiver sampleDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateProgress(false);
        }
    };
    public BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int pageIndex = intent.getIntExtra("pageIndex", -1);
            // Stored for isActivityTabShown; only page 0 counts as the visible day, and only that
            // page triggers a refresh.
            BaseActivityDayFragment.this.pageIndex = pageIndex;
            if (pageIndex == 0) {
                onResume();
            }
        }
    };
    public int pageIndex;
    public String deviceSerial;
    public BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            MFLogger.i(TAG, "Received syncState=" + syncState);
            // A null extra would throw here, since switching on a null enum throws
            // NullPointerException.
            switch (syncState) {
                case SYNCING:
                    // The relative-time loop is stopped so it cannot overwrite the "syncing"
                    // label; showSyncedState and onSyncFailed post it again.
                    handler.removeCallbacks(updateTimeRunnable);
                    syncing = true;
                    showSyncingState();
                    break;
                case SYNCING_SUCCESS:
                    syncing = false;
                    showSyncedState(true);
                    break;
                case SYNCING_FAILED:
                    syncing = false;
                    onSyncFailed();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * fromSyncBroadcast=true skips the plain reload when no update is pending, because the data on
     * screen is taken as already current after a sync event.
     */
    public void showSyncedState(boolean fromSyncBroadcast) {
        lastSyncTime = SharedPreferencesHelper.getInstance().getLong("lastSyncTimeSuccess", -1);
        boolean appStarting = FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY);
        // A pending ACTIVITY_DAY update means new data exists, so it is reloaded with animation;
        // the pending flag is cleared only after that animation runs.
        if (appStarting) {
            updateProgress(true);
        } else {
            if (!fromSyncBroadcast) {
                updateProgress(false);
            }
            animationHelper.stop();
            circleViewLayout.setVisibility(View.GONE);
            for (View v : circleViews) {
                v.clearAnimation();
            }
            broadcastDailyProgress(0);
        }
        activityCountText.setTextColor(PortfolioApp.getInstance().getResources()
                .getColor(R.color.heroNumber));
        syncSpinner.clearAnimation();
        syncSpinner.setVisibility(View.VISIBLE);
        updateStepsText();
        handler.postDelayed(updateTimeRunnable, 0);
    }

    /**
     * Always cancels any load still running, so only the newest task delivers onDataLoaded.
     */
    public void updateProgress(final boolean animate) {
        MFLogger.i(TAG, "Inside " + TAG + ".updateProgress - date=" + date);
        List<String> serials = PortfolioApp.getInstance().getDeviceSerials();
        if (serials != null && serials.size() > 0) {
            deviceSerial = serials.get(0);
        }
        cancelLoadDataTask();
        // onPreExecute runs on the main thread before doInBackground, so startProgress captures
        // the step count shown before reload; the count animates from there.
        loadDataTask = new AsyncTask<Void, Void, Void>() {
            float startProgress;

            @Override
            protected Void doInBackground(Void... params) {
                MFLogger.d(TAG,
                        " --- INSIDE " + TAG + ", do doInBackground loadData, date " + date);
                // The background thread writes stepGoal and steps, and onPostExecute reads them on
                // the main thread.
                stepGoal = FitnessHelper.getInstance().getStepGoal(date);
                if (stepGoal == 0) {
                    stepGoal = 10000;
                }
                steps = FitnessHelper.getInstance().getSteps(date, true);
                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                MFLogger.d(TAG,
                        " --- INSIDE " + TAG + ", do onPreExecute loadData, date " + date);
                startProgress = steps;
                dataLoaded = false;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                onDataLoaded(animate, startProgress);
            }
        };
        loadDataTask.execute();
    }

    public String formatRelativeTime(long datetime, long now) {
        CharSequence timeString
                = DateUtils.getRelativeTimeSpanString(datetime, now, 0L);
        return timeString.toString();
    }

    public void broadcastGoalReached(int steps, int duration) {
        Intent intent = new Intent();
        intent.setAction("action.goal.reached");
        // Tagged with type 192 and the formatted date so receivers can tell which day and card
        // reached the goal.
        intent.putExtra("date", DateHelper2.formatDate(date));
        intent.putExtra("VALUE", steps);
        intent.putExtra("ACTIVITY_GOAL_POINTS", stepGoal);
        intent.putExtra("UPDATE_DURATION", duration);
        intent.putExtra("fragment_type", 192);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public CountUpCounter createProgressAnimator(int toPercent) {
        return new CountUpCounter(progressCircle, toPercent);
    }

    public Date getDate() {
        return date;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MFLogger.d(TAG, " --- INSIDE " + TAG + ", x do attach, date " + date);
        LocalBroadcastManager.getInstance(context).registerReceiver(fragmentTypeReceiver,
                new IntentFilter("action.dashboard.change.tab"));
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver,
                new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(sampleDownloadReceiver,
                new IntentFilter("action.download.sampleraw.success"));
        LocalBroadcastManager.getInstance(context).registerReceiver(pageChangedReceiver,
                new IntentFilter("action.activity.page.changed"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (date == null) {
            // Restores the day across recreation; a missing or non-positive timestamp falls back
            // to now, so a lost state shows today.
            long ts = savedInstanceState != null ? savedInstanceState.getLong("date", -1) : -1;
            if (ts > 0) {
                date = new Date(ts);
            } else {
                date = new Date();
            }
        }
        // The view is kept and reused on later calls, together with setRetainInstance, so the
        // handler and views are built once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_fitness_day, container, false);
            handler = new Handler();
            // Only today's page runs the sync-time label loop.
            if (DateHelper2.isToday(date)) {
                handler.postDelayed(updateTimeRunnable, 0);
            }
            animationHelper = new ShimmerHelper();
            initViews();
            lastSyncTime = SharedPreferencesHelper.getInstance().getLong("lastSyncTimeSuccess", -1);
            // Initial state is "no data" until the first load finishes.
            setRetainInstance(true);
            descriptionText.setVisibility(View.GONE);
            activityCountText.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            updateProgress(false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(updateTimeRunnable);
        }
    }

    /**
     * Receivers are registered in onAttach with the attach context and unregistered here through
     * the app instance; both resolve to the same local broadcast manager.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        MFLogger.d(TAG, " --- INSIDE " + TAG + ", x do detach, date " + date);
        cancelLoadDataTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(fragmentTypeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sampleDownloadReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageChangedReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean neededRefresh = false;
        if (DateHelper2.isToday(date)) {
            MFUser currentUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
            if (currentUser != null) {
                int newGoal = currentUser.getCurrentStepGoal();
                // A goal of 0 from the user profile is ignored, keeping the loaded goal.
                if (newGoal != 0 && stepGoal != newGoal) {
                    stepGoal = newGoal;
                    neededRefresh = true;
                }
            }
        }
        if (isDeviceMissing()) {
            syncSpinner.setVisibility(View.INVISIBLE);
            syncTimeText.setVisibility(View.INVISIBLE);
        } else {
            syncSpinner.setVisibility(View.VISIBLE);
            syncTimeText.setVisibility(View.VISIBLE);
        }
        if (PortfolioApp.getInstance().isSyncing()) {
            showSyncingState();
        } else {
            showSyncedState(false);
        }
        // Without a goal change, data that is already loaded or pending is redrawn from memory
        // with no animation instead of being queried again.
        if (!neededRefresh && (dataLoaded ||
                FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY))) {
            refreshProgress(false, (int) steps, (int) steps);
        } else {
            updateProgress(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (date != null) {
            outState.putLong("date", date.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    public void broadcastDailyProgress(int duration) {
        Intent progressIntent = new Intent("action.daily.progress");
        progressIntent.putExtra("duration", duration);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(progressIntent);
    }

    public void initViews() {
        activityCountText = (ShimmerTextView) rootView.findViewById(R.id.tv_activity_count);
        noDataText = (TextView) rootView.findViewById(R.id.tv_activity_no_data);
        progressCircle = (ProcessCircle) rootView.findViewById(R.id.progress);
        descriptionText = (TextView) rootView.findViewById(R.id.tv_activity_description);
        syncSpinner = (ImageView) rootView.findViewById(R.id.iv_sync_spinner);
        syncTimeText = (TextView) rootView.findViewById(R.id.tv_sync_time);
        circleView1 = (CircleView) rootView.findViewById(R.id.circle_view_1);
        circleView2 = (CircleView) rootView.findViewById(R.id.circle_view_2);
        circleView3 = (CircleView) rootView.findViewById(R.id.circle_view_3);
        circleViewLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutCircleView);
        syncSpinner.setVisibility(View.GONE);
    }

    public void setProgressPercent(int value) {
        if (progressCircle.getCurrentPercent() != value) {
            progressCircle.setPercent(value);
            progressCircle.invalidate();
        }
    }

    public boolean isActivityTabShown() {
        return pageIndex == 0 && isVisible()
                && PortfolioApp.getInstance().getCurrentDashboardTab() == DashboardTab.TAB_ACTIVITY;
    }

    public final boolean isDeviceMissing() {
        return TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial()) ||
                DeviceHelper.getInstance().getMyDevices().size() == 0;
    }

    public void onSyncFailed() {
        if (TextUtils.isEmpty(deviceSerial)) {
            descriptionText.setVisibility(View.VISIBLE);
        }
        circleViewLayout.setVisibility(View.GONE);
        for (View v : circleViews) {
            v.clearAnimation();
        }
        // Clamped, so the counter only ever holds 0 or 1.
        failedSyncCount = Math.min(failedSyncCount + 1, 1);
        syncSpinner.clearAnimation();
        animationHelper.stop();
        activityCountText.setTextColor(PortfolioApp.getInstance().getResources()
                .getColor(R.color.heroNumber));
        updateStepsText();
        handler.postDelayed(updateTimeRunnable, 0);
    }

    public void showSyncingState() {
        // Rotates to 350 degrees rather than 360, with linear speed and infinite repeats, for a
        // continuous spinner.
        RotateAnimation animation = new RotateAnimation(0, 350, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setDuration(700);
        animation.setRepeatCount(Animation.INFINITE);
        syncSpinner.startAnimation(animation);
        ResourceHelper.setText(syncTimeText, R.string.syncing);
        if (DateHelper2.isToday(date)) {
            syncSpinner.setVisibility(View.VISIBLE);
            syncTimeText.setVisibility(View.VISIBLE);
        }
        // With zero steps there is no number to shimmer, so three pulsing dots stand in for it.
        if (steps == 0) {
            activityCountText.setVisibility(View.GONE);
            noDataText.setVisibility(View.GONE);
            descriptionText.setVisibility(View.GONE);
            circleViewLayout.setVisibility(View.VISIBLE);
            syncSpinner.setVisibility(View.VISIBLE);
            syncTimeText.setVisibility(View.VISIBLE);
            startCircleAnimations();
        } else {
            activityCountText.setTextColor(PortfolioApp.getInstance().getResources()
                    .getColor(R.color.deactive));
            circleViewLayout.setVisibility(View.GONE);
            activityCountText.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.VISIBLE);
            animationHelper.start(activityCountText);
        }

        Intent blurIntent = new Intent();
        blurIntent.setAction("action.blur.textviews");
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(blurIntent);
    }

    public void startCircleAnimations() {
        circleViews.clear();
        circleViews.add(circleView1);
        circleViews.add(circleView2);
        circleViews.add(circleView3);
        // Each dot starts 100 ms after the previous one (0, 100, 200 ms), which staggers the pulse
        // into a wave.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    circleViews.get(index).setColor(Color.WHITE);
                    AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnim.setDuration(600);
                    alphaAnim.setRepeatCount(Animation.INFINITE);
                    alphaAnim.setRepeatMode(Animation.REVERSE);
                    circleViews.get(index).startAnimation(alphaAnim);
                }
            }, i * 100);
        }
    }

    public void updateStepsText() {
        // Singular wording only for goals of 0 or 1.
        int resId = stepGoal > 1 ? R.string.of_steps : R.string.of_step;
        if (steps == 0) {
            activityCountText.setVisibility(View.GONE);
            // Hidden while the syncing dots are shown, so "no data" never overlaps them.
            noDataText.setVisibility(circleViewLayout.getVisibility() ==
                    View.VISIBLE ? View.GONE : View.VISIBLE);
            descriptionText.setVisibility(View.GONE);
        } else {
            activityCountText.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            // Grouped with separators, e.g. 12345 becomes "12,345" in an English locale.
            String stepStr = String.format("%,d", (int) steps);
            activityCountText.setText(String.format(stepStr));
            descriptionText.setText(String.format(ResourceHelper.getString(
                    PortfolioApp.getInstance(), resId), NumberFormatHelper.formatFloat((float) stepGoal)));
            descriptionText.setVisibility(View.VISIBLE);
        }
    }

    public void cancelLoadDataTask() {
        if (loadDataTask != null) {
            MFLogger.d(TAG,
                    " --- INSIDE " + TAG + ", do stopLoadDataTask, date " + date);
            loadDataTask.cancel(true);
        }
    }

    public void refreshProgress(boolean animate, int startingSteps, int endingSteps) {
        animationHelper.stop();
        activityCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.heroNumber));
        int progressValue = 0;
        if (stepGoal > 0) {
            // Integer percent, can exceed 100: 12000 steps against a 10000 goal gives 120.
            progressValue = endingSteps * 100 / stepGoal;
        }
        CountUpCounter countUpCounter = createProgressAnimator(progressValue);
        countUpCounter.setDuration(2000);
        updateStepsText();
        // Goal reached takes priority: the circle jumps to its final value and the celebration
        // receives the duration.
        if (isGoalReached(progressValue, date) && isActivityTabShown()) {
            setProgressPercent(progressValue);
            broadcastGoalReached(endingSteps, countUpCounter.getDuration());
        } else if (animate && this.isActivityTabShown()) {
            broadcastDailyProgress(countUpCounter.getDuration());
            countUpCounter.start();
            CounterAnimator.animateCount(startingSteps, (int) this.steps, activityCountText,
                    countUpCounter.getDuration());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cleared after the animation finishes, so an onResume during it still sees
                    // the update as pending.
                    FitnessHelper.getInstance().refreshLastUpdated(LastUpdatedType.ACTIVITY_DAY);
                }
            }, countUpCounter.getDuration());
        } else {
            setProgressPercent(progressValue);
        }
    }

    /**
     * True only for today's page at 100% or more, and only if the goal-reached animation has not
     * yet been shown for this date.
     */
    public boolean isGoalReached(int progressValue, Date date) {
        String dateString = DateHelper2.formatDate(date);
        if (TextUtils.isEmpty(dateString)) {
            return false;
        }
        boolean goalReachedAnimationShown =
                ActivityGoalHelper.isGoalCelebrated(192, dateString, null);
        boolean isToday = DateHelper2.isToday(date);
        return progressValue >= 100 && isToday && !goalReachedAnimationShown;
    }

    public void onDataLoaded(boolean animate, float startProgress) {
        MFLogger.d(TAG,
                " --- INSIDE " + TAG + ", do onPostExecute loadData, date " + date);
        dataLoaded = true;
        animationHelper.stop();
        refreshProgress(animate, (int) startProgress, (int) steps);
        circleViewLayout.setVisibility(View.GONE);
        for (View v : circleViews) {
            v.clearAnimation();
        }
        broadcastDailyProgress(0);
        MFLogger.i(TAG, "Inside " + TAG + ".updateProgress -DONE- steps=" +
                steps + ", stepGoal=" + stepGoal);
        // A sync may have started while loading; the syncing visuals are put back because the
        // lines above hid the dots.
        if (PortfolioApp.getInstance().isSyncing()) {
            showSyncingState();
        }
    }
}

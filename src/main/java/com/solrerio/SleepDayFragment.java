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
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.chart.lib.ProcessCircle;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.DashboardTab;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.shared.shimmer.ShimmerTextView;
import com.portfolio.platform.view.CircleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Day view of sleep totals against a goal, with a sync status line; subclasses supply nothing
 * abstract here, so they are free to override the hooks below.
 */
public abstract class SleepDayFragment extends Fragment {
    public static final String TAG = SleepDayFragment.class.getSimpleName();
    public Date date;
    public boolean dataLoaded;
    public ProcessCircle progressCircle;
    public CircleView circleView1;
    public CircleView circleView2;
    public CircleView circleView3;
    public LinearLayout circleViewLayout;
    public int failedSyncCount = 0;
    public ImageView syncSpinner;
    /**
     * Overwritten from preferences in onCreateView; -1 means no successful sync has been stored.
     */
    public long lastSyncTime = System.currentTimeMillis();
    public AsyncTask<Void, Void, MFSleepDay> loadTask;
    public ShimmerTextView sleepCountText;
    public TextView syncTimeText;
    public int totalSleep = 0;
    public int awakeTime = 0;
    public int lightTime = 0;
    public int deepTime = 0;
    public int previousTotalSleep = 0;
    public TextView descriptionText;
    public TextView noDataText;
    /**
     * Default goal of 480 minutes, replaced by the loaded day's goal or the user's current goal.
     */
    public int goalMinutes = 8 * 60;
    public Handler handler;
    public int pageIndex;
    public ShimmerHelper blurHelper;
    public View rootView;
    public boolean syncing;
    public ArrayList<CircleView> circleViews = new ArrayList<>();
    /**
     * Reposts itself every 30 seconds, so each post adds a repeating loop; callers remove or rely
     * on it before posting again.
     */
    public Runnable syncTimeUpdater = new Runnable() {
        public void run() {
            // With no stored sync and none running, the status line is blanked instead of showing
            // a relative time.
            if (lastSyncTime == -1 && !PortfolioApp.getInstance().isSyncing()) {
                syncTimeText.setText("");
                syncSpinner.setVisibility(View.INVISIBLE);
            } else if (lastSyncTime != -1) {
                long currentTime = System.currentTimeMillis();
                // Anything under 30 seconds old reads as "just now"; older times use the platform
                // relative span.
                if (currentTime - lastSyncTime < 30000) {
                    syncTimeText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sync_just_now));
                } else {
                    String relTime = getRelativeTime(lastSyncTime, currentTime);
                    syncTimeText.setText(relTime);
                }
            }
            handler.postDelayed(syncTimeUpdater, 30000);
        }
    };
    public BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            MFLogger.i(TAG, "Received syncState=".concat(String.valueOf(syncState)));
            // A null extra would throw here, since switching on a null enum fails.
            switch (syncState) {
                case SYNCING:
                    // Stops the relative-time loop so it does not overwrite the "syncing" text
                    // while the spinner runs.
                    handler.removeCallbacks(syncTimeUpdater);
                    syncing = true;
                    startSyncAnimation();
                    return;
                case SYNCING_SUCCESS:
                    syncing = false;
                    refreshSleepData(true);
                    return;
                case SYNCING_FAILED:
                    syncing = false;
                    onSyncFailed();
                    return;
                default:
                    return;
            }
        }
    };
    public BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Any page other than 0 is stored so isCurrentTab stays false; a missing extra gives
            // -1.
            pageIndex = intent.getIntExtra("pageIndex", -1);
            if (pageIndex == 0) {
                onResume();
            }
        }
    };
    public BroadcastReceiver tabChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // 191 is the sleep fragment type, also sent in sendGoalReachedBroadcast.
            if (intent.getIntExtra("fragment_type", -1) == 191) {
                onResume();
            }
        }
    };
    public BroadcastReceiver sleepDayDownloadReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            loadSleepDay(false);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Receivers live from attach to detach, so they still fire while the view is not shown.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.tabChangeReceiver, new IntentFilter("action.dashboard.change.tab"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.syncStateReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.pageChangeReceiver, new IntentFilter("action.sleep.page.changed"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.sleepDayDownloadReceiver, new IntentFilter("action.download.sleepday.success"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The date survives recreation through the "date" key written in onSaveInstanceState; a
        // missing or non-positive value falls back to now.
        long currentTime = -1;
        if (date == null) {
            if (savedInstanceState != null) {
                currentTime = savedInstanceState.getLong("date", -1);
            }
            if (currentTime > 0) {
                this.date = new Date(currentTime);
            } else {
                this.date = new Date();
            }
        }
        // With setRetainInstance the root view is kept and reused, so views are bound and the
        // first load starts only once.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_sleep_day, container, false);
            this.handler = new Handler();
            // Only today's page shows a live sync time.
            if (DateHelper2.isToday(this.date)) {
                this.handler.postDelayed(this.syncTimeUpdater, 0);
            }
            this.blurHelper = new ShimmerHelper();
            bindViews();
            this.lastSyncTime = SharedPreferencesHelper.getInstance().getLong("lastSyncTimeSuccess", -1);
            setRetainInstance(true);
            this.noDataText.setVisibility(View.VISIBLE);
            this.sleepCountText.setVisibility(View.GONE);
            this.descriptionText.setVisibility(View.GONE);
            loadSleepDay(false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.syncTimeUpdater);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelLoadTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.tabChangeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.pageChangeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.sleepDayDownloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        MFUser user;
        int sleepGoal;
        boolean goalChanged = false;
        // The user's goal replaces the loaded one only for today, only once sleep exists, and only
        // when it is non-zero and differs.
        if (DateHelper2.isToday(this.date) && this.totalSleep != 0 && (user = MFUser.getCurrentUser(PortfolioApp.getInstance())) != null
                && (sleepGoal = user.getCurrentSleepGoal()) != 0 && this.goalMinutes != sleepGoal) {
            this.goalMinutes = sleepGoal;
            goalChanged = true;
        }
        if (isNoDevice()) {
            this.syncSpinner.setVisibility(View.INVISIBLE);
            this.syncTimeText.setVisibility(View.INVISIBLE);
        } else {
            this.syncSpinner.setVisibility(View.VISIBLE);
            this.syncTimeText.setVisibility(View.VISIBLE);
        }
        if (PortfolioApp.getInstance().isSyncing()) {
            startSyncAnimation();
        } else {
            refreshSleepData(false);
        }
        // Reloads on a goal change, or when nothing is loaded and no pending update will trigger a
        // load through refreshSleepData.
        if (goalChanged || (!this.dataLoaded && !SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_DAY))) {
            loadSleepDay(false);
        } else {
            updateProgress(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.date != null) {
            outState.putLong("date", this.date.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Shares the awake, light and deep minutes with listeners; duration 0 means no animation.
     */
    public void broadcastDailyProgress(int duration) {
        Intent intent = new Intent("action.sleep.daily.progress");
        intent.putExtra("awake_time", this.awakeTime);
        intent.putExtra("sleep_light_time", this.lightTime);
        intent.putExtra("sleep_deep_time", this.deepTime);
        intent.putExtra("duration", duration);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public void setProgressPercent(int percent) {
        // Skips redraw when the circle already shows this percent.
        if (percent != this.progressCircle.getCurrentPercent()) {
            this.progressCircle.setPercent(percent);
            this.progressCircle.invalidate();
        }
    }

    public void startSyncAnimation() {
        // Spins 0 to 350 degrees, repeating every 700 ms, around the spinner's centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 350.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(700);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        this.syncSpinner.startAnimation(rotateAnimation);
        this.syncTimeText.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.syncing));
        this.syncSpinner.setVisibility(View.VISIBLE);
        this.syncTimeText.setVisibility(View.VISIBLE);
        // With no sleep yet, three dots pulse in place of the count, each starting 100 ms after
        // the previous.
        if (this.totalSleep == 0) {
            this.sleepCountText.setVisibility(View.GONE);
            this.noDataText.setVisibility(View.GONE);
            this.descriptionText.setVisibility(View.GONE);
            this.circleViewLayout.setVisibility(View.VISIBLE);
            // These adds run on every call, so the list grows by three each time; it is only
            // iterated to clear animations.
            this.circleViews.add(this.circleView1);
            this.circleViews.add(this.circleView2);
            this.circleViews.add(this.circleView3);
            for (int i = 0; i < 3; i++) {
                final int index = i;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        circleViews.get(index).setColor(Color.WHITE);
                        Animation fade = new AlphaAnimation(1, 0);
                        fade.setDuration(600);
                        fade.setRepeatCount(Animation.INFINITE);
                        fade.setRepeatMode(Animation.REVERSE);
                        circleViews.get(index).startAnimation(fade);
                    }
                }, (long) (i * 100));
            }
        } else {
            this.circleViewLayout.setVisibility(View.GONE);
            this.sleepCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.deactive_sleep));
            this.sleepCountText.setVisibility(View.VISIBLE);
            this.descriptionText.setVisibility(View.VISIBLE);
            // These brands skip the shimmer on the count while syncing.
            if (!(PortfolioApp.getInstance().getBrand() == FossilBrand.MJ ||
                    PortfolioApp.getInstance().getBrand() == FossilBrand.RELIC ||
                    PortfolioApp.getInstance().getBrand() == FossilBrand.MI ||
                    PortfolioApp.getInstance().getBrand() == FossilBrand.DK)) {
                this.blurHelper.start(this.sleepCountText);
            }
        }
        Intent blurIntent = new Intent();
        blurIntent.setAction("action.blur.textviews");
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(blurIntent);
    }

    public void updateSleepDisplay() {
        if (isAdded() && getActivity() != null) {
            int hourString;
            float hours = ((float) this.goalMinutes) / 60.0f;
            // Plural label only above one hour; exactly 60 minutes uses the singular.
            if (hours > 1.0f) {
                hourString = R.string.of_hours;
            } else {
                hourString = R.string.of_hour;
            }
            if (this.totalSleep == 0) {
                this.sleepCountText.setVisibility(View.GONE);
                // The no-data text stays hidden while the pulsing dots show.
                this.noDataText.setVisibility(this.circleViewLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                this.descriptionText.setVisibility(View.GONE);
                return;
            }
            this.sleepCountText.setVisibility(View.VISIBLE);
            this.noDataText.setVisibility(View.GONE);
            this.sleepCountText.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.white));
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN || PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                PickerDataHelper.setOverrideColor(R.color.color_unit_sleep_fragment);
            }
            updateSleepCount();
            this.descriptionText.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), hourString), new Object[]{NumberFormatHelper.formatWithDecimals(hours, 1)}));
            this.descriptionText.setVisibility(View.VISIBLE);
        }
    }

    public void updateSleepCount() {
        this.sleepCountText.setText(DateHelper2.formatDuration(this.totalSleep, getAnimationRatio(), true));
    }

    public void onSyncFailed() {
        this.circleViewLayout.setVisibility(View.GONE);
        Iterator iterator = this.circleViews.iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).clearAnimation();
        }
        // Caps the count at 1, so it records only whether a sync has failed.
        this.failedSyncCount = Math.min(this.failedSyncCount + 1, 1);
        this.syncSpinner.clearAnimation();
        this.blurHelper.stop();
        updateSleepDisplay();
        // Restarts the relative-time loop that SYNCING removed.
        this.handler.postDelayed(this.syncTimeUpdater, 0);
    }

    public void sendGoalReachedBroadcast(int value, int duration) {
        Intent intent = new Intent();
        intent.setAction("action.goal.reached");
        intent.putExtra("date", DateHelper2.formatDate(this.date));
        intent.putExtra("VALUE", value);
        intent.putExtra("ACTIVITY_GOAL_POINTS", this.goalMinutes);
        intent.putExtra("UPDATE_DURATION", duration);
        intent.putExtra("fragment_type", 191);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public CountUpCounter newProgressAnimator(int percent) {
        return new CountUpCounter(this.progressCircle, percent);
    }

    /**
     * True only on today's page, the first time the goal reaches 100 percent.
     */
    public boolean shouldAutoSync(int percent, Date date) {
        boolean goalAlreadyReached = ActivityGoalHelper.isGoalCelebrated(191, DateHelper2.formatDate(date), null);
        boolean today = DateHelper2.isToday(date);
        return percent >= 100 && today && !goalAlreadyReached;
    }

    public void onSleepDayLoaded(MFSleepDay sleepDay, boolean animate) {
        this.dataLoaded = true;
        // Kept as the start value for the count-up animation.
        this.previousTotalSleep = this.totalSleep;
        if (sleepDay != null) {
            SleepDistribution distribution = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
            this.awakeTime = distribution.getAwake();
            this.lightTime = distribution.getLight();
            this.deepTime = distribution.getDeep();
            // Total counts awake minutes too, e.g. 30 awake + 300 light + 90 deep = 420.
            this.totalSleep = (this.awakeTime + this.lightTime) + this.deepTime;
            this.goalMinutes = sleepDay.getGoalMinutes();
        }
        // A zero goal would divide by zero in updateProgress, so it falls back to 480.
        if (this.goalMinutes == 0) {
            this.goalMinutes = 480;
        }
        this.blurHelper.stop();
        updateProgress(animate);
        this.circleViewLayout.setVisibility(View.GONE);
        Iterator iterator = this.circleViews.iterator();
        while (iterator.hasNext()) {
            ((View) iterator.next()).clearAnimation();
        }
        broadcastDailyProgress(0);
        if (PortfolioApp.getInstance().isSyncing()) {
            startSyncAnimation();
        }
    }

    /**
     * The name reads inverted: the animated branch runs only when this is true and the tab is
     * current.
     */
    public void updateProgress(boolean noAnimation) {
        // Integer percent, e.g. 420 * 100 / 480 = 87; may exceed 100.
        final int percent = (this.totalSleep * 100) / this.goalMinutes;
        final CountUpCounter progressAnimator = newProgressAnimator(percent);
        progressAnimator.setDuration(2000);
        updateSleepDisplay();
        if (shouldAutoSync(percent, this.date) && isCurrentTab()) {
            setProgressPercent(percent);
            sendGoalReachedBroadcast(this.totalSleep, progressAnimator.getDuration());
        } else if (!noAnimation || !isCurrentTab()) {
            setProgressPercent(percent);
        } else {
            broadcastDailyProgress(progressAnimator.getDuration());
            progressAnimator.start();
            // The count text animates 1.5 times as long as the circle, e.g. 2000 ms gives 3000 ms.
            int durationAnim = Math.round(((float) progressAnimator.getDuration()) * 1.5f);
            CounterAnimator.animate(this.previousTotalSleep, this.totalSleep, this.sleepCountText, durationAnim, 0.4f, true);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Clears the pending-update flag once the circle animation ends, so later
                    // refreshes stop reloading with animation.
                    SleepSessionManager.getInstance().refreshLastUpdated(LastUpdatedType.SLEEP_DAY);
                }
            }, (long) progressAnimator.getDuration());
        }
    }

    public String getRelativeTime(long from, long to) {
        return DateUtils.getRelativeTimeSpanString(from, to, 0).toString();
    }

    public boolean isCurrentTab() {
        // Visible, first page and sleep tab all at once.
        return this.pageIndex == 0 && isVisible() && PortfolioApp.getInstance().getCurrentTab() == DashboardTab.TAB_SLEEP;
    }

    public void cancelLoadTask() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }

    public void bindViews() {
        this.sleepCountText = (ShimmerTextView) this.rootView.findViewById(R.id.tv_sleep_count);
        this.noDataText = (TextView) this.rootView.findViewById(R.id.tv_activity_no_data);
        this.progressCircle = (ProcessCircle) this.rootView.findViewById(R.id.progress);
        this.descriptionText = (TextView) this.rootView.findViewById(R.id.tv_sleep_description);
        this.syncSpinner = (ImageView) this.rootView.findViewById(R.id.iv_sync_spinner);
        this.syncTimeText = (TextView) this.rootView.findViewById(R.id.tv_sync_time);
        this.circleView1 = (CircleView) this.rootView.findViewById(R.id.circle_view_1);
        this.circleView2 = (CircleView) this.rootView.findViewById(R.id.circle_view_2);
        this.circleView3 = (CircleView) this.rootView.findViewById(R.id.circle_view_3);
        this.circleViewLayout = (LinearLayout) this.rootView.findViewById(R.id.linearLayoutCircleView);
        this.syncSpinner.setVisibility(View.VISIBLE);
        this.syncTimeText.setVisibility(View.VISIBLE);
    }

    public Date getDate() {
        return this.date;
    }

    public float getAnimationRatio() {
        return 0.4f;
    }

    public void loadSleepDay(final boolean animate) {
        List<String> serials = PortfolioApp.getInstance().getDeviceSerials();
        if (serials != null && serials.size() > 0) {
            String serial = serials.get(0);
        }
        // Only the newest load reports back; an earlier task is cancelled before replacing it.
        cancelLoadTask();
        this.loadTask = new AsyncTask<Void, Void, MFSleepDay>() {
            @Override
            public MFSleepDay doInBackground(Void... params) {
                return SleepSessionManager.getInstance().getSleepDayFromDB(date);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Cleared on the main thread before the query, and set again in onSleepDayLoaded.
                dataLoaded = false;
            }

            @Override
            public void onPostExecute(MFSleepDay sleepDay) {
                // A null day keeps the previous totals.
                onSleepDayLoaded(sleepDay, animate);
            }
        };
        this.loadTask.execute(new Void[0]);
    }

    public final boolean isNoDevice() {
        // Treated as no device when either the active serial is empty or the device list is empty.
        return TextUtils.isEmpty(PortfolioApp.getInstance().getActiveSerial()) || DeviceHelper.getInstance().getMyDevices().size() == 0;
    }

    public void refreshSleepData(boolean syncComplete) {
        this.lastSyncTime = SharedPreferencesHelper.getInstance().getLong("lastSyncTimeSuccess", -1);
        // A pending update forces an animated reload; otherwise the current values are redrawn.
        if (SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_DAY)) {
            loadSleepDay(true);
        } else {
            // After a successful sync with no update the data is already current, so no reload is
            // done.
            if (!syncComplete) {
                loadSleepDay(false);
            }
            this.blurHelper.stop();
            this.circleViewLayout.setVisibility(View.GONE);
            Iterator iterator = this.circleViews.iterator();
            while (iterator.hasNext()) {
                ((View) iterator.next()).clearAnimation();
            }
            broadcastDailyProgress(0);
            updateSleepDisplay();
        }
        this.syncSpinner.clearAnimation();
        this.syncSpinner.setVisibility(View.VISIBLE);
        this.handler.postDelayed(this.syncTimeUpdater, 0);
    }
}

package com.solrerio;

import android.graphics.drawable.AnimationDrawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.chart.lib.ProgressRectangle;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;

import java.util.Date;

public class DailySleepFragment extends SleepDayFragment {
    /**
     * The shortcuts are read once, when the class loads. A later locale change does not update
     * them.
     */
    public static final String DAY_SHORTCUT = PortfolioApp.getInstance().getString(R.string.day_shortcut);
    public static final String HOUR_SHORTCUT = PortfolioApp.getInstance().getString(R.string.hour_shortcut);
    public static final String MINUTE_SHORTCUT = PortfolioApp.getInstance().getString(R.string.minute_shortcut);
    public static final String SECOND_SHORTCUT = PortfolioApp.getInstance().getString(R.string.second_shortcut);
    public static final String TAG_WEEK_SHORTCUT = PortfolioApp.getInstance().getString(R.string.week_shortcut);
    public ProgressRectangle progressRectangle;
    public ViewGroup syncImageLayout;
    public ImageView syncImageView;

    public static DailySleepFragment newInstance(Date date) {
        DailySleepFragment dailySleepFragment = new DailySleepFragment();
        dailySleepFragment.date = date;
        return dailySleepFragment;
    }

    @Override
    public void refreshSleepData(boolean syncComplete) {
        super.refreshSleepData(syncComplete);
        // The sync spinner is hidden only once sleep-day syncing has stopped.
        if (!FitnessHelper.getInstance().isSyncing(LastUpdatedType.SLEEP_DAY)) {
            setSyncImageVisible(false);
        }
    }

    /**
     * Hiding uses GONE and showing uses VISIBLE. Showing also requires the image
     * background to be an AnimationDrawable.
     */
    public final void setSyncImageVisible(boolean visible) {
        if (!visible) {
            this.syncImageLayout.setVisibility(View.GONE);
            this.syncImageView.clearAnimation();
            return;
        }
        this.syncImageLayout.setVisibility(View.VISIBLE);
        ((AnimationDrawable) this.syncImageView.getBackground()).start();
    }

    @Override
    public void onSleepDayLoaded(MFSleepDay sleepDay, boolean animate) {
        this.dataLoaded = true;
        this.previousTotalSleep = this.totalSleep;
        // With a null day, the stage times, the total and the goal from the previous load all stay
        // as they were.
        if (sleepDay != null) {
            SleepDistribution sleepDistributionByString = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
            this.awakeTime = sleepDistributionByString.getAwake();
            this.lightTime = sleepDistributionByString.getLight();
            this.deepTime = sleepDistributionByString.getDeep();
            // Totals are in minutes. For example, 30 awake + 240 light + 90 deep = 360.
            this.totalSleep = this.awakeTime + this.lightTime + this.deepTime;
            this.goalMinutes = sleepDay.getGoalMinutes();
        }
        // Fall back to a default goal of 8 hours
        if (this.goalMinutes == 0) {
            // This also keeps scaleToGoal and the percent check from dividing by zero.
            this.goalMinutes = 480;
        }
        this.blurHelper.stop();
        updateProgress(animate);
        setSyncImageVisible(false);
        broadcastDailyProgress(0);
        if (PortfolioApp.getInstance().isSyncing()) {
            startSyncAnimation();
        }
    }

    @Override
    public CountUpCounter newProgressAnimator(int percent) {
        // The segment order is deep, light, awake, the same order setProgressPercent uses.
        return new RectangleProgressAnimator(this.progressRectangle, new float[]{scaleToGoal(this.deepTime), scaleToGoal(this.lightTime), scaleToGoal(this.awakeTime)});
    }

    @Override
    public void setProgressPercent(int percent) {
        this.progressRectangle.setCurrentValueArray(new float[]{scaleToGoal(this.deepTime), scaleToGoal(this.lightTime), scaleToGoal(this.awakeTime)});
        // Integer division runs before Math.round, so the percentage is already truncated: 479 of
        // 480 minutes gives 99. The completed colors apply only above the bar max.
        if (Math.round((this.totalSleep * 100) / this.goalMinutes) > this.progressRectangle.getMaxValue()) {
            this.progressRectangle.setBackgroundRectangleInsideTopColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Completed_Top_Background_Color));
            this.progressRectangle.setBackgroundRectangleInsideBottomColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Completed_Bottom_Background_Color));
            this.progressRectangle.setNormalLineColorArray(PortfolioApp.getInstance().getResources().getIntArray(R.array.sleep_day_progress_completed_normal_line_color_array));
        } else {
            this.progressRectangle.setBackgroundRectangleInsideTopColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Incompleted_Top_Background_Color));
            this.progressRectangle.setBackgroundRectangleInsideBottomColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Incompleted_Bottom_Background_Color));
            this.progressRectangle.setNormalColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Normal_Line_Color));
        }
        this.progressRectangle.invalidate();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        this.syncImageLayout = (ViewGroup) this.rootView.findViewById(R.id.rl_sync_image);
        this.syncImageView = (ImageView) this.rootView.findViewById(R.id.iv_sync_image);
        this.progressRectangle = (ProgressRectangle) this.rootView.findViewById(R.id.progress_rectangle);
    }

    /**
     * Scales minutes to twice their percentage of the goal, in integer math. For example, 240 of
     * 480 gives 100.0 and 100 of 480 gives 41.0.
     */
    public final float scaleToGoal(int minutes) {
        return (float) (((minutes * 100) * 2) / this.goalMinutes);
    }

    @Override
    public void onSyncFailed() {
        super.onSyncFailed();
        setSyncImageVisible(false);
    }

    @Override
    public void startSyncAnimation() {
        super.startSyncAnimation();
        // With no sleep recorded, the circle is hidden and the spinner takes its place.
        if (this.totalSleep == 0) {
            this.circleViewLayout.setVisibility(View.GONE);
            setSyncImageVisible(true);
            return;
        }
        setSyncImageVisible(false);
    }

    @Override
    public void updateSleepDisplay() {
        super.updateSleepDisplay();
        if (this.totalSleep == 0) {
            // With no sleep, the spinner is hidden once the display is updated.
            setSyncImageVisible(false);
        }
    }

    /**
     * Same unit rules as the activity version. For example, 3 days gives "3" plus DAY_SHORTCUT,
     * and a future time gives "0" plus SECOND_SHORTCUT.
     */
    public static String formatElapsed(long timeMillis) {
        long max = Math.max(System.currentTimeMillis() - timeMillis, 0L);
        if (max >= 604800000) {
            return (max / 604800000) + TAG_WEEK_SHORTCUT;
        }
        if (max >= 86400000) {
            return (max / 86400000) + DAY_SHORTCUT;
        }
        if (max >= 3600000) {
            return (max / 3600000) + HOUR_SHORTCUT;
        }
        return max >= DateUtils.MINUTE_IN_MILLIS ? (max / DateUtils.MINUTE_IN_MILLIS) + MINUTE_SHORTCUT : (max / DateUtils.SECOND_IN_MILLIS) + SECOND_SHORTCUT;
    }

    @Override
    public String getRelativeTime(long fromTime, long toTime) {
        // The short format ignores toTime and measures against the current clock.
        if (ActivityGoalHelper.isShortFormatEnabled()) {
            return formatElapsed(fromTime);
        }
        return DateUtils.getRelativeTimeSpanString(fromTime, toTime, 0).toString();
    }
}

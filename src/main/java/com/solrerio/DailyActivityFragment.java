package com.solrerio;

import android.graphics.drawable.AnimationDrawable;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.emporioarmani.connected.R;
import com.evlaria.chart.lib.ProgressRectangle;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;

import java.util.Date;

public class DailyActivityFragment extends BaseActivityDayFragment {
    /**
     * The shortcuts are read once, when the class loads. A later locale change does not update
     * them.
     */
    public static final String DAY_SHORTCUT = PortfolioApp.getInstance().getString(R.string.day_shortcut);
    public static final String HOUR_SHORTCUT = PortfolioApp.getInstance().getString(R.string.hour_shortcut);
    public static final String MINUTE_SHORTCUT = PortfolioApp.getInstance().getString(R.string.minute_shortcut);
    public static final String SECOND_SHORTCUT = PortfolioApp.getInstance().getString(R.string.second_shortcut);
    public static final String TAG = DailyActivityFragment.class.getSimpleName();
    public static final String WEEK_SHORTCUT = PortfolioApp.getInstance().getString(R.string.week_shortcut);
    public ProgressRectangle progressRectangle;
    public ViewGroup syncImageLayout;
    public ImageView syncImageView;

    public static DailyActivityFragment newInstance(Date date) {
        DailyActivityFragment dailyActivityFragment = new DailyActivityFragment();
        dailyActivityFragment.date = date;

        return dailyActivityFragment;
    }

    @Override
    public void showSyncedState(boolean fromSyncBroadcast) {
        super.showSyncedState(fromSyncBroadcast);
        // The sync spinner is hidden only once activity-day syncing has stopped. While syncing
        // continues, the spinner keeps its current state.
        if (!FitnessHelper.getInstance().isSyncing(LastUpdatedType.ACTIVITY_DAY)) {
            setSyncImageVisible(false);
        }
    }

    /**
     * Hiding uses GONE, so the layout takes no space. Showing uses VISIBLE and starts the
     * frame animation, which requires the image background to be an AnimationDrawable.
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
    public void onDataLoaded(boolean animate, float startProgress) {
        MFLogger.d(TAG, " --- INSIDE " + TAG + ", do onPostExecute loadData, date " + this.date);
        this.dataLoaded = true;
        this.animationHelper.stop();
        // Progress and steps are truncated to int before display, so 72.9 becomes 72.
        refreshProgress(animate, (int) startProgress, (int) this.steps);
        setSyncImageVisible(false);
        broadcastDailyProgress(0);
        MFLogger.i(TAG, "Inside " + TAG + ".updateProgress -DONE- steps=" + this.steps + ", stepGoal=" + this.stepGoal);
        // If a sync is still running after the load, the syncing state is shown again.
        if (PortfolioApp.getInstance().isSyncing()) {
            showSyncingState();
        }
    }

    @Override
    public CountUpCounter createProgressAnimator(int toPercent) {
        return new RectangleProgressAnimator(this.progressRectangle, toPercent);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.syncImageLayout = (ViewGroup) this.rootView.findViewById(R.id.rl_sync_image);
        this.syncImageView = (ImageView) this.rootView.findViewById(R.id.iv_sync_image);
        this.progressRectangle = (ProgressRectangle) this.rootView.findViewById(R.id.progress_rectangle);
    }

    @Override
    public void setProgressPercent(int percent) {
        // The redraw is skipped when the value is unchanged. Above the bar's max value the
        // completed colors apply; at or below it, the incomplete colors apply.
        if (((float) percent) != this.progressRectangle.getCurrentValue()) {
            this.progressRectangle.setCurrentValue((float) percent);
            if (((float) percent) > this.progressRectangle.getMaxValue()) {
                this.progressRectangle.setBackgroundRectangleInsideTopColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Completed_Top_Background_Color));
                this.progressRectangle.setBackgroundRectangleInsideBottomColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Completed_Bottom_Background_Color));
            } else {
                this.progressRectangle.setBackgroundRectangleInsideTopColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Incompleted_Top_Background_Color));
                this.progressRectangle.setBackgroundRectangleInsideBottomColor(PortfolioApp.getInstance().getResources().getColor(R.color.Rectangle_Progress_Incompleted_Bottom_Background_Color));
            }
            this.progressRectangle.invalidate();
        }
    }

    @Override
    public void onSyncFailed() {
        super.onSyncFailed();
        setSyncImageVisible(false);
    }

    @Override
    public void showSyncingState() {
        super.showSyncingState();
        // With zero steps, the circle is hidden and the spinner takes its place. Otherwise the
        // spinner stays hidden.
        if (this.steps == 0.0f) {
            this.circleViewLayout.setVisibility(View.GONE);
            setSyncImageVisible(true);
            return;
        }
        setSyncImageVisible(false);
    }

    @Override
    public void updateStepsText() {
        super.updateStepsText();
        if (this.steps == 0.0f) {
            setSyncImageVisible(false);
        }
    }

    /**
     * Formats the time elapsed from timeMillis to now in the largest whole unit. For example, 90 minutes
     * gives "1" plus HOUR_SHORTCUT. Future times clamp to zero and give "0" plus SECOND_SHORTCUT.
     */
    public static String formatElapsed(long timeMillis) {
        long max = Math.max(System.currentTimeMillis() - timeMillis, 0L);
        if (max >= 604800000) {
            return (max / 604800000) + WEEK_SHORTCUT;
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
    public String formatRelativeTime(long datetime, long now) {
        // The short format ignores now and measures against the current clock.
        if (ActivityGoalHelper.isShortFormatEnabled()) {
            return formatElapsed(datetime);
        }
        // A minimum resolution of 0 lets the span go down to seconds.
        return DateUtils.getRelativeTimeSpanString(datetime, now, 0).toString();
    }
}

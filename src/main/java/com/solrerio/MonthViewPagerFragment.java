package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.view.CustomRecyclerViewPager;

import java.util.Calendar;
import java.util.Date;

public class MonthViewPagerFragment extends LazyLoadingViewPagerFragment {
    public static final String TAG2 = MonthViewPagerFragment.class.getSimpleName();
    public BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only reacts when the broadcast names page index 3; a missing extra reads as -1 and
            // is ignored.
            if (intent.getIntExtra("pageIndex", -1) == 3) {
                // Defaults to a forced refresh; it is cleared only when the matching helper
                // reports the month data is still current.
                boolean needsUpdate = true;
                if (MonthViewPagerFragment.this.trackingType == 192) {
                    if (!FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_MONTH)) {
                        needsUpdate = false;
                    }
                } else if (!SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_MONTH)) {
                    needsUpdate = false;
                }
                MonthViewPagerFragment.this.updateCurrentPage(needsUpdate);
            }
        }
    };
    // 192 selects the activity pages, any other value the sleep pages
    public int trackingType;
    public View rootView2;

    @Override
    public void setCalendarField(long time, int field) {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the date listener so scroll callbacks after detach never reach the old host.
        this.listener = null;
        // Unregisters the receiver registered in onAttach, so each attach/detach pair leaves no
        // receiver behind.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.pageChangedReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The action listened for follows trackingType, so newInstance must set it before the
        // fragment is attached.
        if (this.trackingType == 192) {
            LocalBroadcastManager.getInstance(context).registerReceiver(this.pageChangedReceiver, new IntentFilter("action.activity.page.changed"));
        } else {
            LocalBroadcastManager.getInstance(context).registerReceiver(this.pageChangedReceiver, new IntentFilter("action.sleep.page.changed"));
        }
    }

    public static MonthViewPagerFragment newInstance(LazyLoadingViewPagerFragment.OnDateChangeListener onDateChangeListener, int trackingType) {
        MonthViewPagerFragment monthViewPagerFragment = new MonthViewPagerFragment();
        monthViewPagerFragment.trackingType = trackingType;
        monthViewPagerFragment.listener = onDateChangeListener;
        return monthViewPagerFragment;
    }

    @Override
    public void onPageScrolled(int position, int offset) {
        super.onPageScrolled(position, offset);
        if (this.listener != null) {
            if (this.trackingType == 192) {
                // Pages are cast by trackingType; a page of the other kind here throws
                // ClassCastException.
                ActivityMonthFragment activityMonthFragment = (ActivityMonthFragment) this.pages.get(this.currentPage);
                Date selectedDate = activityMonthFragment.getSelectedDate();
                float monthPercentGoalMet = activityMonthFragment.getMonthPercentGoalMet();
                int monthAverageSteps = activityMonthFragment.getMonthAverageSteps();
                int monthBestStreak = activityMonthFragment.getMonthBestStreak();
                Bundle bundle = new Bundle();
                bundle.putFloat("monthpercentgoalmet", monthPercentGoalMet);
                bundle.putInt("monthaveragesteps", monthAverageSteps);
                bundle.putInt("monthbeststreak", monthBestStreak);
                this.listener.onDateChanged(selectedDate, bundle);
                // Returns so the sleep branch below runs only for non-activity tracking.
                return;
            }
            SleepMonthFragment sleepMonthFragment = (SleepMonthFragment) this.pages.get(this.currentPage);
            Date selectedDate = sleepMonthFragment.getSelectedDate();
            float monthPercentGoalMet = sleepMonthFragment.getMonthPercentGoalMet();
            int monthAverageSleepTime = sleepMonthFragment.getMonthAverageSleepTime();
            int monthBestStreak = sleepMonthFragment.getMonthBestStreak();
            Bundle sleepBundle = new Bundle();
            sleepBundle.putFloat("monthpercentgoalmet", monthPercentGoalMet);
            sleepBundle.putInt("monthaveragesleeptime", monthAverageSleepTime);
            sleepBundle.putInt("monthbeststreak", monthBestStreak);
            this.listener.onDateChanged(selectedDate, sleepBundle);
        }
    }

    public void updateCurrentPage(boolean needsUpdate) {
        // Does nothing until the view pager exists, so broadcasts before view creation are
        // dropped.
        CustomRecyclerViewPager customRecyclerViewPager = this.viewPager;
        if (customRecyclerViewPager != null) {
            if (this.trackingType == 192) {
                // Uses the pager's own position, not currentPage, and skips a slot that holds no
                // fragment yet.
                ActivityMonthFragment activityMonthFragment = (ActivityMonthFragment) this.pages.get(customRecyclerViewPager.getCurrentPosition());
                if (activityMonthFragment != null) {
                    activityMonthFragment.refreshDelayed(needsUpdate);
                    return;
                }
                return;
            }
            SleepMonthFragment sleepMonthFragment = (SleepMonthFragment) this.pages.get(customRecyclerViewPager.getCurrentPosition());
            if (sleepMonthFragment != null) {
                sleepMonthFragment.refreshDelayed(needsUpdate);
            }
        }
    }

    /**
     * Returns the first of the month delta months away, or null when an older month must first be
     * downloaded.
     */
    @Override
    public Date shiftDate(Date date, int delta) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Fields 11, 12, 13 and 5 are hour of day, minute, second and day of month, so the time is
        // moved to 00:00:00 on the 1st; milliseconds stay as they were.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(5, 1);
        // Field 2 is the month, e.g. delta -1 from 15 March gives 1 February.
        instance.add(2, delta);
        Date monthStart = DateHelper2.normalize(instance).getTime();
        Date firstMonth = DateHelper2.getMonthStart(ClockUtils.getUserRegisterDate()).getTime();
        int size = this.pages.size();
        if (this.loading) {
            int preloadCount = this.preloadCount;
            // While the first pages load and fewer than preloadCount exist, a date is returned
            // without any download check.
            if (size < preloadCount && (-delta) < preloadCount) {
                MFLogger.d(TAG2, "pageSize = " + size + ", delta = " + delta);
                return instance.getTime();
            }
        }
        // Only moving back in time can reach months older than the stored data.
        if (delta < 0) {
            if (this.trackingType == 192) {
                Date sampleDayStartTime = SyncTimeRanges.getSampleDayStartTime();
                // A download starts only outside loading, for a month before the earliest stored
                // sample but not before the first month.
                if (!this.loading && monthStart.before(sampleDayStartTime) && (monthStart.equals(firstMonth) || monthStart.after(firstMonth))) {
                    BackendFitnessService.startDownload(PortfolioApp.getInstance(), DateHelper2.toStartOfDay(sampleDayStartTime));
                    // Null tells the caller to build no page while the download runs.
                    return null;
                }
            } else {
                Date sleepDayStartTime = SyncTimeRanges.getSleepDayStartTime();
                // Sleep data may have no stored start date; null skips the download.
                if (sleepDayStartTime != null && !this.loading && monthStart.before(sleepDayStartTime) && (monthStart.equals(firstMonth) || monthStart.after(firstMonth))) {
                    UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper2.toStartOfDay(sleepDayStartTime));
                    MFLogger.d(TAG2, "download data, startDateInDB = " + sleepDayStartTime);
                    return null;
                }
            }
        }
        return instance.getTime();
    }

    @Override
    public Fragment createPageFragment(Date date) {
        Fragment fragment;
        if (this.trackingType == 192) {
            fragment = ActivityMonthFragment.newInstance(date, PortfolioApp.getInstance());
        } else {
            fragment = SleepMonthFragment.newInstance(date, PortfolioApp.getInstance());
        }
        // Pages are not retained and are rebuilt with their host.
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    public Date getFirstPageDate() {
        if (this.trackingType == 192) {
            // Requires at least one page; an empty list throws.
            return ((ActivityMonthFragment) this.pages.get(0)).getSelectedDate();
        }
        return ((SleepMonthFragment) this.pages.get(0)).getSelectedDate();
    }

    @Override
    public Date getLastPageDate() {
        int size = this.pages.size();
        if (this.trackingType == 192) {
            return ((ActivityMonthFragment) this.pages.get(size - 1)).getSelectedDate();
        }
        return ((SleepMonthFragment) this.pages.get(size - 1)).getSelectedDate();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Reuses the first inflated view so recreation keeps the same hierarchy.
        if (this.rootView2 == null) {
            this.rootView2 = super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        return this.rootView2;
    }
}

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

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Pager of week pages. weekType 191 builds SleepWeekFragment2 pages; any other value builds
 * ActivityWeekFragment pages.
 */
public class WeekViewPagerFragment extends LazyLoadingViewPagerFragment {
    public static final String TAG9 = WeekViewPagerFragment.class.getSimpleName();
    // 191 selects sleep weeks, 192 activity weeks
    public int weekType;
    public View rootView6;
    public BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only pageIndex 2 triggers a refresh. A missing extra reads as -1 and is ignored.
            if (intent.getIntExtra("pageIndex", -1) == 2) {
                boolean changed = false;
                if (weekType == 192) {
                    changed = FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_WEEK);
                } else {
                    changed = SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_WEEK);
                }
                refreshWeekFragment(changed);
            }
        }
    };

    /**
     * weekType is not put in the arguments. After recreation it is restored only from saved state
     * in onCreateView.
     */
    public static WeekViewPagerFragment newInstance(LazyLoadingViewPagerFragment.OnDateChangeListener listener, int weekType) {
        WeekViewPagerFragment fragment = new WeekViewPagerFragment();
        fragment.weekType = weekType;
        fragment.listener = listener;
        return fragment;
    }

    public void refreshWeekFragment(boolean changed) {
        // Does nothing before the pager exists, or when the current page is not the fragment type
        // that weekType expects.
        if (viewPager == null) {
            return;
        }
        int position = viewPager.getCurrentPosition();
        Fragment fragment = pages.get(position);
        if (weekType == 191) {
            if (fragment == null || !(fragment instanceof SleepWeekFragment2)) {
                return;
            }
            ((SleepWeekFragment2) fragment).scheduleChartRefresh(changed);
        } else if (fragment != null && (fragment instanceof ActivityWeekFragment)) {
            ((ActivityWeekFragment) fragment).onViewDisplayedWithAnimation(changed);
        }
    }

    @Override
    public Fragment createPageFragment(Date date) {
        Fragment fragment;
        if (weekType == 191) {
            MFLogger.d(TAG9, "create sleep week with date=" + date);
            fragment = SleepWeekFragment2.newInstance(date);
        } else {
            fragment = ActivityWeekFragment.newInstance(date);
        }
        // Pages are not retained across configuration changes; the pager builds them again.
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    public Date getLastPageDate() {
        // Assumes pages is non-empty and every page matches weekType. Otherwise the index or the
        // cast fails.
        int size = this.pages.size();
        if (this.weekType == 191) {
            return ((SleepWeekFragment2) this.pages.get(size - 1)).getDate();
        }
        return ((ActivityWeekFragment) this.pages.get(size - 1)).getSelectedDate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.weekType == 192) {
            // Registered here and unregistered in onDetach. The action must match the broadcast
            // for this weekType, and any value other than 192 listens for sleep.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.pageChangedReceiver, new IntentFilter("action.activity.page.changed"));
        } else {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.pageChangedReceiver, new IntentFilter("action.sleep.page.changed"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is created once and reused on later onCreateView calls.
        if (this.rootView6 == null) {
            this.rootView6 = super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        if (bundle != null) {
            // Runs after onAttach, so the receiver is registered again here for the restored
            // value.
            this.weekType = bundle.getInt("FRAGMENT_TYPE_KEY");
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.pageChangedReceiver);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.pageChangedReceiver, new IntentFilter(this.weekType == 192 ? "action.activity.page.changed" : "action.sleep.page.changed"));
        }
        return this.rootView6;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.pageChangedReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Read back under the same key in onCreateView.
        bundle.putInt("FRAGMENT_TYPE_KEY", this.weekType);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public Date getFirstPageDate() {
        if (this.weekType == 191) {
            return ((SleepWeekFragment2) this.pages.get(0)).getDate();
        }
        return ((ActivityWeekFragment) this.pages.get(0)).getSelectedDate();
    }

    @Override
    public void onPageScrolled(int position, int offset) {
        super.onPageScrolled(position, offset);
        // The listener is cleared in onDetach, so nothing is reported after detach.
        if (this.listener != null) {
            Date date;
            if (this.weekType == 191) {
                date = ((SleepWeekFragment2) this.pages.get(this.currentPage)).getDate();
            } else {
                date = ((ActivityWeekFragment) this.pages.get(this.currentPage)).getSelectedDate();
            }
            this.listener.onDateChanged(date, null);
        }
    }

    @Override
    public Date shiftDate(Date date, int delta) {
        // In Locale.US the week starts on Sunday. Setting DAY_OF_WEEK to SUNDAY and zeroing the
        // hour, minute and second moves to that week's Sunday. Milliseconds are kept. Example: a
        // Wednesday with delta -1 gives the previous week's Sunday at 00:00:00.
        Calendar instance = Calendar.getInstance(Locale.US);
        instance.setTime(date);
        instance.set(7, 1);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.add(6, delta * 7);
        // time is the start-of-day value, used only for the comparisons below. The returned date
        // comes from instance.
        Date time = DateHelper2.getStartOfDay(instance).getTime();
        Date registerWeekStart = DateHelper2.getStartOfWeek(ClockUtils.getUserRegisterDate()).getTime();
        if (this.loading) {
            int size = this.pages.size();
            int preload = this.preloadCount;
            // During the initial load, while fewer pages than preloadCount exist, the shifted date
            // is returned without any sync check.
            if (size < preload && (-delta) < preload) {
                MFLogger.d(TAG9, "pageSize = " + size + ", delta = " + delta);
                return instance.getTime();
            }
        }
        // Only moving back can trigger a download: when the target week is before the earliest
        // synced week and not before the registration week.
        if (delta < 0) {
            if (weekType == 192) {
                Date sampleRawStartTime = SyncTimeRanges.getSampleRawStartTime();
                if (sampleRawStartTime != null) {
                    Date sampleWeekStart = DateHelper2.getStartOfWeek(sampleRawStartTime).getTime();
                    if (!this.loading && time.before(sampleWeekStart) && (time.equals(registerWeekStart) || time.after(registerWeekStart))) {
                        BackendFitnessService.startDownload(PortfolioApp.getInstance(), DateHelper2.getFitnessSyncDate(sampleRawStartTime));
                        // Returns null instead of a date once the download has started.
                        return null;
                    }
                }
            } else {
                Date sleepDayStartTime = SyncTimeRanges.getSleepDayStartTime();
                if (sleepDayStartTime != null) {
                    Date sleepWeekStart = DateHelper2.getStartOfWeek(sleepDayStartTime).getTime();
                    if (!this.loading && time.before(sleepWeekStart) && (time.equals(registerWeekStart) || time.after(registerWeekStart))) {
                        UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper2.getSleepSyncDate(sleepDayStartTime));
                        return null;
                    }
                }
            }
        }
        return instance.getTime();
    }

    @Override
    public void setCalendarField(long time, int position) {}
}

package com.solrerio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;

import java.util.Calendar;
import java.util.Date;

public class DailyViewPagerFragment extends LazyLoadingViewPagerFragment {
    public static final String TAG3 = DailyViewPagerFragment.class.getSimpleName();
    public static int instanceCount = 0;
    public int pageType;
    public View rootView3;

    public static void sendPageIntent(DailyViewPagerFragment dailyViewPagerFragment, Intent intent) {
        dailyViewPagerFragment.broadcastPageChange(intent);
    }

    @Override
    public void setCalendarField(long timeMillis, int calendarField) {
    }

    @Override
    public void setupViewPager(boolean forcePage) {
        // Ignores the caller's flag and always passes true.
        super.setupViewPager(true);
    }

    @Override
    public Fragment createPageFragment(Date date) {
        Fragment fragment;
        if (this.pageType == 192) {
            fragment = DailyActivityFragment.newInstance(date);
        } else {
            fragment = DailySleepFragment.newInstance(date);
        }
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public Date getLastPageDate() {
        int size = this.pages.size();
        if (this.pageType == 192) {
            // Assumes pages is non-empty. With an empty list, size - 1 is -1 and get throws.
            return ((DailyActivityFragment) this.pages.get(size - 1)).getDate();
        }
        return ((DailySleepFragment) this.pages.get(size - 1)).getDate();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root view is built once and reused. Without the guard, a recreated view would add a
        // second scroll listener to the same viewPager.
        if (this.rootView3 == null) {
            this.rootView3 = super.onCreateView(layoutInflater, viewGroup, bundle);
            this.viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Intent intent = new Intent();
                    // The "what" extra tells receivers which kind of change this is: 0 is a
                    // scroll-state change and 1 is a page scroll with "preFocused" and "focused"
                    // positions.
                    intent.putExtra("what", 0);
                    intent.putExtra("newState", newState);
                    DailyViewPagerFragment.sendPageIntent(DailyViewPagerFragment.this, intent);
                }
            });
            setRetainInstance(true);
        }
        return this.rootView3;
    }

    @Override
    public Date getFirstPageDate() {
        if (this.pageType == 192) {
            // The first page's date is read from the page itself, as the last page's is.
            return ((DailyActivityFragment) this.pages.get(0)).getDate();
        }
        return ((DailySleepFragment) this.pages.get(0)).getDate();
    }

    public static DailyViewPagerFragment newInstance(LazyLoadingViewPagerFragment.OnDateChangeListener dateChangeListener, int type) {
        DailyViewPagerFragment dailyViewPagerFragment = new DailyViewPagerFragment();
        dailyViewPagerFragment.listener = dateChangeListener;
        dailyViewPagerFragment.pageType = type;
        instanceCount++;
        MFLogger.d(TAG3, String.valueOf(instanceCount));
        return dailyViewPagerFragment;
    }

    public final void broadcastPageChange(Intent intent) {
        // Only 191 selects the sleep action. Any other value, including 192, sends the activity
        // action, while the page getters treat only 192 as activity.
        if (this.pageType == 191) {
            intent.setAction("DailyViewpagerFragment.action.sleep.page.changed");
        } else {
            intent.setAction("DailyViewpagerFragment.action.activity.page.changed");
        }
        // No broadcast is sent while smoothScrolling is set, so receivers only hear settled page
        // changes.
        if (!this.smoothScrolling) {
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }

    @Override
    public void onPageScrolled(int newLastPage, int newCurrentPage) {
        super.onPageScrolled(newLastPage, newCurrentPage);
        Intent intent = new Intent();
        intent.putExtra("what", 1);
        intent.putExtra("preFocused", newLastPage);
        intent.putExtra("focused", newCurrentPage);
        broadcastPageChange(intent);
        if (this.listener != null) {
            // The listener gets the date of the page at currentPage, read through the same
            // per-type cast as the other date getters.
            this.listener.onDateChanged(this.pageType == 192 ? ((DailyActivityFragment) this.pages.get(this.currentPage)).getDate() : ((DailySleepFragment) this.pages.get(this.currentPage)).getDate(), null);
        }
    }

    @Override
    public Date shiftDate(Date date, int dayOffset) {
        boolean downloadStarted = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, and 6 is DAY_OF_YEAR. For
        // example, 15:40 on the 10th with dayOffset = -1 becomes 00:00:00 on the 9th. Milliseconds are
        // left as they were.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        // Only backward or same-day shifts can reach before the synced range, so forward shifts
        // skip the download checks.
        calendar.add(6, dayOffset);
        Date time = calendar.getTime();
        Date minDate = ClockUtils.getUserRegisterDate();
        if (dayOffset <= 0) {
            if (this.pageType == 192) {
                Date sampleRawStartTime = SyncTimeRanges.getSampleRawStartTime();
                // Returns null instead of the date so no page is created while older samples are
                // fetched; requires the target to be after the user's register date and no load in
                // progress.
                if (sampleRawStartTime != null && time.before(sampleRawStartTime) && time.after(minDate) && !this.loading) {
                    BackendFitnessService.startDownload(PortfolioApp.getInstance(), DateHelper2.getDateBundle(sampleRawStartTime));
                    return null;
                }
            } else {
                Date sleepSessionStartTime = SyncTimeRanges.getSleepSessionStartTime();
                if (sleepSessionStartTime != null && time.before(sleepSessionStartTime) && time.after(minDate) && !this.loading) {
                    UploadSleepSessionIntentService.startDownloadSession(PortfolioApp.getInstance(), DateHelper2.getDateBundle(sleepSessionStartTime));
                    downloadStarted = true;
                }
                Date sleepDayStartTime = SyncTimeRanges.getSleepDayStartTime();
                // Both sleep ranges are checked independently, so one call may start two
                // downloads; either one returns null.
                if (sleepDayStartTime != null && !this.loading && time.before(sleepDayStartTime) && time.after(minDate)) {
                    UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper2.getDateBundle(sleepDayStartTime));
                    downloadStarted = true;
                }
                if (downloadStarted) {
                    return null;
                }
            }
        }
        return calendar.getTime();
    }
}

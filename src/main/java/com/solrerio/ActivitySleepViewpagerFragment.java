package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.service.UploadSleepDayIntentService;
import com.portfolio.platform.service.UploadSleepSessionIntentService;
import com.portfolio.platform.view.CustomGridLayoutManager;
import com.portfolio.platform.view.CustomRecyclerViewPager;

import java.util.Calendar;
import java.util.Date;

/**
 * Pager of sleep-day pages; it forwards session selection and date changes to a SleepPageListener.
 */
public class ActivitySleepViewpagerFragment extends LazyLoadingViewPagerFragment implements RecyclerViewPager.OnPageChangedListener, SleepPageContract.SleepSessionListener {
    public SleepPageListener sleepPageListener;
    public View rootView5;
    public CustomGridLayoutManager layoutManager3;
    public BroadcastReceiver scrollEnabledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean viewPagerScrollEnabled = intent.getBooleanExtra("VIEWPAGER_SCROLL_ENABLED", true);
            // Fragment type 197 targets this pager. The layout manager is created here if the
            // message arrives before setupViewPager has run.
            if (intent.getIntExtra("fragment_type", -1) == 197) {
                if (ActivitySleepViewpagerFragment.this.layoutManager3 == null) {
                    ActivitySleepViewpagerFragment.this.layoutManager3 = new CustomGridLayoutManager(PortfolioApp.getInstance(), 0, false);
                    ActivitySleepViewpagerFragment.this.getViewPager().setLayoutManager(ActivitySleepViewpagerFragment.this.layoutManager3);
                }
                ActivitySleepViewpagerFragment.this.layoutManager3.setScrollEnabled(viewPagerScrollEnabled);
            }
        }
    };

    @Override
    public void setupViewPager(boolean reuse) {
        super.setupViewPager(reuse);
        this.layoutManager3 = new CustomGridLayoutManager(PortfolioApp.getInstance(), 0, false);
        this.layoutManager3.setScrollEnabled(true);
        this.viewPager.setLayoutManager(this.layoutManager3);
        this.viewPager.scrollToPosition(this.currentPage);
    }

    @Override
    public Fragment createPageFragment(Date date) {
        Fragment fragment = SleepDayFragment2.newInstance(date);
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    public void setCalendarField(long currentEpoch, int selectedViewPagerIndex) {
    }

    @Override
    public void onSelectionCleared() {
        if (this.sleepPageListener != null) {
            this.sleepPageListener.onSleepDataRefresh();
        }
    }

    @Override
    public Date getLastPageDate() {
        return ((SleepDayFragment2) this.pages.get(this.pages.size() - 1)).getDate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(this.scrollEnabledReceiver, new IntentFilter("action.set.viewpager.scroll.enabled"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView5 == null) {
            this.rootView5 = super.onCreateView(inflater, container, savedInstanceState);
            this.viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Intent intent = new Intent();
                    intent.putExtra("what", 0);
                    intent.putExtra("newState", newState);
                    ActivitySleepViewpagerFragment.this.broadcastSleepPageChanged(intent);
                }
            });
        } else {
            // When the view is reused, the pager is set up again, which also restores the current
            // page.
            setupViewPager(false);
        }
        return this.rootView5;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared on detach so it is not called after the fragment leaves its
        // host.
        this.sleepPageListener = null;
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.scrollEnabledReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public Date getFirstPageDate() {
        return ((SleepDayFragment2) this.pages.get(0)).getDate();
    }

    @Override
    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public CustomRecyclerViewPager getViewPager() {
        return this.viewPager;
    }

    public static ActivitySleepViewpagerFragment newInstance(SleepPageListener sleepPageListener) {
        ActivitySleepViewpagerFragment f = new ActivitySleepViewpagerFragment();
        f.sleepPageListener = sleepPageListener;
        // -1 marks that no page has been selected or viewed yet.
        f.setCurrentPage(-1);
        f.setLastPage(-1);
        return f;
    }

    public final void broadcastSleepPageChanged(Intent intent) {
        // The action is set even when the send is skipped during smooth scrolling.
        intent.setAction("DailySleepBarChartViewpagerFragment.action.sleep.page.changed");
        if (!this.smoothScrolling) {
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }

    @Override
    public void onPageScrolled(int preFocused, int focused) {
        super.onPageScrolled(preFocused, focused);
        Intent intent = new Intent();
        intent.putExtra("what", 1);
        // These fields are sent instead of the method arguments.
        intent.putExtra("preFocused", this.lastPage);
        intent.putExtra("focused", this.currentPage);
        broadcastSleepPageChanged(intent);
        // currentPage is assumed to be a valid index here; there is no bounds check, unlike the
        // day-detail pager.
        SleepDayFragment2 fragment = (SleepDayFragment2) this.pages.get(this.currentPage);
        fragment.setListener(this);
        if (this.sleepPageListener != null) {
            this.sleepPageListener.onDateChanged(fragment.getDate(), null);
        }
    }

    @Override
    public Date shiftDate(Date date, int offset) {
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(date);
        newCal.set(11, 0);
        newCal.set(12, 0);
        newCal.set(13, 0);
        newCal.add(6, offset);
        Date now = ClockUtils.getUserRegisterDate();
        if (offset <= 0) {
            boolean isNetworkError;
            Date sessionStartDate = SyncTimeRanges.getSleepSessionStartTime();
            Date newDate = newCal.getTime();
            // Both the session start and the sleep-day start are checked. If either is later than
            // the new date, its download is started, and null then ends paging backward.
            if (sessionStartDate == null || !newDate.before(sessionStartDate) || !newDate.after(now) || this.loading) {
                isNetworkError = false;
            } else {
                UploadSleepSessionIntentService.startDownloadSession(PortfolioApp.getInstance(), DateHelper2.getDateBundle(sessionStartDate));
                isNetworkError = true;
            }
            Date sleepDayStart = SyncTimeRanges.getSleepDayStartTime();
            if (!(sleepDayStart == null || this.loading || !newDate.before(sleepDayStart) || !newDate.after(now))) {
                UploadSleepDayIntentService.startDownload(PortfolioApp.getInstance(), DateHelper2.getDateBundle(sleepDayStart));
                isNetworkError = true;
            }
            if (isNetworkError) {
                return null;
            }
        }
        return newCal.getTime();
    }

    @Override
    public void onSessionSelected(int sessionIndex, long sleepStartEpoch, long sleepEndEpoch) {
        if (this.sleepPageListener != null) {
            this.sleepPageListener.onSessionSelected(sessionIndex, sleepStartEpoch, sleepEndEpoch);
        }
    }

    public void setCalendarField(long currentEpoch, int selectedViewPagerIndex, boolean unused) {
    }

    public interface SleepPageListener extends LazyLoadingViewPagerFragment.OnDateChangeListener {
        void onSessionSelected(int sessionIndex, long sleepStartEpoch, long sleepEndEpoch);

        void onSleepDataRefresh();
    }
}

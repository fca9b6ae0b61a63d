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

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.service.BackendFitnessService;
import com.portfolio.platform.view.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Pager of day-detail activity pages that keeps a bounded window of day fragments, adding days at
 * either end as the user nears an edge.
 */
public class ActivityDayDetailViewpagerFragment extends LazyLoadingViewPagerFragment {
    public static final String TAG4 = ActivityDayDetailViewpagerFragment.class.getSimpleName();
    public CustomGridLayoutManager layoutManager2;
    public DayChangeListener dayChangeListener;
    public View rootView4;
    public BroadcastReceiver scrollEnabledReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean viewPagerScrollEnabled = intent.getBooleanExtra("VIEWPAGER_SCROLL_ENABLED", true);
            // Only messages tagged with fragment type 196 toggle scrolling here; any other type is
            // ignored, and a missing flag means scrolling is enabled.
            if (intent.getIntExtra("fragment_type", -1) == 196) {
                ActivityDayDetailViewpagerFragment.this.layoutManager2.setScrollEnabled(viewPagerScrollEnabled);
            }
        }
    };
    public BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int pageId = intent.getIntExtra("pageIndex", -1);
            // Only page index 1 triggers a refresh of the visible day; other values, and a missing
            // extra (-1), do nothing.
            if (pageId == 1) {
                ActivityDayDetailViewpagerFragment.this.notifyCurrentPageVisibility(FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_DAY_DETAILS));
            }
        }
    };

    @Override
    public void setupViewPager(boolean forceUpdatePages) {
        super.setupViewPager(forceUpdatePages);
        // A fresh layout manager replaces any earlier one on each setup, so the scroll receiver
        // always toggles the one in use.
        this.layoutManager2 = new CustomGridLayoutManager(PortfolioApp.getInstance(), 0, false);
        this.layoutManager2.setScrollEnabled(true);
        this.viewPager.setLayoutManager(this.layoutManager2);
        // Re-scrolls to the remembered page, because swapping the layout manager does not keep the
        // position.
        this.viewPager.scrollToPosition(this.currentPage);
    }

    public void notifyCurrentPageVisibility(boolean isNew) {
        // The position is checked against the page count because the list may have been trimmed
        // after the pager last settled.
        if (this.viewPager != null && this.viewPager.getCurrentPosition() < this.pages.size()) {
            BaseFitnessDayFragment currentDayFragment = (ActivityDayDetailFragment) this.pages.get(this.viewPager.getCurrentPosition());
            if (currentDayFragment != null) {
                currentDayFragment.refreshIfDataReady(isNew);
            }
        }
    }

    @Override
    public Fragment createPageFragment(Date date) {
        Fragment fragment = ActivityDayDetailFragment.newInstance(date);
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    public void loadPagesIfNeeded(int scrollState, boolean isSmoothScrolling) {
        this.smoothScrolling = isSmoothScrolling;
        if (scrollState == 0) {
            int totalPage = this.pages.size();
            if (totalPage != 0) {
                boolean isAddedFragmentForList;
                // Example: with preloadCount 3, page 2 reached from page 5 prepends; page 2
                // reached from page 1 does not.
                if (this.currentPage <= this.preloadCount && this.lastPage > this.currentPage) {
                    isAddedFragmentForList = prependPages();
                    if (!isAddedFragmentForList) {
                        if (isSmoothScrolling) {
                            this.viewPager.scrollToPosition(this.currentPage);
                        }
                        return;
                    }
                    // Prepending shifts every index, so the pager is moved back onto the same day
                    // before the adapter is notified.
                    this.viewPager.scrollToPosition(this.currentPage);
                } else if (this.currentPage < (totalPage - this.preloadCount) - 1 || this.lastPage >= this.currentPage) {
                    isAddedFragmentForList = false;
                } else {
                    isAddedFragmentForList = appendPages();
                    if (!isAddedFragmentForList) {
                        if (isSmoothScrolling) {
                            this.viewPager.scrollToPosition(this.currentPage);
                        }
                        return;
                    }
                    this.viewPager.scrollToPosition(this.currentPage);
                }
                if (isAddedFragmentForList) {
                    this.viewPager.getAdapter().notifyDataSetChanged();
                } else if (isSmoothScrolling) {
                    this.viewPager.scrollToPosition(this.currentPage);
                }
            }
        }
    }

    @Override
    public Date getLastPageDate() {
        return ((ActivityDayDetailFragment) this.pages.get(this.pages.size() - 1)).getDate();
    }

    @Override
    public void setCalendarField(long date, int pageIndex) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(this.scrollEnabledReceiver, new IntentFilter("action.set.viewpager.scroll.enabled"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.pageChangedReceiver, new IntentFilter("action.activity.page.changed"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView4 == null) {
            this.rootView4 = super.onCreateView(inflater, container, savedInstanceState);
            this.viewPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Intent intent = new Intent();
                    intent.putExtra("what", 0);
                    intent.putExtra("newState", newState);
                    ActivityDayDetailViewpagerFragment.this.broadcastPageChanged(intent);
                }
            });
            setRetainInstance(true);
        }
        return this.rootView4;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.scrollEnabledReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.pageChangedReceiver);
    }

    @Override
    public Date getFirstPageDate() {
        return ((ActivityDayDetailFragment) this.pages.get(0)).getDate();
    }

    @Override
    public boolean appendPages() {
        int newPageCount;
        boolean result;
        boolean endOfData = false;
        // Requires at least one page, because getLastPageDate reads the final entry.
        int count = this.pages.size();
        Date lastDate = getLastPageDate();
        Date now = new Date();
        Date newDate = shiftDate(lastDate, 1);
        // Stops when the next day lies after the current time, so no page is created for a future
        // day.
        if (newDate != null && !newDate.after(now) && (!newDate.equals(now) || !lastDate.equals(now))) {
            // Adds up to preloadCount days after the last page, counting from count - preloadCount
            // up to count.
            newPageCount = count - this.preloadCount;
            int dayOffset = 1;
            while (newPageCount < count) {
                newDate = shiftDate(lastDate, dayOffset);
                if (newDate == null || (!newDate.before(now) && !newDate.equals(now))) {
                    endOfData = true;
                    MFLogger.d(TAG4, "Reach to last page! BREAK");
                    break;
                }
                this.pages.add(createPageFragment(newDate));
                newPageCount++;
                dayOffset++;
            }
            newPageCount = this.pages.size();
            // Drops pages from the front to keep at most pageCount pages; currentPage moves back
            // by the same amount so it still points to the same day.
            if (newPageCount > this.pageCount) {
                int removed = newPageCount - this.pageCount;
                this.pages = new ArrayList(this.pages.subList(removed, newPageCount));
                this.currentPage -= removed;
            } else if (endOfData) {
                this.currentPage = newPageCount - 1;
            }
            result = true;
        } else {
            MFLogger.d(TAG4, "Reach to last page! RETURN");
            result = endOfData;
        }
        return result;
    }

    @Override
    public boolean prependPages() {
        boolean prepended = true;
        Date firstPageDate = getFirstPageDate();
        // Field 5 is Calendar.DAY_OF_MONTH; this subclass's setCalendarField ignores it.
        setCalendarField(firstPageDate.getTime(), 5);
        int offset = -1;
        // Inserts up to preloadCount earlier days at index 0 and moves currentPage forward once
        // per insert. It stops early when shiftDate returns null.
        for (int i = this.preloadCount - 1; i >= 0; i--) {
            Date newDate = shiftDate(firstPageDate, offset);
            if (newDate == null) {
                break;
            }
            this.pages.add(0, createPageFragment(newDate));
            this.currentPage++;
            offset--;
        }
        int newPageCount = this.pages.size();
        // Trims from the tail to stay within pageCount; the newest days are lost first.
        if (newPageCount > this.pageCount) {
            this.pages = new ArrayList(this.pages.subList(0, this.pageCount));
        }
        // The offset stays at -1 only if no day was inserted, so false means nothing was
        // prepended.
        if (offset == -1) {
            prepended = false;
        }
        return prepended;
    }

    @Override
    public Date shiftDate(Date date, int offset) {
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(date);
        // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND; field 6 is DAY_OF_YEAR. The
        // date is truncated to midnight, except milliseconds, then shifted by offset days.
        newCal.set(11, 0);
        newCal.set(12, 0);
        newCal.set(13, 0);
        newCal.add(6, offset);
        Date now = ClockUtils.getUserRegisterDate();
        if (offset <= 0) {
            Date activityStartDate = SyncTimeRanges.getSampleRawStartTime();
            Date newDate = newCal.getTime();
            // Stepping back before the earliest stored sample, with no load running, starts a
            // download from that start date and returns null so the caller stops adding pages.
            if (!(activityStartDate == null || this.loading || !newDate.before(activityStartDate) || !newDate.after(now))) {
                BackendFitnessService.download(PortfolioApp.getInstance(), DateHelper2.getDateBundle(activityStartDate));
                return null;
            }
        }
        return newCal.getTime();
    }

    /**
     * addedDays is not used; retaining the instance keeps the listener across configuration
     * changes.
     */
    public static ActivityDayDetailViewpagerFragment newInstance(DayChangeListener dayChangeListener, int addedDays) {
        ActivityDayDetailViewpagerFragment fragment = new ActivityDayDetailViewpagerFragment();
        fragment.setArguments(new Bundle());
        fragment.dayChangeListener = dayChangeListener;
        fragment.setRetainInstance(true);
        return fragment;
    }

    public final void broadcastPageChanged(Intent intent) {
        // Updates are held back during smooth scrolling so listeners do not react to the
        // intermediate pages passed over.
        if (!this.smoothScrolling) {
            intent.setAction("DailyCubicLineViewpagerFragment.action.activity.page.changed");
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
        }
    }

    @Override
    public void onPageScrolled(int preFocused, int focused) {
        super.onPageScrolled(preFocused, focused);
        Intent intent = new Intent();
        intent.putExtra("what", 1);
        intent.putExtra("preFocused", preFocused);
        intent.putExtra("focused", focused);
        broadcastPageChanged(intent);
        // The size check avoids reading past the end when currentPage is beyond the loaded pages.
        if (this.dayChangeListener != null && this.pages.size() > this.currentPage) {
            this.dayChangeListener.onDateSelected(((ActivityDayDetailFragment) this.pages.get(this.currentPage)).getDate());
        }
    }

    public interface DayChangeListener {
        void onDateSelected(Date date);
    }
}

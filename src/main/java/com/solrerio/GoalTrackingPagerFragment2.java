package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.fragment.goal.MonthViewDailyGoalFragment;
import com.portfolio.platform.view.CustomRecyclerViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Monthly goal pager. dateList holds one key per month covered by the goal phases, and it is the
 * source of page order and bounds.
 */
public class GoalTrackingPagerFragment2 extends LazyLoadingViewPagerFragment {
    public static final String TAG = GoalTrackingPagerFragment2.class.getSimpleName();
    public GoalTracking goalTracking;
    public List<String> dateList = new ArrayList();

    /**
     * Both ends of each phase are moved to midnight on the first of the month, since Calendar
     * field 5 is DAY_OF_MONTH. An end date of 0 means the phase is still running, so now is used
     * instead.
     */
    public final void initMonthDates(List<GoalPhase> goalPhases) {
        MFLogger.d(TAG, "Inside " + TAG + ".initForMonthGoalTracking");
        for (GoalPhase phase : goalPhases) {
            Calendar startDate = Calendar.getInstance();
            startDate.setTimeInMillis(phase.getStartDate());
            startDate.set(5, 1);
            DateHelper2.clearTime(startDate);
            Calendar endDate = Calendar.getInstance();
            long endTime = phase.getEndDate();
            if (endTime == 0) {
                endTime = System.currentTimeMillis();
            }
            endDate.setTimeInMillis(endTime);
            endDate.set(5, 1);
            DateHelper2.clearTime(endDate);
            // Walk back month by month from the end date, prepending each month not yet listed
            while (startDate.compareTo(endDate) <= 0) {
                if (!this.dateList.contains(DateHelper2.toDateKey(endDate.getTime()))) {
                    this.dateList.add(0, DateHelper2.toDateKey(endDate.getTime()));
                }
                endDate.add(2, -1);
            }
        }
        MFLogger.d(TAG, "Done " + TAG + ".initForMonthGoalTracking - dates=" + Arrays.toString(this.dateList.toArray()));
        // baseDate becomes the last key in the list. When the list is empty, baseDate is left
        // unchanged.
        if (!this.dateList.isEmpty()) {
            this.baseDate = DateHelper2.parseDateKey(this.dateList.get(this.dateList.size() - 1));
        }
    }

    @Override
    public Fragment createPageFragment(Date date) {
        Fragment fragment = MonthViewDailyGoalFragment.newInstance(date, this.goalTracking);
        // Page fragments are not retained, even though the pager itself is retained in
        // onCreateView.
        fragment.setRetainInstance(false);
        return fragment;
    }

    @Override
    public Date getLastPageDate() {
        return ((MonthViewDailyGoalFragment) this.pages.get(this.pages.size() - 1)).getSelectedDate();
    }

    @Override
    public void setCalendarField(long tick, int pageIndex) {
    }

    @Override
    public Date getFirstPageDate() {
        return ((MonthViewDailyGoalFragment) this.pages.get(0)).getSelectedDate();
    }

    @Override
    public void onPageScrolled(int lastPageIndex, int index) {
        super.onPageScrolled(lastPageIndex, index);
        if (this.listener != null) {
            MonthViewDailyGoalFragment mFrag = (MonthViewDailyGoalFragment) this.pages.get(this.currentPage);
            float percentGoalMet = mFrag.getPercentGoalMet();
            float averageGoals = mFrag.getAverageGoals();
            int bestStreak = mFrag.getBestStreak();
            int pageIndex = this.dateList.indexOf(DateHelper2.toDateKey(mFrag.getSelectedDate()));
            Bundle bundle = new Bundle();
            // The bundle's "pageIndex" is the pager index. The local pageIndex is the position in
            // dateList and is only used to look up the date.
            bundle.putInt("pageIndex", index);
            bundle.putFloat("monthpercentgoalmet", percentGoalMet);
            bundle.putFloat("monthaveragegoals", averageGoals);
            bundle.putInt("monthbeststreak", bestStreak);
            MFLogger.d(TAG, "INSIDE " + TAG + ", onPageChanged with dateList size = " + this.dateList.size() + ", pageIndex = " + pageIndex + ", datehash = " + DateHelper2.toDateKey(mFrag.getSelectedDate()) + ", date = " + mFrag.getSelectedDate());
            this.listener.onDateChanged(DateHelper2.parseDateKey(this.dateList.get(pageIndex)), bundle);
        }
    }

    public static GoalTrackingPagerFragment2 newInstance(LazyLoadingViewPagerFragment.OnDateChangeListener listener, GoalTracking goalTracking) {
        GoalTrackingPagerFragment2 fragment = new GoalTrackingPagerFragment2();
        fragment.listener = listener;
        fragment.goalTracking = goalTracking;
        return fragment;
    }

    @Override
    public boolean prependPages() {
        String firstDate = DateHelper2.toDateKey(getFirstPageDate());
        // Stops prepending once the first page already shows the earliest listed month.
        if (this.dateList.indexOf(firstDate) == 0) {
            return false;
        }
        return super.prependPages();
    }

    @Override
    public void loadPagesIfNeeded(int lastPageIndex, boolean nextPage) {
        super.loadPagesIfNeeded(lastPageIndex, nextPage);
        if (lastPageIndex == 0) {
            CustomRecyclerViewPager viewPager = this.viewPager;
            viewPager.scrollToPosition(viewPager.getCurrentPosition());
        }
    }

    /**
     * Synchronized so that the clear and the rebuild cannot interleave with another refresh.
     */
    public final synchronized void refreshDates() {
        this.dateList.clear();
        initMonthDates(AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(this.goalTracking.getId()));
    }

    @Override
    public Date shiftDate(Date date, int shiftValue) {
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTime(date);
        // The date is normalised to the first of the month so it matches the stored keys. With
        // [Jan, Feb, Mar], 20 Feb shifted by +1 gives Mar, and by +2 gives null.
        calendar.set(5, 1);
        String dateStr = DateHelper2.toDateKey(calendar.getTime());
        int newIndex = this.dateList.indexOf(dateStr) + shiftValue;
        if (newIndex < 0 || newIndex >= this.dateList.size()) {
            return null;
        }
        return DateHelper2.parseDateKey(this.dateList.get(newIndex));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The goal is reloaded from the saved id only when the field was lost. If the "goalId" key
        // is missing, -1 is passed.
        if (savedInstanceState != null && this.goalTracking == null) {
            this.goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(savedInstanceState.getLong("goalId", -1));
        }
        refreshDates();
        setRetainInstance(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the id is saved, and onCreateView reloads the goal from it.
        if (this.goalTracking != null) {
            outState.putLong("goalId", this.goalTracking.getId());
        }
        super.onSaveInstanceState(outState);
    }

    public void setListener(LazyLoadingViewPagerFragment.OnDateChangeListener listener) {
        this.listener = listener;
    }
}

package com.solrerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pager whose pages follow the dates list: formatted date strings built from the goal's phases,
 * one per day or one per week depending on frequency.
 */
public class GoalTrackingPagerFragment extends LazyLoadingViewPagerFragment {

    public static final String TAG = GoalTrackingPagerFragment.class.getSimpleName();

    public List<String> dates = new ArrayList<>();
    public GoalTracking goalTracking;

    public GoalTrackingPagerFragment() {
        super();
    }

    public static GoalTrackingPagerFragment newInstance(OnDateChangeListener onDateChangeListener, GoalTracking goalTracking) {

        GoalTrackingPagerFragment trackingPagerFragment = new GoalTrackingPagerFragment();
        trackingPagerFragment.listener = onDateChangeListener;
        trackingPagerFragment.goalTracking = goalTracking;

        return trackingPagerFragment;
    }

    @Override
    public void setCalendarField(long goalTrackingId, int calendarField) {

    }

    @Override
    public Fragment createPageFragment(Date date) {

        Fragment fragment = GoalTrackingDayFragment.newInstance(date, goalTracking);
        fragment.setRetainInstance(false);

        return fragment;
    }

    /**
     * For each phase, walks back from its end day to its start day and puts each day at the front
     * of the list, so one phase reads oldest first.
     */
    public final void addDailyDates(List<GoalPhase> goalPhases) {
        MFLogger.d(TAG, "Inside "+TAG+".initForDailyGoalTracking");
        for (GoalPhase goalPhase : goalPhases) {

            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTimeInMillis(goalPhase.getStartDate());

            DateHelper2.clearTime(calendar);

            // An end date of 0 marks a phase that is still open; it runs up to today.
            long endDate = goalPhase.getEndDate() == 0 ? System.currentTimeMillis() : goalPhase.getEndDate();

            Calendar lastCalendar = Calendar.getInstance(Locale.US);
            lastCalendar.setTimeInMillis(endDate);
            DateHelper2.clearTime(lastCalendar);

            // start date after end date: only the end date is added
            if (calendar.compareTo(lastCalendar) > 0) {

                String dateStr = DateHelper2.formatDate(lastCalendar.getTime());

                if (!dates.contains(dateStr)) {
                    dates.add(0, dateStr);
                }
            } else {
                // Example: start day 1, end day 3 adds 3, then 2, then 1, each at index 0, giving
                // [1, 2, 3].
                while (calendar.compareTo(lastCalendar) <= 0) {

                    String dateStr = DateHelper2.formatDate(lastCalendar.getTime());

                    // Overlapping phases share days; the contains check keeps each day once, at
                    // the cost of a linear scan per insert.
                    if (!dates.contains(dateStr)) {
                        dates.add(0, dateStr);
                    }

                    lastCalendar.add(Calendar.DAY_OF_YEAR, -1);
                }
            }
        }
    }

    public final void addWeeklyDates(List<GoalPhase> goalPhases) {
        MFLogger.d(TAG, "Inside "+TAG+".initForWeeklyGoalTracking");
        for (GoalPhase goalPhase : goalPhases) {

            Calendar calendar = (Calendar) Calendar.getInstance(Locale.US).clone();
            calendar.setTimeInMillis(goalPhase.getStartDate());

            DateHelper2.clearTime(calendar);

            // first week starts on Sunday
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

            long endDate = goalPhase.getEndDate() == 0 ? System.currentTimeMillis() : goalPhase.getEndDate();

            // last week
            Calendar lastCalendar = (Calendar) Calendar.getInstance(Locale.US).clone();
            lastCalendar.setTimeInMillis(endDate);
            DateHelper2.clearTime(lastCalendar);

            // The do-while always adds at least the end week, even when the end is before the
            // start. Each pass snaps to that week's Sunday and steps back 7 days until it is
            // before the start week's Sunday.
            do {
                lastCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

                String dateStr = DateHelper2.formatDate(lastCalendar.getTime());
                if (!dates.contains(dateStr)) {
                    dates.add(0, dateStr);
                }

                lastCalendar.add(Calendar.DAY_OF_YEAR, -7);
            } while (calendar.compareTo(lastCalendar) <= 0);
        }
        MFLogger.d(TAG, "Inside "+TAG+".initForWeeklyGoalTracking - DONE="+ Arrays.toString(dates.toArray()));
    }

    @Override
    public Date getLastPageDate() {
        // Assumes at least one page and that every page is a GoalTrackingDayFragment.
        return ((GoalTrackingDayFragment) pages.get(pages.size() - 1)).getSelectedDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // Only rebuilt from the saved id when the field was lost. The id falls back to -1 if
            // it was never saved.
            if (goalTracking == null) {
                long goalTrackingId = savedInstanceState.getLong("goalId", -1L);
                goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(goalTrackingId);
            }
        }

        // Needs goalTracking to be set, or reloadDates fails on getId().
        reloadDates();

        setRetainInstance(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public Date getFirstPageDate() {
        return ((GoalTrackingDayFragment) pages.get(0)).getSelectedDate();
    }

    @Override
    public boolean prependPages() {

        String firstDateStr = DateHelper2.formatDate(getFirstPageDate());
        int firstDateIndex = dates.indexOf(firstDateStr);

        // Index 0 means the first page already shows the oldest date, so nothing is prepended.
        if (firstDateIndex == 0) {
            return false;
        }

        return super.prependPages();
    }

    /**
     * Rebuilds the list from scratch. Frequencies other than DAILY and WEEKLY leave it empty.
     */
    public final synchronized void reloadDates() {

        dates.clear();

        List<GoalPhase> goalPhases = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());

        Frequency frequency = goalTracking.getFrequency();
        if (frequency == Frequency.DAILY) {
            addDailyDates(goalPhases);
        } else if (frequency == Frequency.WEEKLY) {
            addWeeklyDates(goalPhases);
        }

        MFLogger.d(TAG, "Inside "+TAG+".initData - dates="+ Arrays.toString(dates.toArray()));
    }

    public synchronized void refresh() {
        reloadDates();
        // Dates must be reloaded first, because the pages and shiftDate read them.
        populatePages();
        setupViewPager(true);
    }

    public void setListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public Date shiftDate(Date date, int shift) {

        Calendar calendar = (Calendar) Calendar.getInstance(Locale.US).clone();
        calendar.setTime(date);

        // Weekly entries are keyed by their Sunday, so the date is snapped before the lookup.
        if (goalTracking.getFrequency() == Frequency.WEEKLY)
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String dateStr = DateHelper2.formatDate(calendar.getTime());

        int index = dates.indexOf(dateStr);
        index += shift;

        // Returns null when the shifted index falls outside the list.
        if (index >= 0 && index < dates.size()) {
            return DateHelper2.parseDate(dates.get(index));
        }
        return null;
    }

    @Override
    public void onPageScrolled(int position, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffsetPixels);
        if (dates.size() == 0) {
            return;
        }

        try {
            if (this.listener == null) {
                return;
            }

            GoalTrackingDayFragment fragment = (GoalTrackingDayFragment) pages.get(positionOffsetPixels);
            String currentDate = DateHelper2.formatDate(fragment.getSelectedDate());

            int index = dates.indexOf(currentDate);

            Log.d(TAG, "--------- currentDate=" + currentDate);

            Bundle args = new Bundle();
            // The index is -1 if the page's date is not in the list.
            args.putInt("pageIndex", index);
            this.listener.onDateChanged(fragment.getSelectedDate(), args);
        } catch (Exception e) {
            MFLogger.d(TAG, e.toString());
        }
    }
}

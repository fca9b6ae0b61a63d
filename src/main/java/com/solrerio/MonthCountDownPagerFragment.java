package com.solrerio;

import com.portfolio.platform.PortfolioApp;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.fragment.countdown.CountDownMonthCalendarFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pages one month per page for a count-down, either over a fixed window around today (pager type
 * 0, base class behaviour) or bounded by the count-down's created and ended months (any other
 * type).
 */
public class MonthCountDownPagerFragment extends LazyLoadingViewPagerFragment {

    public static final String TAG = MonthCountDownPagerFragment.class.getSimpleName();
    public Calendar endCalendar;
    /**
     * Formatted first-of-month dates, oldest first with no duplicates; shiftDate moves along this
     * list, so a date not in it cannot be shifted.
     */
    public List<String> dateStrings = new ArrayList<>();
    public Calendar startCalendar;
    public CountDown countDown;
    public int pagerType = 0;
    public CountDownMonthCalendarFragment monthFragment;
    public Date startDate;
    public Calendar currentCalendar;

    /**
     * The count-down must be set before onCreateView, since reloadDates reads it without a null
     * check.
     */
    public static MonthCountDownPagerFragment newInstance(final OnDateChangeListener listener, final CountDown countDown) {
        MonthCountDownPagerFragment fragment = new MonthCountDownPagerFragment();
        fragment.listener = listener;
        fragment.countDown = countDown;
        return fragment;
    }

    @Override
    public Fragment createPageFragment(final Date date) {
        // Only the most recently created page is kept here; earlier pages are reachable only
        // through pages.
        monthFragment = CountDownMonthCalendarFragment.newInstance(date, countDown);
        monthFragment.setRetainInstance(false);
        return monthFragment;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public synchronized void loadPagesIfNeeded(final int curPage, boolean keepSlim) {
        // double-check to see if we need to shift
        if (curPage == ViewPager.SCROLL_STATE_IDLE) {
            boolean shouldNotify = false;
            if (getPagerType() == 0) {
                final int count = pages.size();
                if (count == 0) {
                    return;
                }
                // Both pager types share this logic, except that the bounded type also appends
                // when lastPage equals currentPage, so an idle stop on the last page can still
                // grow the list.
                if (currentPage <= preloadCount && lastPage > currentPage) {
                    if (!prependPages()) {
                        // When nothing can be prepended, keepSlim still re-selects the current
                        // page so the pager stays in step with currentPage.
                        if (keepSlim) viewPager.scrollToPosition(currentPage);
                        return;
                    }
                    viewPager.scrollToPosition(currentPage);
                    shouldNotify = true;
                } else if (currentPage >= count - preloadCount - 1 && lastPage < currentPage) {
                    if (!appendPages()) {
                        if (keepSlim) viewPager.scrollToPosition(currentPage);
                        return;
                    }
                    viewPager.scrollToPosition(currentPage);
                    shouldNotify = true;
                }

                if (shouldNotify) {
                    // The adapter is told about the change only after scrollToPosition, so the index
                    // already points at the same month in the reshaped list.
                    viewPager.getAdapter().notifyDataSetChanged();
                } else if (keepSlim) {
                    viewPager.scrollToPosition(currentPage);
                }
            } else {
                final int count = pages.size();
                if (count == 0) {
                    return;
                }
                if (currentPage <= preloadCount && lastPage > currentPage) {
                    if (!prependPages()) {
                        if (keepSlim) viewPager.scrollToPosition(currentPage);
                        return;
                    }
                    viewPager.scrollToPosition(currentPage);
                    shouldNotify = true;
                } else if (currentPage >= count - preloadCount - 1 && lastPage <= currentPage) {
                    if (!appendPages()) {
                        if (keepSlim) viewPager.scrollToPosition(currentPage);
                        return;
                    }
                    viewPager.scrollToPosition(currentPage);
                    shouldNotify = true;
                }

                if (shouldNotify) {
                    viewPager.getAdapter().notifyDataSetChanged();
                } else if (keepSlim) {
                    viewPager.scrollToPosition(currentPage);
                }
            }
        }
    }

    @Override
    public void onPageIdle(int idleState) {
        loadPagesIfNeeded(idleState, false);
    }

    @Override
    public Date getLastPageDate() {
        return ((CountDownMonthCalendarFragment) pages.get(pages.size() - 1)).getDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After recreation the count-down is looked up again by the URI stored in
        // onSaveInstanceState; an empty id is passed when the key is missing.
        if (savedInstanceState != null && countDown == null) {
            String clientId = savedInstanceState.getString("COUNT_DOWN_URI", "");
            countDown = PortfolioApp.getInstance().getCountDownProvider().getCountDownByClientId(clientId);
        }
        // Month dates are rebuilt on every view creation, so a count-down whose end is 0 picks up
        // the current month each time.
        reloadDates();
        setRetainInstance(true);
        currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        MFLogger.d("checkLag", "onCreateViewPager");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (countDown != null) {
            outState.putString("COUNT_DOWN_URI", countDown.getUri());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public Date getFirstPageDate() {
        // Throws when pages is empty; callers in this class only reach it after checking the size.
        return ((CountDownMonthCalendarFragment) pages.get(0)).getDate();
    }

    public void setPagerType(int pagerType) {
        this.pagerType = pagerType;
    }

    @Override
    public void setCalendarField(long time, int field) {
    }

    @Override
    public synchronized void populatePages() {
        if (getPagerType() == 0) {
            super.populatePages();
        } else {
            loading = true;
            pages.clear();
            Calendar calendar = Calendar.getInstance();
            if (getStartDate() != null) {
                baseDate = getStartDate();
            }
            // This overwrites any start date set above, so the window ends at the current month,
            // or at the newest listed month when the current month is not listed.
            baseDate = calendar.getTime();
            if (shiftDate(baseDate, 0) == null && !dateStrings.isEmpty()) {
                baseDate = DateHelper2.parseDate(dateStrings.get(dateStrings.size() - 1));
            }
            // The window ends at baseDate: with pageCount 5 the offsets run -4 to 0. Months
            // outside dateStrings make shiftDate return null and are skipped, so fewer pages may
            // be built.
            int startOffset = -(pageCount - 1);
            for (int page = 0; page < pageCount; page++) {
                Date date = shiftDate(baseDate, startOffset);
                if (date != null) {
                    Fragment pageFragment = createPageFragment(date);
                    pages.add(pageFragment);
                }
                startOffset += 1;
            }
            loading = false;
        }
    }

    @Override
    public synchronized boolean appendPages() {
        if (getPagerType() != 0) {
            // Up to preloadCount months after the last page are tried; for example with 12 pages
            // and preloadCount 3 the loop runs three times.
            int startPage = pages.size() - preloadCount;
            int endPage = pages.size();
            Date lastDate = getLastPageDate();
            Calendar calendar = Calendar.getInstance();
            // The upper bound is the first of the ended month, so an ended-at of 0 gives the epoch
            // month and nothing is appended.
            calendar.setTimeInMillis(countDown.getEndedAt());
            calendar.set(Calendar.DATE, 1);
            Date currentDate = calendar.getTime();
            Date date = shiftDate(lastDate, 1);
            MFLogger.d(TAG, "info date: " + lastDate + " - " + currentDate + " - " + date);
            // Appending goes ahead only if the next month exists and is not past the ended month,
            // and the last page is not already the ended month.
            if (date != null && !date.after(currentDate) && !(date.equals(currentDate) && lastDate.equals(currentDate))) {
                boolean isReachLastPage = false;
                int startOffset = 1;
                for (int page = startPage; page < endPage; page++) {
                    date = shiftDate(lastDate, startOffset);
                    // Stops at the first month after the bound; the bound month itself is still
                    // added.
                    if (date == null || (!date.before(currentDate) && !date.equals(currentDate))) {
                        isReachLastPage = true;
                        MFLogger.d(TAG, "Reach to last page! BREAK");
                        break;
                    }
                    Fragment pageFragment = createPageFragment(date);
                    pages.add(pageFragment);
                    startOffset += 1;
                }
                final int pageSize = pages.size();
                if (pageSize > pageCount) {
                    // Only the newest pageCount pages are kept; currentPage moves left by the
                    // number removed so the same month stays shown.
                    int startIndex = pageSize - pageCount;
                    List<Fragment> list = pages.subList(startIndex, pageSize);
                    ArrayList<Fragment> newList = new ArrayList<>(list);
                    pages = newList;

                    // update current page to reflect what has been chopped off in order to stay in the same place
                    currentPage -= startIndex;
                } else if (isReachLastPage) {
                    // On reaching the end without trimming, the last page becomes current.
                    currentPage = pageSize - 1;
                }
                MFLogger.d(TAG, "info date: " + lastDate + " - " + currentDate + " - " + date);
                return true;
            } else {
                MFLogger.d(TAG, "Reach to last page! RETURN");
                return false;
            }
        } else {
            super.appendPages();
            return true;
        }
    }

    @Override
    public boolean prependPages() {
        if (getPagerType() == 0) {
            super.prependPages();
            // The base class signals that nothing was prepended by setting pageOffset to -1.
            return pageOffset != -1;
        } else {
            // shift everything to the right
            MFLogger.d(TAG, "shiftToRight");
            Calendar calendar = Calendar.getInstance();
            // Months are counted back from the first page, so each prepend reaches earlier months.
            calendar.setTime(getFirstPageDate());
            calendar.set(Calendar.DATE, 1);
            Date currentDate = calendar.getTime();
            setCalendarField(currentDate.getTime(), Calendar.DAY_OF_MONTH);

            MFLogger.d(TAG, "page size = " + pages.size() + " - " + currentDate);
            int startOffset = -1;
            for (int page = preloadCount - 1; page >= 0; page--) {
                Date date = shiftDate(currentDate, startOffset);
                MFLogger.d(TAG, "page = " + page + " - " + currentDate);
                if (date == null) {
                    break;
                }
                pages.add(0, createPageFragment(date));
                // increase the current page since we added one before it, so it stays in the same place visually
                currentPage = currentPage + 1;
                startOffset -= 1;
                MFLogger.d(TAG, "page info = " + pages + " - " + currentPage + " - " + startOffset);
            }

            // get rid of pages which do not fit in our page count
            final int pageSize = pages.size();
            // Trimming keeps the first pageCount pages, dropping the newest ones at the end.
            if (pageSize > pageCount) {
                List<Fragment> list = pages.subList(0, pageCount);
                ArrayList<Fragment> newList = new ArrayList<>(list);
                pages = newList;
            }
            // startOffset is still -1 only if the first shift gave null, meaning no page was
            // added.
            return startOffset != -1;
        }
    }

    public Date getStartDate() {
        return startDate;
    }

    public int getPagerType() {
        return pagerType;
    }

    public final synchronized void reloadDates() {
        dateStrings.clear();
        initMonthDates(countDown);
    }

    public static MonthCountDownPagerFragment newInstanceWithPagerType(final OnDateChangeListener listener, final CountDown countDown, final int pagerType) {
        MonthCountDownPagerFragment fragment = new MonthCountDownPagerFragment();
        fragment.listener = listener;
        fragment.countDown = countDown;
        fragment.setPagerType(pagerType);
        return fragment;
    }

    public void setPageListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Fills dateStrings from the created month to the ended month, or to the current month when
     * the end is 0. baseDate becomes the newest month; it is left unchanged if created is after
     * end, which leaves the list empty.
     */
    public final void initMonthDates(final CountDown countDown) {
        startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(countDown.getCreatedAt());
        startCalendar.set(Calendar.DATE, 1);
        DateHelper2.clearTime(startCalendar);
        final long endTime = countDown.getEndedAt() == 0L ? System.currentTimeMillis() : countDown.getEndedAt();
        endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(endTime);
        endCalendar.set(Calendar.DATE, 1);
        DateHelper2.clearTime(endCalendar);
        while (startCalendar.compareTo(endCalendar) <= 0) {
            // Walks back from the end month and inserts at the front, so the list ends up oldest
            // first.
            if (!dateStrings.contains(DateHelper2.formatDate(endCalendar.getTime()))) {
                dateStrings.add(0, DateHelper2.formatDate(endCalendar.getTime()));
            }
            endCalendar.add(Calendar.MONTH, -1);
        }
        MFLogger.d(TAG, "Done " + TAG + ".initForMonthCountDown - dates=" + Arrays.toString(dateStrings.toArray()));
        if (!dateStrings.isEmpty()) {
            baseDate = DateHelper2.parseDate(dateStrings.get(dateStrings.size() - 1));
        }
    }

    @Override
    public Date shiftDate(Date dateToShift, int offset) {
        // Any time of day is dropped by matching only the first-of-month string; an offset outside
        // the list gives null.
        Calendar calendar = (Calendar) Calendar.getInstance().clone();
        calendar.setTime(dateToShift);
        calendar.set(Calendar.DATE, 1);

        String dateStr = DateHelper2.formatDate(calendar.getTime());
        int indShifted = dateStrings.indexOf(dateStr) + offset;
        if (indShifted < 0 || indShifted >= dateStrings.size()) {
            return null;
        }
        return DateHelper2.parseDate(dateStrings.get(indShifted));
    }

    @Override
    public void onPageScrolled(int currentItem, int offset) {
        super.onPageScrolled(currentItem, offset);
        if (listener != null) {
            // currentPage is used rather than currentItem, so the two must agree when scrolling
            // ends.
            CountDownMonthCalendarFragment calendarFragment = (CountDownMonthCalendarFragment) pages.get(currentPage);
            int percentGoalMet = calendarFragment.getYear();
            int averageGoals = calendarFragment.getMonth();
            int bestStreak = calendarFragment.getDay();
            // If the page's month is not in dateStrings this is -1, and the get below throws.
            int indShifted = dateStrings.indexOf(DateHelper2.formatDate(calendarFragment.getDate()));

            Bundle data = new Bundle();
            data.putInt("pageIndex", offset);
            data.putInt("monthpercentgoalmet", percentGoalMet);
            data.putInt("monthaveragegoals", averageGoals);
            data.putInt("monthbeststreak", bestStreak);

            listener.onDateChanged(DateHelper2.parseDate(dateStrings.get(indShifted)), data);
        }
    }

}

package com.portfolio.platform.fragment.goal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AlertDialogFragment;
import com.solrerio.AppDataProvider;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.BaseDashboardFragment;
import com.solrerio.DateHelper2;
import com.solrerio.DrawableUtils;
import android.support.v4.app.FragmentManager;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.WeeklyGoalChartFragment;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ReplaceBatteryActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.activity.link.select.LinkSelectActivity;
import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.CustomGridLayoutManager;
import com.portfolio.platform.view.CustomPtrFrameLayout;
import com.portfolio.platform.view.ReleaseToSyncHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dashboard pager for goal tracking. When an active goal exists, page 0 is the day view and page 1
 * is the week or month chart, and each later page pairs two past goals. Past-goal pages are loaded
 * in windows of 10 summaries, and at most 20 fragments are kept.
 */
public class DashboardGoalFragment extends BaseDashboardFragment implements RecyclerViewPager.OnPageChangedListener,
        AlertDialogFragment.DialogResultListener {

    public static final String TAG = DashboardGoalFragment.class.getSimpleName();
    public RecyclerViewPager viewPager;
    public DashboardGoalPagerAdapter pagerAdapter;
    /**
     * Last settled pager position; it is updated only when scrolling goes idle.
     */
    public int currentPosition = 0;
    public WeeklyGoalChartFragment weekHistoryFragment;
    public MonthViewHistoryGoalFragment monthHistoryFragment;
    public DayViewHistoryFragment dayHistoryFragment;
    public View rootView;

    public List<Fragment> fragments = new ArrayList<>();

    /**
     * The summary and page offsets track how far the 20-fragment window has slid through the
     * summaries list; summaryOffset 0 means the window still starts at the head.
     */
    public int fragmentOffset = 0;
    public int summaryOffset = 0;
    public int pageOffset = 0;
    /**
     * Position captured in onPause and restored at the end of initData, after the pages are
     * rebuilt.
     */
    public int savedPosition = 0;

    public boolean isFirstPage = true;
    public List<GoalTrackingSummary> summaries = new ArrayList<>();
    public CustomGridLayoutManager layoutManager;
    public GoalTracking goalTracking;
    public CustomPtrFrameLayout pullToSyncLayout;
    public LinearLayout llNoGoalRegion;
    public ImageView ivBtnAddGoal;
    public boolean childTouchable;

    public DashboardGoalFragment() {
    }

    public static DashboardGoalFragment newInstance() {
        DashboardGoalFragment fragment = new DashboardGoalFragment();
        // The instance is not retained, so a configuration change creates a fresh fragment and
        // initData rebuilds every page.
        fragment.setRetainInstance(false); //to re-instantiated
        return fragment;
    }

    public void checkGoalCelebration() {
        setGoalCelebrationDateToShowIfNeeded(false);
    }

    /**
     * Safe to call repeatedly, since the layout manager and adapter are created only once. The
     * scroll and page listeners are set again on every call, replacing the earlier ones.
     */
    public final void setupViewPager() {
        if (layoutManager == null) {
            layoutManager = new CustomGridLayoutManager(getActivity(), 1, false);
            layoutManager.setScrollEnabled(true);
            viewPager.setLayoutManager(layoutManager);
        }
        viewPager.setTriggerOffset(0.5f);
        viewPager.setFlingFactor(0.5f);
        viewPager.setSinglePageFling(true);
        viewPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentPosition = viewPager.getCurrentPosition();
                    // When the pager settles on the chart page, it scrolls to that same
                    // position.
                    if (currentPosition == 1) {
                        recyclerView.scrollToPosition(1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        if (pagerAdapter == null) {
            pagerAdapter = new DashboardGoalPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
        }
        viewPager.removeOnPageChangedListener(this);
        viewPager.addOnPageChangedListener(this);
        // Enables pull-to-sync, which isAbleToSync also checks.
        childTouchable = true;
    }

    /**
     * Works out whether the active goal has passed the halfway or completed mark and, if that
     * celebration has not yet been shown, stores when to show it. Nothing happens without an
     * active goal with a positive period.
     */
    public void setGoalCelebrationDateToShowIfNeeded(boolean showEarlyIfPossible) {
        if (goalTracking != null && goalTracking.getPeriodValue() > 0) {
            // For weekly goals the period is measured in weeks. For example, 28 days becomes 4, so
            // halfway is 2 weeks of duration.
            float totalDays = GoalTrackingHelper.getTotalPeriodDays(goalTracking);
            if (goalTracking.getFrequency() == Frequency.WEEKLY)
                totalDays = totalDays / 7f;
            GoalTrackingSummary goalTrackingSummary = GoalTrackingHelper.getGoalTrackingSummary(goalTracking);
            boolean isHalfWay = false;
            boolean isCompleted = false;
            Date celebrationDateToShow = null;
            int offsetDate = 0;
            // Completed is checked first, so a finished goal is never also treated as halfway.
            // offsetDate is how far past the milestone the goal already is.
            if (goalTrackingSummary.getTotalDuration() >= totalDays) {
                isCompleted = true;
                offsetDate = (int) (goalTrackingSummary.getTotalDuration() - totalDays);
            } else if (goalTrackingSummary.getTotalDuration() >= (totalDays / 2f)) {
                isHalfWay = true;
                offsetDate = (int) (goalTrackingSummary.getTotalDuration() - (totalDays / 2f));
            }

            boolean isGoodProgress = false;
            // Good progress means goals met reach 70% of the period length. For example, with 10
            // days, 7 goals met qualifies.
            if (goalTrackingSummary.getGoalsMet() >= totalDays * 70f / 100f) {
                isGoodProgress = true;
            }

            // Each milestone is celebrated once. The didshow flags are set in
            // showPendingGoalCelebration.
            if ((isHalfWay && !SharedPreferencesHelper.getInstance().getBoolean("goalcelebrationdidshowhalfway", false))
                    || (isCompleted && !SharedPreferencesHelper.getInstance().getBoolean("goalcelebrationdidshowcompleted", false))) {
                Calendar startDate = Calendar.getInstance(Locale.US);
                startDate.setTime(new Date());
                // A completed goal whose target is already met today may celebrate immediately.
                // Otherwise the date is one period unit from now, minus how far past the milestone
                // the goal is. For example, 3 days past gives now minus 2 days, which is already
                // due.
                if (isGoalMet() && isCompleted && showEarlyIfPossible) {
                    celebrationDateToShow = startDate.getTime();
                } else {
                    if (goalTracking.getFrequency() == Frequency.DAILY) {
                        startDate.add(Calendar.DATE, 1 - offsetDate);
                    } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                        startDate.add(Calendar.WEEK_OF_YEAR, 1 - offsetDate);
                    }
                    celebrationDateToShow = startDate.getTime();
                }
                // Only the goal URI is stored as the key, so a pending celebration that belongs to
                // a different goal is ignored later.
                SharedPreferencesHelper.getInstance().putString("goalcelebrationdatetoshow", DateHelper2.formatDate(celebrationDateToShow));
                SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationisgoodprogress", isGoodProgress);
                SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationiscompleted", isCompleted);
                SharedPreferencesHelper.getInstance().putString("goalcelebrationgoaltrackinguri", goalTracking.getUri());
                if (isHalfWay) {
                    MFLogger.d(TAG, "Inside: " + TAG + ".setGoalCelebrationDateToShowIfNeeded, isHalfWay, show celebration on: " + celebrationDateToShow);
                } else if (isCompleted) {
                    MFLogger.d(TAG, "Inside: " + TAG + ".setGoalCelebrationDateToShowIfNeeded, isCompleted, show celebration on: " + celebrationDateToShow);
                }
                // Shows the celebration right away if the date computed above is already due.
                showPendingGoalCelebration();
            }
        }
    }

    public final void showGoalCelebration() {
        FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
        // These brands start the celebration for a result (request 999), which onActivityResult
        // handles. Other brands start it with no result.
        if (fossilBrand == FossilBrand.KATESPADE ||
                fossilBrand == FossilBrand.EA ||
                fossilBrand == FossilBrand.AX ||
                fossilBrand == FossilBrand.MICHAELKORS) {
            GoalCelebrationActivity.startForResult(DashboardGoalFragment.this, getActivity(), 999);
        } else {
            GoalCelebrationActivity.start(getActivity());
        }
    }

    public void setChildTouchable(boolean enable) {
        childTouchable = enable;
        pullToSyncLayout.setChildTouchable(enable);
    }

    /**
     * While a celebration runs the goal pages stay where they are: a frozen pager ignores swipes.
     */
    public void setViewPagerTouchable(boolean touchable) {
        viewPager.setLayoutFrozen(!touchable);
    }

    /**
     * Shows a stored celebration once its date has arrived, but only for the goal it was recorded
     * for. It then clears the date so the celebration is not shown again.
     */
    public void showPendingGoalCelebration() {
        String goalTrackingUri = SharedPreferencesHelper.getInstance().getString("goalcelebrationgoaltrackinguri", "");
        if (goalTracking != null
                && !TextUtils.isEmpty(goalTrackingUri)
                && goalTrackingUri.equals(goalTracking.getUri())) {
            String dateValue = SharedPreferencesHelper.getInstance().getString("goalcelebrationdatetoshow", "");
            if (!TextUtils.isEmpty(dateValue)) {
                Date dateToShow = DateHelper2.parseDate(dateValue);
                Date receivedDate = DateHelper2.getStartOfDay(new Date());
                // The comparison uses the start of today, so a stored date that falls on today
                // shows today.
                if (!receivedDate.before(dateToShow)) {
                    boolean isCompleted = SharedPreferencesHelper.getInstance().getBoolean("goalcelebrationiscompleted", false);
                    showGoalCelebration();
                    if (isCompleted)
                        SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationdidshowcompleted", true);
                    // The halfway flag is set even after a completion celebration, so a halfway
                    // celebration can never follow a completion.
                    SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationdidshowhalfway", true);
                    SharedPreferencesHelper.getInstance().putString("goalcelebrationdatetoshow", "");
                }
            }
        }
    }

    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        // Watching for the case where we scrolled to the very left/right
        int variable = (fragments.size() * 2 / 3);
        if (variable >= 15)
            variable = 15;
        if (newPosition > oldPosition) {
            // if scroll to end then get more item, check more item need
            if (newPosition >= variable) {
                // The first forward load works out how many summaries the current pages already
                // hold. Each past page holds two summaries, minus one when the last page is the
                // oldest single goal. With an active goal, the first two pages hold none.
                if (summaryOffset == 0) {
                    isFirstPage = false;
                    boolean isOldestGoal = false;
                    int fragmentSize = fragments.size();
                    Fragment lastFragment = fragments.get(fragmentSize-1);
                    if (lastFragment instanceof PastGoalFragment) {
                        PastGoalFragment pastGoalFragment = (PastGoalFragment)lastFragment;
                        if (pastGoalFragment.getSecondGoalId() <= 0) {
                            isOldestGoal = true;
                        }
                    }

                    if (goalTracking != null) {
                        pageOffset = (fragmentSize - 2 - 1) * 2;
                        pageOffset += isOldestGoal ? 1 : 2;
                    } else {
                        // Without an active goal, the first page holds a single goal (see
                        // addSummaries), which is why 1 is subtracted.
                        pageOffset = (fragmentSize - 1) * 2;
                        pageOffset += isOldestGoal ? 1 : 2;
                        pageOffset = pageOffset - 1;
                    }
                    summaryOffset = pageOffset;
                }

                List<GoalTrackingSummary> newSummaries = getSummariesRange(summaryOffset, 10);
                int newSummariesSize = newSummaries.size();

                if (newSummariesSize > 0) {
                    summaryOffset += newSummariesSize;
                    addGoalFragments(newSummaries);

                    int sizeFragment = fragments.size();
                    int sizeCache = 20;
                    int removeSize = 0;
                    // Keeps at most 20 fragments. The pager is jumped back by the number removed
                    // so the visible page stays the same.
                    if (sizeFragment > sizeCache) {
                        removeSize = sizeFragment - sizeCache;
                        // subList returns a view of the old list, and later adds and removes go
                        // through that view.
                        fragments = fragments.subList(removeSize, sizeFragment);
                    }
                    try {
                        viewPager.scrollToPosition(newPosition - removeSize);
                    } catch (Exception e) {
                        MFLogger.e(TAG, "Error inside " + TAG + ".OnPageChanged n_1 - e=" + e);
                    }
                    viewPager.getAdapter().notifyDataSetChanged();

                    int newCacheSize = fragments.size();

                    // Resets pageOffset so that a later backward scroll knows how many summaries
                    // to step back from summaryOffset.
                    if (!isFirstPage) {
                        if (goalTracking != null)
                            pageOffset = ((newCacheSize - 2) * 2)
                                    - 10 + newSummariesSize;
                        else
                            pageOffset = (newCacheSize * 2) - 1
                                    - 10 + newSummariesSize;

                    } else {
                        pageOffset = (newCacheSize * 2) - 10 + newSummariesSize;
                    }
                } else {
                    // When there are no more summaries, the oldest goal's creation time is read
                    // into a calendar, but the calendar is not used afterward.
                    GoalTracking oldedGoalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getOldedGoalTracking();
                    Calendar calendar;
                    if (oldedGoalTracking == null) {
                        calendar = Calendar.getInstance(Locale.US);
                    } else {
                        long timeStamp = oldedGoalTracking.getCreatedAt();
                        calendar = Calendar.getInstance(Locale.US);
                        calendar.setTimeInMillis(timeStamp);
                    }
                }
            }
        } else if (newPosition < oldPosition) {
            // When the window already starts at the head, there is nothing earlier to load.
            if (summaryOffset <= 0) {
                broadcastGoalPageChanged(oldPosition, newPosition);
                return;
            }
            // if scroll to head then get more item, check more item need
            if (newPosition <= 5) {
                int offset = 0;
                int limit = 10;
                // The window of earlier summaries ends where the cached pages begin. If fewer than
                // 10 remain, the limit shrinks and the load starts at offset 0.
                if (summaryOffset >= pageOffset) {
                    offset = summaryOffset - pageOffset - limit;
                } else {
                    offset = -limit;
                }
                if (offset < 0) {
                    limit = summaryOffset - pageOffset;
                    offset = 0;
                }
                List<GoalTrackingSummary> newSummaries = getSummariesRange(offset, limit);
                // Reversed so the summaries can be prepended one by one at index 0 and end up in
                // chronological order.
                Collections.reverse(newSummaries);
                int newSummariesSize = newSummaries.size();

                if (newSummariesSize > 0) {
                    if (offset == 0) {
                        summaryOffset = 0;
                    } else {
                        summaryOffset -= newSummariesSize;
                    }
                    // Drops as many tail pages as the new summaries will fill, two per page
                    // rounded up, so the cache stays bounded.
                    int numberOfFrag = (newSummariesSize / 2) + (newSummariesSize % 2);
                    fragments = fragments.subList(0, fragments.size() - numberOfFrag);
                    int numFragThatWereAdded = prependGoalFragments(newSummaries);
                    try {
                        // Shifts the pager by the number of pages inserted so the same page stays
                        // visible.
                        viewPager.scrollToPosition(numFragThatWereAdded + newPosition);
                    } catch (Exception e) {
                        MFLogger.e(TAG, "Error inside " + TAG + ".OnPageChanged n_2 - e=" + e);
                    }
                    viewPager.getAdapter().notifyDataSetChanged();

                    int newCacheSize = fragments.size();

                    if (!isFirstPage) {
                        if (goalTracking != null)
                            pageOffset = ((newCacheSize - 2) * 2) - limit + newSummariesSize;
                        else
                            pageOffset = (newCacheSize * 2) - 1 - limit + newSummariesSize;

                    } else {
                        pageOffset = (newCacheSize * 2) - limit + newSummariesSize;
                    }
                }

            }
        }
        broadcastGoalPageChanged(oldPosition, newPosition);
    }

    /**
     * Serves pages straight from the fragments list. The save-state hook is a no-op, so pages are
     * rebuilt from this list instead.
     */
    public class DashboardGoalPagerAdapter extends FragmentStatePagerAdapter {
        public DashboardGoalPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void onDestroyItem(int position, Fragment fragment) {
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedState) {
            return fragments.get(position);
        }
    }

    /**
     * Without an active goal, the newest past goal takes a page of its own, with -1000 as its
     * first id, and is removed from the list passed in. This mutates the caller's list, which must
     * not be empty in that case.
     */
    public synchronized void addSummaries(List<GoalTrackingSummary> newSummaries, boolean activeGoalExists) {
        if (!activeGoalExists) {
            fragments.add(PastGoalFragment.newInstance(-1000L, newSummaries.get(0).getGoalTracking().getId()));
            newSummaries.remove(0);
        }
        addGoalFragments(newSummaries);
    }

    /**
     * Inserts the day page at 0 and the week or month chart at 1. The chart type depends on the
     * goal's frequency, and it sets which history fragment is non-null.
     */
    public synchronized void addActiveGoalFragments() {
        dayHistoryFragment = DayViewHistoryFragment.newInstance(goalTracking);
        fragments.add(0, dayHistoryFragment);
        if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            weekHistoryFragment = WeeklyGoalChartFragment.newInstance(goalTracking);
            fragments.add(1, weekHistoryFragment);
        } else {
            monthHistoryFragment = MonthViewHistoryGoalFragment.newInstance(goalTracking);
            fragments.add(1, monthHistoryFragment);
        }
        pullToSyncLayout.setVisibility(View.VISIBLE);
        llNoGoalRegion.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the active pages only when the event is for the current active goal and no pages
     * exist yet.
     */
    public synchronized void refreshActiveGoal(long goalId) {
        int oldSize = fragments.size();
        goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
        if (goalTracking != null && goalTracking.getId() == goalId) {
            if (oldSize <= 0) {
                addActiveGoalFragments();
            }
        }
    }

    public String getActiveGoalUri() {
        if (goalTracking != null)
            return goalTracking.getUri();
        return "";
    }

    /**
     * Returns null on past-goal pages, and on any page whose fragment is missing. isAbleToSync
     * treats null as unable to sync.
     */
    public Date getCurrentDate() {
        int currentPosition = viewPager.getCurrentPosition();
        if (currentPosition == 0) {
            if (dayHistoryFragment != null)
                return dayHistoryFragment.getSelectedDate();
        } else if (currentPosition == 1) {
            if (monthHistoryFragment != null) {
                return monthHistoryFragment.getSelectedDate();
            }
            if (weekHistoryFragment != null) {
                return weekHistoryFragment.getCurrentDate();
            }
        }
        return null;
    }

    public Frequency getCurrentFrequency() {
        int currentPosition = viewPager.getCurrentPosition();
        if (currentPosition == 0) {
            if (dayHistoryFragment != null)
                return dayHistoryFragment.getGoalFrequency();
        } else if (currentPosition == 1) {
            if (monthHistoryFragment != null) {
                return monthHistoryFragment.getFrequency();
            }
            if (weekHistoryFragment != null) {
                return weekHistoryFragment.getFrequency();
            }
        }
        return null;
    }

    /**
     * Clamps the range to the summaries list and returns an empty list when the offset is past its
     * end.
     */
    public List<GoalTrackingSummary> getSummariesRange(int offset, int limit) {
        List<GoalTrackingSummary> rangeGoalTrackingSummaries = new ArrayList<>();
        for (int i = 0; i < limit; i++) {
            if (i + offset >= summaries.size()) {
                break;
            }
            rangeGoalTrackingSummaries.add(summaries.get(i + offset));
        }

        return rangeGoalTrackingSummaries;
    }

    @Override
    public void eventDashBoardFragmentListener(int event) {
        super.eventDashBoardFragmentListener(event);
        switch (event) {
            case 6:
            case 9: {
                MFLogger.d(TAG, "JUMP TODAY");
                dayHistoryFragment.attachChildFragment();
            }
            break;
            case 5:
                viewPager.scrollToPosition(0);
                break;
            case 8: {
                if (monthHistoryFragment != null) {
                    monthHistoryFragment.loadDayFragment();
                } else {
                    // No month fragment means the goal is weekly, so the week chart is reloaded.
                    weekHistoryFragment.reloadPager();
                }
            }
            break;
            case 14: {
                ReplaceBatteryActivity.start(getActivity(), PortfolioApp.getInstance().getActiveDeviceSerial());
            }
            break;
            case 1: {
                Bundle args = new Bundle();
                args.putLong("GOAL_ID", goalTracking.getId());
                try {
                    GoalEditActivity.start(getActivity(), args);
                } catch (Exception ex) {
                    MFLogger.e(TAG,
                            "Error Inside " + TAG
                                    + ".eventDashBoardFragmentListener - context has problem - ex="
                                    + ex.toString());
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Appends past-goal pages, two summaries per page. If the last page has only one goal (second
     * id 0), it is rebuilt with the first new summary so the pair is filled. This mutates the list
     * passed in.
     */
    public synchronized void addGoalFragments(List<GoalTrackingSummary> newSummaries) {
        int newSummariesSize;
        if (fragments.isEmpty()) {
            newSummariesSize = newSummaries.size();
        } else {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment instanceof PastGoalFragment) {
                PastGoalFragment pastGoalFragment = (PastGoalFragment) lastFragment;
                if (pastGoalFragment.getSecondGoalId() == 0) {
                    fragments.remove(pastGoalFragment);
                    PastGoalFragment newGoalPageFragment = PastGoalFragment.newInstance(pastGoalFragment.getFirstGoalId(), newSummaries.get(0).getGoalTracking().getId());
                    newSummaries.remove(0);
                    fragments.add(newGoalPageFragment);
                    newSummariesSize = newSummaries.size();
                } else {
                    newSummariesSize = newSummaries.size();
                }
            } else {
                newSummariesSize = newSummaries.size();
            }
        }
        // For example, 5 summaries make 3 pages, with the last holding one goal and a second id of
        // 0.
        int numberOfFragmentsToAdd = (newSummariesSize / 2) + (newSummariesSize % 2); // takes extra fragment into consideration in case number is odd

        for (int i = 0; i < numberOfFragmentsToAdd; i++) {
            long firstGoalTrackingId = 0;
            long secondGoalTrackingId = 0;
            firstGoalTrackingId = newSummaries.get(i * 2).getGoalTracking().getId();
            if (((i * 2) + 1) < newSummariesSize) {
                secondGoalTrackingId = newSummaries.get((i * 2) + 1).getGoalTracking().getId();
            }
            PastGoalFragment pastGoalWeekFragment = PastGoalFragment.newInstance(firstGoalTrackingId, secondGoalTrackingId);
            fragments.add(pastGoalWeekFragment);
        }
    }

    /**
     * Inserts earlier pages at the front from a reversed list, swapping ids so each page keeps
     * newer-first order. Returns how many pages were inserted so the caller can shift the pager.
     */
    public synchronized int prependGoalFragments(List<GoalTrackingSummary> newSummaries) {
        long goalTrackingId = -1;
        // When reaching the head without an active goal, the newest summary is held back for a
        // single-goal page at index 0, matching the layout from addSummaries.
        if (goalTracking == null && summaryOffset == 0) {
            goalTrackingId = newSummaries.get(newSummaries.size() - 1).getGoalTracking().getId();
            newSummaries.remove(newSummaries.size() - 1);
        }
        int newSummariesSize = newSummaries.size();
        int numberOfFragmentsToAdd = (newSummariesSize / 2) + (newSummariesSize % 2);

        for (int i = 0; i < numberOfFragmentsToAdd; i++) {
            long firstGoalTrackingId = 0;
            long secondGoalTrackingId = 0;
            firstGoalTrackingId = newSummaries.get(i * 2).getGoalTracking().getId();
            if (((i * 2) + 1) < newSummariesSize) {
                secondGoalTrackingId = newSummaries.get((i * 2) + 1).getGoalTracking().getId();
            }
            PastGoalFragment pastGoalWeekFragment = PastGoalFragment.newInstance(secondGoalTrackingId, firstGoalTrackingId);
            fragments.add(0, pastGoalWeekFragment);
        }

        if (summaryOffset == 0) {
            if (goalTracking == null) {
                fragments.add(0, PastGoalFragment.newInstance(-1000L, goalTrackingId));
            } else {
                addActiveGoalFragments();
                // The day and chart pages also count toward the pager shift.
                numberOfFragmentsToAdd += 2;
            }
        }

        return numberOfFragmentsToAdd;
    }


    @Override
    public int getPageType() {
        if (viewPager.getCurrentPosition() == 0) {
            if (goalTracking == null) {
                return 4;
            }
            return 0;
        } else if (viewPager.getCurrentPosition() == 1) {
            if (monthHistoryFragment != null)
                return 3;
            else if (weekHistoryFragment != null)
                return 3;
            else
                return 5;

        } else if (viewPager.getCurrentPosition() > 1) {
            return 5;
        }
        return 4;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 999:
                // Result 100 offers to set up another feature, and 101 reactivates the goal.
                if (resultCode != Activity.RESULT_CANCELED) {
                    if (resultCode == 100) {
                        showSetAnotherFeatureDialog(data);
                    } else if (resultCode == 101) {
                        GoalTrackingHelper.reactivateGoalTracking(goalTracking);
                    }
                }
                break;
        }
    }

    public BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state is treated as a failure, so the refresh header always closes.
            SyncState state = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            if (state != null) {
                switch (state) {
                    case SYNCING:
                        onSyncing();
                        break;
                    case SYNCING_SUCCESS:
                        onSyncSuccess();
                        break;
                    case SYNCING_FAILED:
                        onSyncFailed();
                        break;
                    case UNALLOWED:
                        onSyncFailed();
                        break;
                    default:
                        break;
                }
            } else {
                onSyncFailed();
            }
        }
    };

    public BroadcastReceiver activeGoalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serverId = intent.getStringExtra("server_goal_id");
            if (goalTracking != null) {
                String dbGoalServerId = goalTracking.getServerId();
                if (!TextUtils.isEmpty(dbGoalServerId)) {
                    // Reloads only when the server goal id differs from a known local id. serverId
                    // must be present in the intent when an active goal exists.
                    if (!serverId.equals(dbGoalServerId)) {
                        initData();
                    }
                }
            } else {
                initData();
            }
        }
    };

    public BroadcastReceiver goalEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long goalId = intent.getLongExtra("local_goal_id", 0L);
            // A local goal id of 0 means none was supplied.
            if (goalId != 0) {
                refreshActiveGoal(goalId);
            }
        }
    };

    public BroadcastReceiver goalSummaryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Receivers are tied to attach and detach, so they can fire while the view is not shown.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver,
                new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(activeGoalReceiver,
                new IntentFilter("action.download.goaltracking.active.changed"));
        LocalBroadcastManager.getInstance(context).registerReceiver(goalEventReceiver,
                new IntentFilter("action.download.goalevent.loaded"));
        LocalBroadcastManager.getInstance(context).registerReceiver(goalSummaryReceiver,
                new IntentFilter("action.download.goalsummary.loaded"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused, which keeps ButterKnife bindings and pull-to-sync
        // setup from running twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_dashboard_goal, container, false);
            ButterKnife.bind(this, rootView);
            setupPullToSync();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(activeGoalReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(goalEventReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(goalSummaryReceiver);
        super.onDetach();
        // Reset the child fragment manager through reflection
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        if (viewPager != null) {
            viewPager.clearOnPageChangedListeners();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        savedPosition = viewPager != null ? viewPager.getCurrentPosition() : 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume rebuilds all pages from storage and restores savedPosition.
        initData();
        checkGoalCelebration();
    }

    /**
     * Reloads the active goal and its summaries and rebuilds the pages.
     */
    public void initData() {
        // The list is cleared and the history references dropped before reloading, so no page from
        // the previous goal survives.
        fragments.clear();
        setupViewPager();
        dayHistoryFragment = null;
        monthHistoryFragment = null;
        weekHistoryFragment = null;
        goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getActiveGoalTracking();
        List<GoalTrackingSummary> allGoalTrackingSummaries = new ArrayList<>();
        if (goalTracking != null) {
            MFLogger.d(TAG, "Inside " + TAG + ".initData - activeGoal = " + goalTracking.getServerId());
        }
        // The first load fetches 40 summaries, or 39 without an active goal.
        int limit = goalTracking == null ? 39 : 40;
        List<GoalTrackingSummary> goalTrackingSummaries = GoalTrackingHelper.getGoalTrackingSummariesPaged(0L, limit);
        allGoalTrackingSummaries.addAll(goalTrackingSummaries);
        // Paging past the first pages reads further summaries from this full list.
        summaries = GoalTrackingHelper.getGoalTrackingSummariesPaged(0L, Integer.MAX_VALUE);

        MFLogger.d(TAG, "get GoalTrackingSummaries = " + goalTrackingSummaries.size());
        if (goalTracking != null) {
            addActiveGoalFragments();
            addSummaries(allGoalTrackingSummaries, true);
        } else {
            if (allGoalTrackingSummaries.isEmpty()) {
                pullToSyncLayout.setVisibility(View.INVISIBLE);
                llNoGoalRegion.setVisibility(View.VISIBLE);
            } else {
                pullToSyncLayout.setVisibility(View.VISIBLE);
                llNoGoalRegion.setVisibility(View.INVISIBLE);
                addSummaries(allGoalTrackingSummaries, false);
            }
        }
        // The adapter is notified before the pager moves to the saved position. Otherwise the
        // position could exceed the item count.
        pagerAdapter.notifyDataSetChanged();
        allGoalTrackingSummaries.clear();

        viewPager.scrollToPosition(savedPosition);
    }

    public void setupPullToSync() {
        ReleaseToSyncHeader releaseToSyncHeader = new ReleaseToSyncHeader(PortfolioApp.getInstance());
        releaseToSyncHeader.setup(pullToSyncLayout);
        releaseToSyncHeader.setResColor(R.color.headerSyncGoal);
        releaseToSyncHeader.setTextColor(DrawableUtils.getColor(PortfolioApp.getInstance(), R.color.headerTextSyncGoal));
        pullToSyncLayout.setKeepHeaderWhenRefresh(false);
        pullToSyncLayout.setHeaderView(releaseToSyncHeader);
        pullToSyncLayout.addPtrUIHandler(releaseToSyncHeader);
        pullToSyncLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                PortfolioApp.getInstance().startSync(false, 12);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
                return isAbleToSync();
            }
        });
        setupViewPager();

        ivBtnAddGoal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoalAddActivity.start(v.getContext(),
                        MFProfile.getInstance().getCurrentUser().getUserId(),
                        PortfolioApp.getInstance().getActiveDeviceSerial(), false);
            }
        });
    }

    /**
     * Pull-to-sync only on the first page while it shows the current day or week. Past dates,
     * missing goals and ongoing syncs block it.
     */
    public boolean isAbleToSync() {
        MFLogger.d(TAG, "Inside " + TAG + ".isAbleToSync - syncing=" + PortfolioApp.getInstance().isSyncing() + ", currentDate=" + getCurrentDate());
        Date currentDate = getCurrentDate();
        if (!PortfolioApp.getInstance().isSyncing() && currentDate != null
                && childTouchable
                && viewPager.getScrollY() <= 0
                && viewPager.getCurrentPosition() == 0) {
            if (goalTracking != null) {
                if (goalTracking.getFrequency() == Frequency.WEEKLY) {
                    return DateHelper2.isThisWeek(currentDate);
                } else if (goalTracking.getFrequency() == Frequency.DAILY) {
                    return DateHelper2.isToday(currentDate);
                }
            }
        }
        return false;
    }

    /**
     * Reads the active goal again through the helper rather than using the cached field.
     */
    public boolean isGoalMet() {
        GoalTracking goalTracking = GoalTrackingHelper.getActiveGoalTracking2();
        if (goalTracking != null) {
            long totalGoalsMet = GoalTrackingHelper.countEventsForDate(goalTracking, new Date());
            return totalGoalsMet >= goalTracking.getTarget();
        }
        return false;
    }


    public void onSyncFailed() {
        pullToSyncLayout.refreshComplete();
    }

    public void onSyncSuccess() {
        pullToSyncLayout.refreshComplete();
        checkGoalCelebration();
        ActivityGoalHelper.setCelebrationPending(193, true);
    }

    public void onSyncing() {
    }

    /**
     * Broadcasts only on arriving at page 0 when that page is the day view.
     */
    public void broadcastGoalPageChanged(int oldPosition, int newPosition) {
        if (dayHistoryFragment != null && oldPosition != newPosition) {
            if (newPosition == 0 && fragments.get(newPosition) == dayHistoryFragment) {
                Intent intent = new Intent("action.goal.page.changed");
                intent.putExtra("pageIndex", newPosition);
                LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
            }
        }
    }

    public final void showSetAnotherFeatureDialog(Intent dataIntent) {
        MFLogger.d(TAG, "showSetAnotherFeatureDialog");
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.set_another_feature_dialog_fragment);
        builder.addClickableView(R.id.btn_not_now);
        builder.addClickableView(R.id.btn_yes);
        builder.addClickableView(R.id.btn_cancel);
        builder.show(getChildFragmentManager(), "SHOW_ANOTHER_FEATURE_DIALOG", dataIntent.getExtras());
    }

    @Override
    public void onDialogResult(String tag, int buttonResId, Intent bundleData) {
        switch (tag) {
            case "SHOW_ANOTHER_FEATURE_DIALOG":
                switch (buttonResId) {
                    case R.id.btn_yes:
                        // The mapping is read from the extras that showSetAnotherFeatureDialog
                        // passed along.
                        if (bundleData != null) {
                            Mapping mapping = (Mapping) bundleData.getExtras().getParcelable("MAPPING");
                            if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                                LinkSelectActivity.start(getContext(), mapping, PortfolioApp.getInstance().getActiveDeviceSerial());
                            } else {
                                SelectFeatureSlimActivity.start(getActivity(), mapping, PortfolioApp.getInstance().getActiveDeviceSerial());
                            }
                        }
                        break;
                    case R.id.btn_not_now:
                        PortfolioApp.getInstance().dismissFeatureSuggestion(PortfolioApp.getInstance().getActiveDeviceSerial());
                        break;
                }
                break;
        }
    }
}

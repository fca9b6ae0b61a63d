package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseFitnessOnboarding4Activity;
import com.portfolio.platform.activity.ReplaceBatteryActivity;
import com.portfolio.platform.activity.SleepSessionActivity;
import com.portfolio.platform.fragment.sleep.DailyHistorySleepFragment;
import com.portfolio.platform.fragment.sleep.MonthlyHistorySleepFragment;
import com.portfolio.platform.fragment.sleep.WeeklyHistorySleepFragment;
import com.portfolio.platform.view.CustomPtrFrameLayout;
import com.portfolio.platform.view.ReleaseToSyncHeader;
import com.portfolio.platform.view.VerticalViewPager;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Hosts four vertically paged sleep views (daily, summary, weekly, monthly) under a pull-to-sync
 * layout, and refreshes them when the saved day, week, month or time zone no longer matches.
 */
public abstract class DashboardSleepFragment extends BaseDashboardFragment implements DailyHistorySleepFragment.DateChangeListener {
    public static final String TAG;
    public CustomPtrFrameLayout pullToSyncLayout;
    public SleepPagerAdapter pagerAdapter;
    public VerticalViewPager verticalViewPager;
    public boolean viewPagerTouchable;
    public SleepSummaryFragment summaryFragment;
    public DailyHistorySleepFragment dailyFragment;
    public WeeklyHistorySleepFragment weeklyFragment;
    public MonthlyHistorySleepFragment monthlyFragment;
    public View rootView;
    public Date currentDate;
    public Date today;
    /**
     * Index order is fixed: 0 daily, 1 summary, 2 weekly, 3 monthly. onResume, getCurrentDate and
     * the adapter all rely on these positions.
     */
    public List<Fragment> fragments;

    public DashboardSleepFragment() {
        fragments = new ArrayList<>();
    }

    static {
        TAG = DashboardSleepFragment.class.getSimpleName();
    }

    /**
     * Also toggles child touch in the pull-to-sync layout, so a page can claim the gesture;
     * isAbleToSync refuses a sync while this is false.
     */
    public void setViewPagerTouchable(final boolean viewPagerTouchable) {
        this.viewPagerTouchable = viewPagerTouchable;
        pullToSyncLayout.setChildTouchable(viewPagerTouchable);
    }

    @Override
    public void onDateChanged(Date date) {
        currentDate = date;
    }

    @Override
    public void eventDashBoardFragmentListener(int input) {
        // Codes not listed here fall through without action. Case 5 returns the pager to the daily
        // page, and 6 and 7 reload both the daily and summary charts.
        super.eventDashBoardFragmentListener(input);
        switch (input) {
            case 0:
                BaseFitnessOnboarding4Activity.launchFromSettings(getActivity(), 10002);
                break;
            case 4:
                SleepSessionActivity.start(getActivity());
                break;
            case 5:
                verticalViewPager.setCurrentItem(0);
                break;
            case 6:
            case 7:
                dailyFragment.reloadChart();
                summaryFragment.initChart();
                break;
            case 8:
                monthlyFragment.restartHistoryFragment();
                break;
            case 9:
                weeklyFragment.reloadChart();
                break;
            case 14:
                ReplaceBatteryActivity.start(getActivity(), PortfolioApp.getInstance().getActiveDeviceSerial());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child fragments do not receive the result on their own, so it is passed to each of them.
        // A null list is skipped.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (final Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        // Registered here and unregistered in onDetach. Both calls must stay paired, or a detached
        // fragment keeps getting sync broadcasts.
        broadcastManager.registerReceiver(mSyncReceiver, new IntentFilter("action.sync.state"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            long millis = savedInstanceState.getLong("currentDate");
            // Only a positive saved time is used, because a missing key reads as 0 and must leave
            // currentDate as it was.
            if (millis > 0) {
                this.currentDate = new Date(millis);
            }
        }
        // The view is built once and kept; with retained instance a later call returns the same
        // rootView without inflating again.
        if (this.rootView == null) {
            ReleaseToSyncHeader header;
            this.rootView = inflater.inflate(R.layout.fragment_dashboard_sleep, container, false);
            this.pullToSyncLayout = (CustomPtrFrameLayout) this.rootView.findViewById(R.id.pull_to_sync_layout);
            header = new ReleaseToSyncHeader(PortfolioApp.getInstance());
            header.setup(this.pullToSyncLayout);
            header.setResColor(R.color.headerSyncSleep);
            header.setTextColor(DrawableUtils.getColor(PortfolioApp.getInstance(), R.color.headerTextSyncSleep));
            this.pullToSyncLayout.setKeepHeaderWhenRefresh(false);
            this.pullToSyncLayout.setHeaderView(header);
            this.pullToSyncLayout.addPtrUIHandler(header);
            this.pullToSyncLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(final PtrFrameLayout ptrFrameLayout) {
                    PortfolioApp.getInstance().startSync(false, 12);
                }

                @Override
                public boolean checkCanDoRefresh(final PtrFrameLayout ptrFrameLayout, final View contentView, final View headerView) {
                    // The pull gesture starts a refresh only when isAbleToSync allows it.
                    return isAbleToSync();
                }
            });
            this.verticalViewPager = (VerticalViewPager) this.rootView.findViewById(R.id.vertical_view_pager);
            this.viewPagerTouchable = true;
            this.initFragments();
            this.pagerAdapter = new SleepPagerAdapter(this.getChildFragmentManager());
            this.verticalViewPager.setAdapter(this.pagerAdapter);
            // A limit of 4 keeps all four pages alive, so the fragment fields stay valid for any
            // page.
            this.verticalViewPager.setOffscreenPageLimit(4);
            // The stored index is reset to 0 because a new pager always opens on the daily page.
            SharedPreferencesHelper.getInstance().putInt("dashboardSleepVerticalViewpagerIndex", 0);
            this.verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                int oldPosition;

                {
                    // Seeded from the pager so the first selection broadcasts only if it really
                    // moves to another page.
                    this.oldPosition = DashboardSleepFragment.this.verticalViewPager.getCurrentItem();
                }

                @Override
                public void onPageSelected(final int position) {
                    MFLogger.d(DashboardSleepFragment.TAG, "Inside " + DashboardSleepFragment.TAG + ".onPageSelected - oldPos=" + this.oldPosition + ", newPos=" + position + ", size=" + DashboardSleepFragment.this.fragments.size());
                    SharedPreferencesHelper.getInstance().putInt("dashboardSleepVerticalViewpagerIndex", position);
                    // The broadcast fires only on a real page change; reselecting the same page is
                    // still saved but sends nothing.
                    if (this.oldPosition != position) {
                        final Intent intent = new Intent("action.sleep.page.changed");
                        intent.putExtra("currentPage", position);
                        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
                    }
                    this.oldPosition = position;
                    currentPage = oldPosition;
                }

                @Override
                public void onPageScrollStateChanged(final int state) {
                }

                @Override
                public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                }
            });
            this.setRetainInstance(true);
        }
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Field declaredField = null;
        try {
            // Clears the support library's private child manager through reflection, so a
            // reattached fragment gets a fresh one. If the field is missing or not accessible, it
            // fails with a RuntimeException.
            declaredField = Fragment.class.getDeclaredField("mChildFragmentManager");
            declaredField.setAccessible(true);
            declaredField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(PortfolioApp.getInstance());
        broadcastManager.unregisterReceiver(mSyncReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        long savedToday = SharedPreferencesHelper.getInstance().getLong(TAG + "today", -1);
        String savedTimeZone = SharedPreferencesHelper.getInstance().getString("com.evlaria.portfolio.APP_TIME_ZONE", "");
        if (savedToday > 0) {
            today = new Date(savedToday);
            Date now = new Date();
            boolean isSameDay = DateHelper2.isSameDay(today, now);
            boolean isSameWeek = DateHelper2.isSameWeek(today, now);
            boolean isSameMonth = DateHelper2.isSameMonth(today.getTime(), now.getTime());
            // A change of time zone counts as a new day, week and month, so every page is rebuilt.
            boolean isSameTimeZone = savedTimeZone.equals(TimeZone.getDefault().getID());
            if (!isSameTimeZone) {
                isSameWeek = false;
                isSameMonth = false;
                isSameDay = false;
            }
            MFLogger.d(TAG, "Inside " + TAG + ".onResume - isSameDay=" + isSameDay + ", isSameWeek=" + isSameWeek + ", isSameMonth=" + isSameMonth + ", isSameTimezone = " + isSameTimeZone);
            try {
                // The replaced slots match initFragments order; set() needs the list already
                // filled with four entries, and the catch below handles the case where it is not.
                if (!isSameDay) {
                    this.dailyFragment = DailyHistorySleepFragment.newInstance(this);
                    this.fragments.set(0, this.dailyFragment);
                    this.summaryFragment = SleepSummaryFragment.newInstance(this);
                    this.fragments.set(1, this.summaryFragment);
                }
                if (!isSameWeek) {
                    this.weeklyFragment = WeeklyHistorySleepFragment.newInstance();
                    this.fragments.set(2, this.weeklyFragment);
                }
                if (!isSameMonth) {
                    this.monthlyFragment = MonthlyHistorySleepFragment.newInstance();
                    this.fragments.set(3, this.monthlyFragment);
                }
                // Rebuilding the pages depends on the adapter returning POSITION_NONE.
                if (!isSameDay || !isSameWeek || !isSameMonth) {
                    // refresh the pager so the replaced pages are shown
                    this.pagerAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                MFLogger.e(TAG, "Error inside " + TAG + ".onResume - e=" + e);
            }
        } else {
            MFLogger.d(TAG, "Inside " + TAG + ".onResume - today is NULL");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (currentDate != null) {
            bundle.putLong("currentDate", currentDate.getTime());
        }
        super.onSaveInstanceState(bundle);
        MFLogger.d(TAG, "Inside " + TAG + ".onSaveInstanceState - Saving today=" + new Date());
        // Stores the time and zone of the save so onResume can tell if the day, week, month or
        // zone has changed since.
        SharedPreferencesHelper.getInstance().putLong(TAG + "today", System.currentTimeMillis());
        SharedPreferencesHelper.getInstance().putString("com.evlaria.portfolio.APP_TIME_ZONE", TimeZone.getDefault().getID());
    }

    /**
     * Gives the date of whichever page is showing. Any failure, or an index outside 0..3, yields
     * the current time instead.
     */
    public Date getCurrentDate() {
        try {
            if (currentPage == 0) {
                return dailyFragment.getDate();
            } else if (currentPage == 1) {
                return summaryFragment.getSelectedDate();
            } else if (currentPage == 2) {
                return weeklyFragment.getSelectedDate();
            } else if (currentPage == 3) {
                return monthlyFragment.getSelectedDate();
            }
        } catch (Exception e) {
            return new Date();
        }
        return new Date();
    }

    public void initFragments() {
        fragments.clear();
        dailyFragment = DailyHistorySleepFragment.newInstance(this);
        weeklyFragment = WeeklyHistorySleepFragment.newInstance();
        monthlyFragment = MonthlyHistorySleepFragment.newInstance();
        summaryFragment = SleepSummaryFragment.newInstance(this);
        fragments.add(dailyFragment);
        fragments.add(summaryFragment);
        fragments.add(weeklyFragment);
        fragments.add(monthlyFragment);
    }

    public boolean isAbleToSync() {
        MFLogger.d(TAG,
                "Inside " + TAG + ".isAbleToSync - syncing=" + PortfolioApp.getInstance().isSyncing() +
                        ", currentDate=" + currentDate +
                        ", viewpagerTouchable=" + viewPagerTouchable +
                        ", viewPager.getScrollY()=" + verticalViewPager.getScrollY() +
                        ", viewPager.getCurrentItem()=" + verticalViewPager.getCurrentItem());
        // Sync is allowed only when no sync is running, the pager is touchable, scrolled to the
        // top and on the daily page, and currentDate passes DateHelper2.isBeforeToday.
        if (!PortfolioApp.getInstance().isSyncing() && viewPagerTouchable && verticalViewPager.getScrollY() <= 0 && verticalViewPager.getCurrentItem() == 0 && DateHelper2.isBeforeToday(currentDate)) {
            return true;
        }
        return false;
    }

    /**
     * Ends the pull-to-refresh animation so the header does not stay stuck on failure.
     */
    public void onSyncFailed() {
        pullToSyncLayout.refreshComplete();
    }

    public void onSyncSuccess() {
        pullToSyncLayout.refreshComplete();
        ActivityGoalHelper.setCelebrationPending(191, true);
    }

    public void onSyncing() {
    }

    public class SleepPagerAdapter extends FragmentStatePagerAdapter {

        public SleepPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // keeps the fields pointing at the fragments the pager actually holds
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages may come back restored rather than from the list, so the fields are reassigned
            // to match what the pager holds.
            Fragment itemObj = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    dailyFragment = (DailyHistorySleepFragment) itemObj;
                    break;
                case 1:
                    summaryFragment = (SleepSummaryFragment) itemObj;
                    break;
                case 2:
                    weeklyFragment = (WeeklyHistorySleepFragment) itemObj;
                    break;
                case 3:
                    monthlyFragment = (MonthlyHistorySleepFragment) itemObj;
                    break;
            }
            return itemObj;
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the list end yields null instead of throwing.
            return position < fragments.size() ? fragments.get(position) : null;
        }

        @Override
        public int getCount() {
            // Fixed at four, so the list must always hold four entries.
            return 4;
        }

        // -2 (POSITION_NONE): pages are rebuilt whenever the data set changes
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }

    public BroadcastReceiver mSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            if (syncState != null) {
                switch (syncState) {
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
                        // A sync that is not allowed ends the refresh the same way as a failure.
                        onSyncFailed();
                        break;
                    default:
                        break;
                }
            } else {
                // A broadcast without a status is treated as a failed sync so the refresh
                // animation still ends.
                onSyncFailed();
            }

        }
    };
}

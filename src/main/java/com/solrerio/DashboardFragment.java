package com.solrerio;

import android.support.v4.content.ContextCompat;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseFitnessOnboarding3Activity;
import com.portfolio.platform.activity.ReplaceBatteryActivity;
import com.portfolio.platform.fragment.activity.DailyHistoryActivityFragment;
import com.portfolio.platform.fragment.activity.MonthlyHistoryActivityFragment;
import com.portfolio.platform.fragment.activity.WeeklyHistoryActivityFragment;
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
 * Pull-to-sync dashboard holding four vertically paged history screens: daily, sleep, weekly and
 * monthly.
 */
public class DashboardFragment extends BaseDashboardFragment implements DailyHistoryActivityFragment.DateChangeListener {
    public static final String TAG = DashboardFragment.class.getSimpleName();
    public Date currentDate;
    public DailyHistoryActivityFragment dailyFragment;
    /**
     * The page order is fixed by initFragments. Index 0 is daily, 1 sleep, 2 weekly and 3 monthly.
     * onResume, instantiateItem and getCurrentPageDate all depend on this order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public Date lastDate;
    public MonthlyHistoryActivityFragment monthlyFragment;
    public HistoryPagerAdapter pagerAdapter;
    public CustomPtrFrameLayout ptrLayout;
    public BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            // A missing sync status is treated like a failure, so the refresh spinner never stays
            // stuck.
            if (syncState != null) {
                switch (syncState) {
                    case SYNCING:
                        DashboardFragment.this.onSyncing();
                        return;
                    case SYNCING_SUCCESS:
                        DashboardFragment.this.onSyncSuccess();
                        return;
                    case SYNCING_FAILED:
                    case UNALLOWED:
                        DashboardFragment.this.stopRefresh();
                        return;
                    default:
                        return;
                }
            } else {
                DashboardFragment.this.stopRefresh();
            }
        }
    };
    public VerticalViewPager viewPager;
    public boolean viewPagerTouchable;
    public WeeklyHistoryActivityFragment weeklyFragment;
    public SleepHistoryFragment sleepHistoryFragment;

    public class HistoryPagerAdapter extends FragmentStatePagerAdapter {
        public HistoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for an index with no fragment yet. getCount reports 4 regardless of how
            // many fragments the list holds.
            if (position < DashboardFragment.this.fragments.size()) {
                return DashboardFragment.this.fragments.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 4;
        }

        // Always report the item as changed so pages are rebuilt on refresh.
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            // The framework may hand back an existing fragment restored by the child manager
            // rather than the one in the list. The fields are rebound here so later refresh calls
            // reach the fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
            if (position == 0) {
                DashboardFragment.this.dailyFragment = (DailyHistoryActivityFragment) fragment;
            } else if (position != 1) {
                if (position == 2) {
                    DashboardFragment.this.weeklyFragment = (WeeklyHistoryActivityFragment) fragment;
                } else if (position == 3) {
                    DashboardFragment.this.monthlyFragment = (MonthlyHistoryActivityFragment) fragment;
                }
            } else {
                DashboardFragment.this.sleepHistoryFragment = (SleepHistoryFragment) fragment;
            }
            return fragment;
        }
    }

    public DashboardFragment() {
    }

    public static boolean checkAbleToSync(DashboardFragment dashboardFragment) {
        return dashboardFragment.isAbleToSync();
    }

    public static DashboardFragment newInstance() {
        DashboardFragment dashboardFragment = new DashboardFragment();
        // Retained across configuration changes, so the fields survive, but the views and child
        // fragments are rebuilt in onCreateView.
        dashboardFragment.setRetainInstance(true);
        return dashboardFragment;
    }

    public void setViewPagerTouchable(boolean touchable) {
        this.viewPagerTouchable = touchable;
        // The pull layout and the pager must agree on touchability, so both are updated together.
        this.ptrLayout.setChildTouchable(touchable);
    }

    @Override
    public void onDateChanged(Date date) {
        this.currentDate = date;
    }

    @Override
    public void eventDashBoardFragmentListener(int event) {
        super.eventDashBoardFragmentListener(event);
        // Event codes: 0 opens onboarding, 5 returns to the first page, 6 and 7 refresh daily and
        // sleep, 8 refreshes monthly, 9 refreshes weekly, 12 and 13 open app info, and 14 opens
        // battery replacement. Any other code is ignored.
        if (event == 0) {
            BaseFitnessOnboarding3Activity.launchForResult(getActivity(), 10001);
        } else if (event != 5) {
            if (event != 6 && event != 7) {
                if (event == 8) {
                    // These refresh calls dereference the page fields directly, so they assume the
                    // pages have already been created.
                    this.monthlyFragment.resetToFirstPage();
                } else if (event == 9) {
                    this.weeklyFragment.resetChartFragment();
                } else if (event == 12 || event == 13) {
                    AppInfoUtils.openStoreListing(getActivity());
                } else if (event == 14) {
                    ReplaceBatteryActivity.start(getActivity(), PortfolioApp.getInstance().getActiveDeviceSerial());
                }
            } else {
                this.dailyFragment.refreshFragment();
                this.sleepHistoryFragment.refreshChart();
            }
        } else {
            this.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The receiver is registered in onAttach and unregistered in onDetach, keeping the pair
        // balanced across reattachments.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.syncStateReceiver, new IntentFilter("action.sync.state"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            MFLogger.d(TAG, "today time=" + bundle.getLong("today"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (bundle != null) {
            long savedDate = bundle.getLong("currentDate");
            // A saved value of 0 or less is treated as "no date saved", leaving currentDate
            // unchanged.
            if (savedDate > 0) {
                this.currentDate = new Date(savedDate);
            }
        }
        View dashboardView = layoutInflater.inflate(R.layout.fragment_dashboard_activity, viewGroup, false);
        this.ptrLayout = (CustomPtrFrameLayout) dashboardView.findViewById(R.id.pull_to_sync_layout);
        ReleaseToSyncHeader releaseToSyncHeader = new ReleaseToSyncHeader(PortfolioApp.getInstance());
        releaseToSyncHeader.setup(this.ptrLayout);
        releaseToSyncHeader.setResColor(R.color.headerSyncActivity);
        releaseToSyncHeader.setTextColor(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.headerTextSyncActivity));
        this.ptrLayout.setKeepHeaderWhenRefresh(false);
        this.ptrLayout.setHeaderView(releaseToSyncHeader);
        this.ptrLayout.addPtrUIHandler(releaseToSyncHeader);
        this.ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                PortfolioApp.getInstance().startSync(false, 12);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View contentView, View headerView) {
                return DashboardFragment.checkAbleToSync(DashboardFragment.this);
            }
        });
        this.viewPager = (VerticalViewPager) dashboardView.findViewById(R.id.vertical_view_pager);
        this.viewPagerTouchable = true;
        // initFragments must run before setAdapter, otherwise getItem would see an empty list.
        this.pagerAdapter = new HistoryPagerAdapter(getChildFragmentManager());
        initFragments();
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 4 keeps all pages alive, so the page fields stay valid while the user swipes.
        this.viewPager.setOffscreenPageLimit(4);
        SharedPreferencesHelper.getInstance().putInt("dashboardVerticalViewpagerIndex", 0);
        this.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes the touch event, which blocks paging while touch is
                // disabled.
                return !DashboardFragment.this.viewPagerTouchable;
            }
        });
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public int oldPosition = DashboardFragment.this.viewPager.getCurrentItem();

            @Override
            public void onPageSelected(int position) {
                MFLogger.d(DashboardFragment.TAG, "Inside " + DashboardFragment.TAG + ".onPageSelected - oldPos=" + this.oldPosition + ", newPos=" + position + ", size=" + DashboardFragment.this.fragments.size());
                SharedPreferencesHelper.getInstance().putInt("dashboardVerticalViewpagerIndex", position);
                // The broadcast fires only on a real page change, but the stored index and
                // currentPage are updated on every selection.
                if (this.oldPosition != position) {
                    Intent intent = new Intent("action.activity.page.changed");
                    intent.putExtra("pageIndex", position);
                    LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
                }
                this.oldPosition = position;
                DashboardFragment.this.currentPage = this.oldPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        return dashboardView;
    }

    @Override
    public void onDetach() {
        // The receiver is unregistered via the application context. LocalBroadcastManager is a
        // singleton, so this reaches the same instance used in onAttach.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.syncStateReceiver);
        super.onDetach();
        // Drop the support library's child fragment manager so it is not reused after detach.
        Field field = null;
        try {
            // This reflects on the support Fragment's private field. If that field is renamed,
            // detaching throws a RuntimeException.
            field = Fragment.class.getDeclaredField("mChildFragmentManager");
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        field.setAccessible(true);
        try {
            field.set(this, null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the timestamp and time zone saved in onSaveInstanceState. -1 means nothing was
        // saved, and then no page is rebuilt.
        long savedToday = SharedPreferencesHelper.getInstance().getLong(TAG + "today", -1L);
        String savedTimeZone = SharedPreferencesHelper.getInstance().getString("com.evlaria.portfolio.APP_TIME_ZONE", "");
        if (savedToday > 0) {
            this.lastDate = new Date(savedToday);
            Date now = new Date();
            boolean isSameDay = DateHelper2.isSameDay(this.lastDate, now);
            boolean isSameWeek = DateHelper2.isSameWeek(this.lastDate, now);
            boolean isSameMonth = DateHelper2.isSameMonth(this.lastDate.getTime(), now.getTime());
            // A time zone change forces all pages to be rebuilt, because day, week and month
            // boundaries move. An empty saved zone never matches, which also forces a rebuild.
            boolean isSameTimeZone = savedTimeZone.equals(TimeZone.getDefault().getID());
            if (!isSameTimeZone) {
                isSameDay = false;
                isSameWeek = false;
                isSameMonth = false;
            }
            MFLogger.d(TAG, "Inside " + TAG + ".onResume - isSameDay=" + isSameDay + ", isSameWeek=" + isSameWeek + ", isSameMonth=" + isSameMonth + ", isSameTimezone = " + isSameTimeZone);
            try {
                // Daily and sleep are both per-day, so they are replaced together. Example: saved
                // on Sunday, resumed on Monday of the same month gives new daily, sleep and weekly
                // pages but keeps the monthly page.
                if (!isSameDay) {
                    this.dailyFragment = DailyHistoryActivityFragment.newInstance(this);
                    this.fragments.set(0, this.dailyFragment);
                    this.sleepHistoryFragment = SleepHistoryFragment.newInstance(this);
                    this.fragments.set(1, this.sleepHistoryFragment);
                }
                if (!isSameWeek) {
                    this.weeklyFragment = WeeklyHistoryActivityFragment.newInstance(this);
                    this.fragments.set(2, this.weeklyFragment);
                }
                if (!isSameMonth) {
                    this.monthlyFragment = MonthlyHistoryActivityFragment.newInstance(this);
                    this.fragments.set(3, this.monthlyFragment);
                }
                if (!isSameDay || !isSameWeek || !isSameMonth) {
                    // Together with getItemPosition, this makes the pager drop and re-add the
                    // replaced pages.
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
        Date date = this.currentDate;
        if (date != null) {
            // onCreateView reads this value back, and it is skipped when no date is set.
            bundle.putLong("currentDate", date.getTime());
        }
        super.onSaveInstanceState(bundle);
        MFLogger.d(TAG, "Inside " + TAG + ".onSaveInstanceState - Saving today=" + new Date());
        // The stored wall-clock time and zone let onResume detect a day, week, month or time zone
        // rollover since the last save.
        SharedPreferencesHelper.getInstance().putLong(TAG + "today", System.currentTimeMillis());
        SharedPreferencesHelper.getInstance().putString("com.evlaria.portfolio.APP_TIME_ZONE", TimeZone.getDefault().getID());
    }

    public Date getCurrentPageDate() {
        int page = this.currentPage;
        if (page == 0) {
            return this.dailyFragment.getSelectedDate();
        }
        if (page == 1) {
            return this.sleepHistoryFragment.getCurrentDate();
        }
        if (page == 2) {
            return this.weeklyFragment.getSelectedDate();
        }
        // Any page index outside 0 to 3 falls back to now.
        if (page != 3) {
            return new Date();
        }
        return this.monthlyFragment.getSelectedDate();
    }

    public final void initFragments() {
        this.fragments.clear();
        this.dailyFragment = DailyHistoryActivityFragment.newInstance(this);
        this.weeklyFragment = WeeklyHistoryActivityFragment.newInstance(this);
        this.monthlyFragment = MonthlyHistoryActivityFragment.newInstance(this);
        this.sleepHistoryFragment = SleepHistoryFragment.newInstance(this);
        this.fragments.add(this.dailyFragment);
        this.fragments.add(this.sleepHistoryFragment);
        this.fragments.add(this.weeklyFragment);
        this.fragments.add(this.monthlyFragment);
    }

    public final boolean isAbleToSync() {
        MFLogger.d(TAG, "Inside " + TAG + ".isAbleToSync - syncing=" + PortfolioApp.getInstance().isSyncing() + ", currentDate=" + this.currentDate + ", viewpagerTouchable=" + this.viewPagerTouchable + ", viewPager.getScrollY()=" + this.viewPager.getScrollY() + ", viewPager.getCurrentItem()=" + this.viewPager.getCurrentItem());
        // A pull starts a sync only when no sync is running, touch is enabled, the pager is
        // scrolled to the top, the first page is shown and the selected date is today.
        return !PortfolioApp.getInstance().isSyncing() && this.viewPagerTouchable && this.viewPager.getScrollY() <= 0 && this.viewPager.getCurrentItem() == 0 && DateHelper2.isToday(this.currentDate);
    }

    public void onSyncSuccess() {
        this.ptrLayout.refreshComplete();
        ActivityGoalHelper.setCelebrationPending(192, true);
    }

    public void onSyncing() {
    }

    public void stopRefresh() {
        this.ptrLayout.refreshComplete();
    }

    public static int setCurrentPage(DashboardFragment dashboardFragment, int page) {
        dashboardFragment.currentPage = page;
        return page;
    }
}

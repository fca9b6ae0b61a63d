package com.portfolio.platform.fragment.countdown;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseDashboardFragment;
import com.solrerio.CountDownAnimationFragment;
import com.solrerio.CountDownDetailFragment;
import com.solrerio.CountDownManager;
import com.solrerio.DateHelper2;
import android.support.v4.app.FragmentManager;
import in.srain.cube.views.ptr.PtrHandler;
import com.solrerio.RingtoneDialogFragment;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownProvider;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.countdown.BaseAddCountDownDetailActivity;
import com.portfolio.platform.activity.countdown.ConfirmDeleteCountDownActivity;
import com.portfolio.platform.view.CustomGridLayoutManager;
import com.portfolio.platform.view.CustomPtrFrameLayout;
import com.portfolio.platform.view.ReleaseToSyncHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DashboardCountDownFragment extends BaseDashboardFragment implements RecyclerViewPager.OnPageChangedListener {
    public static final String TAG = DashboardCountDownFragment.class.getSimpleName();
    private static final int DEFAULT_COUNT_DOWN_SIZE = 19;
    private static final int DEFAULT_PAGING_SIZE = 10;
    public CountDownPagerAdapter pagerAdapter;
    public CountDownDetailFragment activeFragment;
    public MonthHistoryCountDownFragment monthHistoryFragment;
    public List<Fragment> fragments = new ArrayList<>();
    public Handler handler;
    public int pagingOffset = 0;
    public int pagingMark = 0;
    public boolean pendingBoundary = true;
    public CountDown activeCountDown;
    public RecyclerViewPager viewPager;
    public ImageView ivBtnAddCountDown;
    public CustomPtrFrameLayout pullToSyncLayout;
    public RelativeLayout llNoCountDownRegion;
    public TextView tvAddCountdownTitle;
    public TextView tvAddCountdownDescription;
    public CustomGridLayoutManager layoutManager;

    public static DashboardCountDownFragment newInstance(Bundle bundle) {
        DashboardCountDownFragment fragment = new DashboardCountDownFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleCountDownUpdate(true);
        }
    };

    /**
     * When there is no active countdown, the newest past countdown gets a page of its own in the
     * second slot, and the rest are paired. Removes that entry from the caller's list, so an empty
     * list throws here.
     */
    public final synchronized void loadPastCountDownFragments(List<CountDown> countDownList, boolean hasActiveCountDown) {
        if (!hasActiveCountDown) {
            fragments.add(PastCountDownFragment.newInstance("", countDownList.get(0).getUri()));
            countDownList.remove(0);
        }
        addPastCountDownFragments(countDownList);
    }

    /**
     * Appends past countdowns to the pager two per page, first filling the last page if it is half empty.
     */
    public final synchronized void addPastCountDownFragments(List<CountDown> pastCountDowns) {
        // If the last page holds only one countdown, it is replaced by a page pairing it with the
        // first new entry, so pages stay full except possibly the last. Assumes the list is
        // non-empty whenever that happens.
        if (!fragments.isEmpty()) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (lastFragment instanceof PastCountDownFragment) {
                PastCountDownFragment lastCountDownFm = (PastCountDownFragment) lastFragment;
                if (TextUtils.isEmpty(lastCountDownFm.getCountDownUri2())) {
                    fragments.remove(lastCountDownFm);
                    PastCountDownFragment mergedFragment = PastCountDownFragment.newInstance(lastCountDownFm.getCountDownUri1(), pastCountDowns.get(0).getUri());
                    pastCountDowns.remove(0);
                    fragments.add(mergedFragment);
                }
            }
        }
        int size = pastCountDowns.size();

        // Two countdowns per page, rounded up: 5 entries give 3 pages, the last with an empty
        // second slot.
        int fragmentSize = size / 2 + size % 2;
        for (int index = 0; index < fragmentSize; index++) {
            String cd1 = pastCountDowns.get(index * 2).getUri();
            String cd2 = "";
            if (index * 2 + 1 < size) {
                cd2 = pastCountDowns.get(index * 2 + 1).getUri();
            }
            fragments.add(PastCountDownFragment.newInstance(cd1, cd2));
        }
    }

    /**
     * @return number of fragment preceding before initialized fragments
     */
    public final synchronized int prependPastCountDownFragments(List<CountDown> pastCountDowns) {
        String lastCountDownUri = "";
        // Back at the newest page with no active countdown, the newest entry goes alone on the
        // first page, matching the layout that loadPastCountDownFragments builds.
        if (activeCountDown == null && pagingOffset == 0) {
            lastCountDownUri = pastCountDowns.get(pastCountDowns.size() - 1).getUri();
            pastCountDowns.remove(pastCountDowns.size() - 1);
        }
        int size = pastCountDowns.size();

        int fragmentSize = size / 2 + size % 2;
        for (int index = 0; index < fragmentSize; index++) {
            // The slots are swapped compared with addPastCountDownFragments because the list is
            // reversed, so each page keeps the newer countdown on the right.
            String cd2 = pastCountDowns.get(index * 2).getUri();
            String cd1 = "";
            if (index * 2 + 1 < size) {
                cd1 = pastCountDowns.get(index * 2 + 1).getUri();
            }
            fragments.add(0, PastCountDownFragment.newInstance(cd1, cd2));
        }

        // With an active countdown, the two leading pages (detail and month history) are put back
        // and counted, so the returned shift includes them.
        if (pagingOffset == 0) {
            if (activeCountDown == null) {
                fragments.add(0, PastCountDownFragment.newInstance("", lastCountDownUri)); //insert last add count down fragment
            } else {
                initCountDownFragments();
                fragmentSize += 2;
            }
        }

        return fragmentSize;
    }

    public final void showRingtoneChooser() {
        ArrayList<Integer> selectedRingtones = new ArrayList<>();
        selectedRingtones.add(0);
        selectedRingtones.add(1);
        selectedRingtones.add(2);
        selectedRingtones.add(3);
        selectedRingtones.add(4);
        RingtoneDialogFragment ringtoneDialogFragment = RingtoneDialogFragment.newInstance(selectedRingtones);
        ringtoneDialogFragment.setRingtoneSelectListener(new RingtoneDialogFragment.RingtoneSelectListener() {
            @Override
            public void onRingtoneSelected(int countDownModel) {
                BaseAddCountDownDetailActivity.startAdd(getActivity(), countDownModel);
            }
        });
        ringtoneDialogFragment.show(this.getChildFragmentManager(), "chooseRingtone");
    }

    /**
     * Refreshes the visible countdown page and schedules the next refresh while a countdown is running.
     */
    public final void scheduleCountDownUpdate(boolean now) {
        try {
            // Errors from the child pages are swallowed, so the timer below is still rescheduled.
            if (activeFragment != null) {
                activeFragment.refreshCountDown();
            } else if (monthHistoryFragment != null) {
                monthHistoryFragment.refreshUI();
            }
        } catch (Exception ex) {

        }

        CountDown countDown = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
        long delay;
        if (countDown != null && countDown.getStatus() != CountDownStatus.COMPLETED) {
            long endedAt = countDown.getEndedAt();
            if (!now) {
                delay = (endedAt - System.currentTimeMillis()) % 60000L;
            } else {
                delay = 60000L;
            }
            // Removes the pending callback first, so the runnable is never queued twice.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, delay);
        } else {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public int getPageType() {

        try {
            if (viewPager.getCurrentPosition() == 0) {
                if (activeCountDown != null) {
                    return 0;
                }
                return 3;
            } else if (viewPager.getCurrentPosition() == 1) {
                if (monthHistoryFragment != null) {
                    return 1;
                }

            } else if (viewPager.getCurrentPosition() > 1) {
            }
        } catch (Exception ex) {

        }
        return 2;
    }

    @Override
    public void eventDashBoardFragmentListener(int action) {
        switch (action) {
            case 10:
                // Actions 10 and 8 assume the month history page exists, which is only true while
                // a countdown is active. Otherwise they throw a NullPointerException.
                monthHistoryFragment.showTodayHistory();
                break;
            case 8:
                monthHistoryFragment.jumpToEvent();
                break;
            case 5:
                viewPager.scrollToPosition(0);
                break;
            case 3:
                if (activeCountDown != null) {
                    try {
                        ConfirmDeleteCountDownActivity.start(PortfolioApp.getInstance(), activeCountDown.getUri());
                    } catch (Exception ex) {
                        MFLogger.e(TAG, "Error Inside " + TAG + ".eventDashBoardFragmentListener - context has problem - ex=" + ex.toString());
                    }
                }
                break;
            case 2:
                if (activeCountDown != null) {
                    BaseAddCountDownDetailActivity.startEdit(PortfolioApp.getInstance(), activeCountDown.getUri());
                }
                break;
        }
    }

    public final boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister call in onDetach. Sync results only reach the pull-to-sync
        // header while the fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_count_down, container, false);
        ButterKnife.bind(this, rootView);
        // The instance is retained, so fields such as fragments and the paging counters survive
        // configuration changes, and the pager is rebuilt for each new view.
        setRetainInstance(true);
        setupViewPager();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops the repeating refresh so it does not run after the fragment is gone.
        this.handler.removeCallbacks(this.refreshRunnable);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
        super.onDetach();
        // Clears the child fragment manager on detach, so a reattach creates a new one rather than
        // reusing one tied to the old host. A missing field turns into a RuntimeException.
        try { // Reset the child fragment manager through reflection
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
    }

    @Override
    public void onResume() {
        super.onResume();
        activeCountDown = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
        // A creation time in the future is clamped to now and saved, so elapsed-time math never
        // starts negative.
        if (activeCountDown != null && activeCountDown.getCreatedAt() > System.currentTimeMillis()) {
            activeCountDown.setCreatedAt(System.currentTimeMillis());
            AppDataProvider.getInstance().getCountDownProvider().saveCountDown(activeCountDown);
        }
        reloadCountDowns();
        startCountDownTimer();
        Boolean status = SharedPreferencesHelper.getInstance().isPushNotificationsEnabled();
        MFLogger.d(TAG, "countdown notification: " + status);

        if (activeCountDown == null) {
            MFLogger.d(TAG, "active countdown: null");
        } else {
            MFLogger.d(TAG, "active countdown: " + activeCountDown.getName() + " - " + DateHelper2.formatDateTime(new Date(activeCountDown.getCreatedAt())) + " - " + DateHelper2.formatDateTime(new Date(activeCountDown.getEndedAt())));
            MFLogger.d(TAG, "active countdown: " + activeCountDown.getType().getValue());
            MFLogger.d(TAG, "countdown duration: " + CountDownManager.getDuration(activeCountDown));
        }
    }

    /**
     * Adds the active countdown page and the month history page at the front of the pager
     */
    public final synchronized void initCountDownFragments() {
        // An optional "gesture" argument is passed through to the detail page. Without it, the
        // value defaults to NONE.
        int gesture = Gesture.NONE.getValue();
        if (getArguments() != null) {
            gesture = getArguments().getInt("gesture", Gesture.NONE.getValue());
        }
        activeFragment = CountDownDetailFragment.newInstance(activeCountDown, gesture);
        // The active page always sits at position 0 and month history at position 1. The paging
        // code relies on these two leading pages through its "-= 2" and "+= 2" adjustments.
        fragments.add(0, activeFragment);
        monthHistoryFragment = MonthHistoryCountDownFragment.newInstance(activeCountDown);
        fragments.add(1, monthHistoryFragment);
        pullToSyncLayout.setVisibility(View.VISIBLE);
        llNoCountDownRegion.setVisibility(View.INVISIBLE);
    }

    public CountDownAnimationFragment getCountDownDetail() {
        return activeFragment == null ? null : activeFragment.getHistoryListener();
    }

    public Date getSelectedMonthDate() {
        if (viewPager.getCurrentPosition() == 1 && monthHistoryFragment != null) {
            return monthHistoryFragment.getCurrentDate();
        }
        return null;
    }

    /**
     * Rebuilds the pager pages from the active and the past countdowns
     */
    public void reloadCountDowns() {
        // A full rebuild also leaves the paging counters unchanged, so a reload is expected while
        // the pager is at its first page.
        fragments.clear();
        CountDownProvider countDownProvider = AppDataProvider.getInstance().getCountDownProvider();
        activeCountDown = countDownProvider.getActiveCountDown();
        List<CountDown> countDowns = new ArrayList<>();
        // Loads 19 entries when there is no active countdown: one single page plus 9 pairs. With
        // an active countdown it loads 20, which is 10 pairs.
        countDowns.addAll(countDownProvider.getPastCountDownsPaging(0, activeCountDown == null ? DEFAULT_COUNT_DOWN_SIZE : 20));

        if (activeCountDown != null) {
            initCountDownFragments();
            loadPastCountDownFragments(countDowns, true);
        } else {
            activeFragment = null;
            monthHistoryFragment = null;
            if (countDowns.isEmpty()) {
                pullToSyncLayout.setVisibility(View.INVISIBLE);
                llNoCountDownRegion.setVisibility(View.VISIBLE);
            } else {
                loadPastCountDownFragments(countDowns, false);
            }
        }

        // Must run after the fragments list has its final contents, because the adapter reads it
        // directly by position.
        pagerAdapter.notifyDataSetChanged();
    }

    public final void setupViewPager() {
        ReleaseToSyncHeader releaseToSyncHeader = new ReleaseToSyncHeader(PortfolioApp.getInstance());
        releaseToSyncHeader.setup(pullToSyncLayout);
        releaseToSyncHeader.setResColor(R.color.headerSyncCountDown);
        pullToSyncLayout.setKeepHeaderWhenRefresh(false);
        pullToSyncLayout.setHeaderView(releaseToSyncHeader);
        pullToSyncLayout.addPtrUIHandler(releaseToSyncHeader);
        pullToSyncLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View nestedScrollingChild, View content) {
                // Always false, so the pull-to-sync gesture never starts a refresh.
                return isFeatureEnabled();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                PortfolioApp.getInstance().startSync(false, 12);
                try {
                    activeFragment.refreshCountDown();
                    CountDown activeCountDown = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
                    if (activeCountDown != null) {
                        if (activeCountDown.getStatus() == CountDownStatus.COMPLETED) {
                            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
                        } else {
                            monthHistoryFragment.loadPreviousMonthSteps(new Date(), false);
                            activeFragment.refreshCountDown();
                        }
                    }
                } catch (Exception ignore) {
                    MFLogger.d(TAG, "onRefreshBegin " + ignore.toString());
                }
            }
        });

        layoutManager = new CustomGridLayoutManager(getActivity(), 1, false);
        layoutManager.setScrollEnabled(true);
        viewPager.setLayoutManager(layoutManager);
        viewPager.setTriggerOffset(0.5f);
        viewPager.setFlingFactor(0.5f);
        viewPager.setSinglePageFling(true);
        viewPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        pagerAdapter = new CountDownPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangedListener(this);
        ivBtnAddCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRingtoneChooser();
            }
        });
        this.handler = new Handler();
        // Runs the first refresh as soon as the main loop is free, and later runs repeat every
        // minute.
        this.handler.postDelayed(this.refreshRunnable, 0);
        applyFont(tvAddCountdownTitle, getResources().getString(R.string.font_countdown_title));
        applyFont(tvAddCountdownDescription, getResources().getString(R.string.font_countdown_description));
    }

    public void onSyncing() {
    }

    public void onSyncSucceeded() {
        pullToSyncLayout.refreshComplete();
        onSyncFinished();
    }

    public void onSyncFailed() {
        pullToSyncLayout.refreshComplete();
    }

    public final void onSyncFinished() {
    }

    public final void applyFont(TextView textView, String fontPath) {
        Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), fontPath);
        textView.setTypeface(typeface);
    }

    public final void startCountDownTimer() {
        scheduleCountDownUpdate(false);
    }

    public class CountDownPagerAdapter extends FragmentStatePagerAdapter {

        public CountDownPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState savedFragmentState) {
            return fragments.get(position);
        }

        @Override
        public void onDestroyItem(int position, Fragment fragment) {

        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }

    }

    public BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or unknown extra makes the switch throw on null. States not listed here
            // are ignored.
            SyncState state = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
            switch (state) {
                case SYNCING:
                    onSyncing();
                    break;
                case SYNCING_FAILED:
                    onSyncFailed();
                    break;
                case SYNCING_SUCCESS:
                    onSyncSucceeded();
                    break;
                case UNALLOWED:
                    onSyncFailed();
                    break;
            }
        }
    };

    /**
     * Pages past countdowns in and out of the pager when the user scrolls close to either end.
     */
    @Override
    public void OnPageChanged(int oldPosition, int newPosition) {
        if (newPosition > oldPosition) {
            if (newPosition >= 15) {
                // On the first forward page-in, the offset is worked out from the pages present.
                // For example, 12 pages with an active countdown give 10 past pages, so the offset
                // is 20. Without an active countdown, 10 pages give 2*10-1 = 19, because one page
                // holds a single entry.
                if (pagingOffset == 0) {
                    pendingBoundary = false;

                    int tmpSize = fragments.size();
                    if (activeCountDown != null) {
                        tmpSize -= 2;
                        pagingMark = tmpSize * 2;
                    } else {
                        pagingMark = tmpSize * 2 - 1;
                    }
                    pagingOffset = pagingMark;
                }
                List<CountDown> countDowns = AppDataProvider.getInstance().getCountDownProvider().getPastCountDownsPaging(pagingOffset, 10);
                int loadMoreSize = countDowns.size();
                if (loadMoreSize > 0) {
                    // One page is dropped for each new page. The first time, the two active pages
                    // are also dropped, so the front of the list is now all past pages.
                    int delete = loadMoreSize / 2 + loadMoreSize % 2;
                    if (!pendingBoundary) {
                        pendingBoundary = true;
                        if (activeCountDown != null) {
                            delete += 2;
                        }
                    }
                    pagingOffset += loadMoreSize;
                    // subList returns a view of the old list. Later inserts and removes go through
                    // that view.
                    fragments = fragments.subList(delete, fragments.size());
                    addPastCountDownFragments(countDowns);
                    // Moves the current position back by the number of pages dropped, so the same
                    // countdown stays on screen.
                    viewPager.scrollToPosition(newPosition - delete);
                    viewPager.getAdapter().notifyDataSetChanged();
                    int tmpSize = fragments.size();
                    if (!pendingBoundary) {
                        if (activeCountDown != null) {
                            tmpSize -= 2;
                            pagingMark = tmpSize * 2 + loadMoreSize - DEFAULT_PAGING_SIZE;
                        } else {
                            pagingMark = tmpSize * 2 - 1 + loadMoreSize - DEFAULT_PAGING_SIZE;
                        }

                    } else {
                        pagingMark = tmpSize * 2 + loadMoreSize - DEFAULT_PAGING_SIZE;
                    }
                    for (Fragment f : fragments) {
                        if (f instanceof PastCountDownFragment) {
                        }
                    }
                }

            }
        } else if (newPosition < oldPosition) {
            // At the newest window there is nothing newer to page back in.
            if (pagingOffset <= 0) {
                return;
            }
            if (newPosition <= 5) {
                int loadMoreSize = DEFAULT_PAGING_SIZE;
                int remainingOffset;
                if (pagingOffset >= pagingMark) {
                    remainingOffset = pagingOffset - pagingMark - DEFAULT_PAGING_SIZE;
                } else {
                    remainingOffset = -DEFAULT_PAGING_SIZE;
                }
                // If fewer than 10 entries separate the offset from the mark, only that gap is
                // loaded, and the window is back at its start.
                if (remainingOffset < 0) {
                    loadMoreSize = pagingOffset - pagingMark;
                    remainingOffset = 0;
                }
                boolean reachingBoundary = remainingOffset == 0;

                List<CountDown> morePastCountDown = AppDataProvider.getInstance().getCountDownProvider().getPastCountDownsPaging(remainingOffset, loadMoreSize);
                // Reversed into oldest-first order, as prependPastCountDownFragments expects.
                Collections.reverse(morePastCountDown);
                int size = morePastCountDown.size();
                if (size > 0) {
                    if (reachingBoundary) {
                        pagingOffset = 0;
                    } else {
                        pagingOffset -= size;
                    }

                    int deleteNum = size / 2 + size % 2;
                    fragments = fragments.subList(0, fragments.size() - deleteNum);
                    int morePastSize = prependPastCountDownFragments(morePastCountDown);
                    // Moves the current position forward by the number of pages inserted,
                    // including the two restored active pages.
                    viewPager.scrollToPosition(newPosition + morePastSize);
                    viewPager.getAdapter().notifyDataSetChanged();

                    int tmpSize = fragments.size();
                    if (!pendingBoundary) {
                        if (activeCountDown != null) {
                            tmpSize -= 2;
                            pagingMark = tmpSize * 2 + size - loadMoreSize;
                        } else {
                            pagingMark = tmpSize * 2 - 1 + size - loadMoreSize;
                        }

                    } else {
                        pagingMark = tmpSize * 2 + size - loadMoreSize;
                    }
                    for (Fragment f : fragments) {
                        if (f instanceof PastCountDownFragment) {
                        }
                    }
                }
            }
        }
    }

}

package com.portfolio.platform.fragment.goal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.FavoriteSetUpdatedEvent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spanned;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.GoalTrackingPagerFragment;
import com.solrerio.OtaEventHandler;
import com.solrerio.ResourceHelper;
import com.solrerio.TitleFormatter;
import com.solrerio.ToggleState;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.assign.AssignFeatureToWatchActivity;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

public class DayViewHistoryFragment extends Fragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {
    public GoalTrackingPagerFragment historyFragment;
    public View llContainerSetToWatch;
    public MappingSetRepository mappingSetRepository;
    public GoalTracking goalTracking;
    public LazyLoadingViewPagerFragment.OnDateChangeListener hostFragment;
    public int completedCount = 0;
    public View rootView;
    public Date selectedDate;
    public BroadcastReceiver goalEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing goal id reads as 0, so only broadcasts for this fragment's goal reach the
            // reload below.
            if (intent.getLongExtra("local_goal_id", 0) == DayViewHistoryFragment.this.goalTracking.getId()) {
                // Reloads in place when the child is attached; otherwise attaches a fresh child,
                // which will load the events itself.
                if (DayViewHistoryFragment.this.historyFragment != null && DayViewHistoryFragment.this.historyFragment.isAdded()) {
                    DayViewHistoryFragment.this.historyFragment.refresh();
                } else {
                    DayViewHistoryFragment.this.showChildFragment();
                }
            }
        }
    };
    public BroadcastReceiver dashboardTabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing fragment type reads as -1 and is ignored; only tab type 193 refreshes the
            // set-to-watch row.
            if (intent.getIntExtra("fragment_type", -1) == 193) {
                DayViewHistoryFragment.this.updateSetToWatchVisibility();
            }
        }
    };
    public TextView tvGoalDate;
    public TextView tvGoalTitle;

    public final void showChildFragment() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            // The existing child instance is kept across view recreation and only pointed back at
            // this parent.
            if (this.historyFragment == null) {
                this.historyFragment = GoalTrackingPagerFragment.newInstance(this, this.goalTracking);
            } else {
                this.historyFragment.setListener(this);
            }
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.day_view_history_holder, this.historyFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(this.dashboardTabReceiver, new IntentFilter("action.dashboard.change.tab"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.goalEventReceiver, new IntentFilter("action.download.goalevent.loaded"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PortfolioApp.getInstance().getApplicationComponent().injectDayViewHistoryFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so binding and goal lookup run once per fragment instance,
        // not on every view recreation.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_day_view_history, container, false);
            ButterKnife.bind(this, this.rootView);
            // The goal is restored from the saved id only when it wasn't handed in through
            // newInstance; an id of -1 means none was saved.
            if (!(savedInstanceState == null || this.goalTracking != null)) {
                this.goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(savedInstanceState.getLong("goalId", -1));
            }
            setRetainInstance(false);
            bindGoalViews();
        }
        // The history child is attached only once at least one completed day or week exists.
        if (this.completedCount > 0) {
            showChildFragment();
        }
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters through the application context, as the fragment's own context may be gone
        // after detach.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.dashboardTabReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.goalEventReceiver);
        // Reset the private child fragment manager of the support Fragment via reflection
        try {
            // Clearing this field through reflection makes the next attach build a new child
            // manager; a missing field or denied access is rethrown as a crash rather than
            // ignored.
            Field declaredField = Fragment.class.getDeclaredField("mChildFragmentManager");
            declaredField.setAccessible(true);
            declaredField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @OtaEventHandler
    public void onGoalTrackingMappingBeingSet(FavoriteSetUpdatedEvent favoriteSetUpdatedEvent) {
        updateSetToWatchVisibility();
    }

    public final void updateSetToWatchVisibility() {
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
            // Only hybrid watches get the lookup; any other device family hides the row.
            if (MFDeviceFamily.isHybridSmartWatchFamily(DeviceIdentityUtils.getDeviceFamily(serial))) {
                try {
                    this.mappingSetRepository.getActiveMappingSet(serial, new MappingSetDataSource.GetActiveMappingSetCallback() {
                        @Override
                        public void onDone(FavoriteMappingSet favoriteMappingSet) {
                            List mappingList = favoriteMappingSet.getMappingList();
                            Object mappingFound = null;
                            for (int i = 0; i < mappingList.size(); i++) {
                                // An action of 1000 is the same action code passed by
                                // setMappingClicked, so a match means the goal is already on the
                                // watch and the row is hidden.
                                if (((Mapping) mappingList.get(i)).getAction() == 1000) {
                                    DayViewHistoryFragment.this.llContainerSetToWatch.setVisibility(View.GONE);
                                    mappingFound = 1;
                                    break;
                                }
                            }
                            // No matching mapping in the list, including an empty list, shows the
                            // row so the user can assign the goal.
                            if (mappingFound == null) {
                                DayViewHistoryFragment.this.llContainerSetToWatch.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            this.llContainerSetToWatch.setVisibility(View.GONE);
            return;
        }
        this.llContainerSetToWatch.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        PortfolioApp.unregisterEventReceiver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a goal there is nothing to assign, so the row is simply hidden.
        if (this.goalTracking != null) {
            updateSetToWatchVisibility();
        } else {
            this.llContainerSetToWatch.setVisibility(View.GONE);
        }
        PortfolioApp.registerEventReceiver(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.goalTracking != null) {
            outState.putLong("goalId", this.goalTracking.getId());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDateChanged(Date date, Bundle bundle) {
        if (this.goalTracking != null) {
            // The page index is zero-based, so page 0 is displayed as item 1.
            setGoalDateText(bundle.getInt("pageIndex") + 1, GoalTrackingHelper.getFrequencyDays(this.goalTracking));
        }
        this.selectedDate = date;
        if (this.hostFragment != null) {
            this.hostFragment.onDateChanged(date, bundle);
        }
    }

    public Date getSelectedDate() {
        return this.selectedDate;
    }

    /**
     * Throws if called before a goal has been set or restored.
     */
    public Frequency getGoalFrequency() {
        return this.goalTracking.getFrequency();
    }

    public final void bindGoalViews() {
        this.tvGoalTitle.setText(this.goalTracking.getName());
        this.tvGoalTitle.setSelected(true);
        // The completed count is stored because onCreateView and setGoalDateText both read it.
        this.completedCount = countGoalPhases();
        setGoalDateText(this.completedCount, GoalTrackingHelper.getFrequencyDays(this.goalTracking));
    }

    public final void setGoalDateText(int index, int total) {
        String format = "%s %d";
        // With a positive total the text is "Day 3/7"; when the completed count already exceeds
        // the total, the "/total" part is dropped, giving "Day 9".
        if (total > 0) {
            format = "%s %d/%d";
        }
        if (this.completedCount > total) {
            format = "%s %d";
        }
        String text = "";
        // Frequencies other than daily or weekly give an empty text.
        if (this.goalTracking.getFrequency() == Frequency.DAILY) {
            text = String.format(format, new Object[]{ResourceHelper.getString(PortfolioApp.getInstance(), R.string.goal_tracking_day), Integer.valueOf(index), Integer.valueOf(total)});
        } else if (this.goalTracking.getFrequency() == Frequency.WEEKLY) {
            text = String.format(format, new Object[]{ResourceHelper.getString(PortfolioApp.getInstance(), R.string.goal_tracking_week), Integer.valueOf(index), Integer.valueOf(total)});
        }
        SpannableString spannableString = new SpannableString(text);
        // The EA brand highlights the current index in the date text
        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.EA) {
            // Only the first occurrence of the index digits is coloured; with "Day 1/1" it's the
            // first "1". The span is skipped when the match touches the last character.
            int indexOf = text.indexOf(String.valueOf(index));
            int end = indexOf + String.valueOf(index).length();
            if (indexOf >= 0 && end <= spannableString.toString().length() - 1) {
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge is not
                // coloured.
                spannableString.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color)), indexOf, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (PortfolioApp.getInstance().getCurrentBrand() == FossilBrand.SKAGEN) {
            // This branch formats the plain string, so the colour span set above is not used here.
            this.tvGoalDate.setText(TitleFormatter.format(spannableString.toString()));
        } else {
            this.tvGoalDate.setText(spannableString);
        }
    }

    public final int countGoalPhases() {
        List<GoalPhase> goalPhases = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(this.goalTracking.getId());
        if (this.goalTracking.getFrequency() == Frequency.DAILY) {
            return GoalTrackingHelper.countDistinctDays(goalPhases);
        }
        // Frequencies other than daily or weekly count as 0 completed periods.
        return this.goalTracking.getFrequency() == Frequency.WEEKLY ? GoalTrackingHelper.countDistinctWeeks(goalPhases) : 0;
    }

    public void setMappingClicked() {
        PortfolioApp.postEvent(new ToggleState(true));
        // The goal's creation time modulo 255 is passed as the assigned value, e.g. 1000 % 255 =
        // 235; 333 is the request code for the result.
        AssignFeatureToWatchActivity.startForResultWithGoal(this, PortfolioApp.getInstance().getActiveDeviceSerial(), 1000, String.valueOf(this.goalTracking.getCreatedAt() % 255), 333);
    }

    /**
     * Always creates a new child, unlike showChildFragment; a transaction refused by the manager
     * is logged and dropped.
     */
    public void attachChildFragment() {
        try {
            FragmentManager childFragmentManager = getChildFragmentManager();
            this.historyFragment = GoalTrackingPagerFragment.newInstance(this, this.goalTracking);
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.replace(R.id.day_view_history_holder, this.historyFragment);
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The goal is set directly on the instance and later survives recreation only as the "goalId"
     * saved in onSaveInstanceState.
     */
    public static DayViewHistoryFragment newInstance(LazyLoadingViewPagerFragment.OnDateChangeListener hostFragment, GoalTracking goalTracking) {
        DayViewHistoryFragment dayViewHistoryFragment = newInstance(goalTracking);
        dayViewHistoryFragment.hostFragment = hostFragment;
        return dayViewHistoryFragment;
    }

    /**
     * The month view holding this day view; it is told of every date change too.
     */
    public void setHostFragment(LazyLoadingViewPagerFragment.OnDateChangeListener hostFragment) {
        this.hostFragment = hostFragment;
    }

    public static DayViewHistoryFragment newInstance(GoalTracking goalTracking) {
        DayViewHistoryFragment dayViewHistoryFragment = new DayViewHistoryFragment();
        dayViewHistoryFragment.goalTracking = goalTracking;
        return dayViewHistoryFragment;
    }
}

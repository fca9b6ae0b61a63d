package com.portfolio.platform.fragment.goal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.DateHelper2;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.NumberFormatHelper;
import com.solrerio.PickerDataHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Shows the month statistics and hosts a DayViewHistoryFragment. Values come from view-type 1997
 * broadcasts and from date changes in the pager.
 */
public class MonthViewHistoryGoalFragment extends Fragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {

    public GoalTracking goalTracking;

    public int bestStreak;
    public float averageGoals;
    public float percentGoalMet;
    public Date selectedDate;
    public View rootView;
    public TextView tvGoalTitle;
    public TextView tvGoalDate;
    public TextView tvValue1;
    public TextView tvValue2;
    public TextView tvValue3;
    public TextView tvUnit1;
    public TextView tvUnit2;
    public TextView tvUnit3;
    public int layoutId;
    public DayViewHistoryFragment dayFragment;

    public MonthViewHistoryGoalFragment() {
    }

    /**
     * Fields are set directly. Only the goal id and layoutId are saved to the bundle for
     * recreation.
     */
    public static MonthViewHistoryGoalFragment newInstance(GoalTracking goalTracking) {
        return newInstanceWithLayout(goalTracking, R.layout.fragment_goal_month_view_history);
    }

    public static MonthViewHistoryGoalFragment newInstanceWithLayout(GoalTracking goalTracking, int layoutId) {
        MonthViewHistoryGoalFragment fragment = new MonthViewHistoryGoalFragment();

        fragment.goalTracking = goalTracking;
        fragment.layoutId = layoutId;
        return fragment;
    }

    public BroadcastReceiver modeChangeReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            int flag = intent.getIntExtra("flag_view_type", -1);
            // Only intents from the daily-goal month calendar are handled.
            if(flag != 1997){
                return;
            }
            boolean isGeneralMode = intent.getBooleanExtra("is_general_mode", true);
            String hashedDate = intent.getStringExtra("hashed_date");

            // Outside general mode the title shows the pressed day's total count.
            if(!isGeneralMode){
                int totalTimes = intent.getIntExtra("goaltrackingtimes", 0);
                updateTimesTitle(DateHelper2.parseHashedDate(hashedDate), totalTimes);

            } else {
                // Statistics are applied only when the broadcast's hashed date matches this
                // fragment's date. This keeps other months' pages from overwriting each other.
                String currentHashCode = DateHelper2.hashDate(selectedDate);
                if(currentHashCode.equals(hashedDate)){
                    percentGoalMet = intent.getFloatExtra("monthpercentgoalmet", percentGoalMet);
                    averageGoals = intent.getFloatExtra("monthaveragegoals", averageGoals);
                    bestStreak = intent.getIntExtra("monthbeststreak", bestStreak);

                    updateGoalViews(DateHelper2.parseHashedDate(hashedDate));
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and unregistered in onDetach, so the receiver lives exactly while
        // the fragment is attached.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(modeChangeReceiver, new IntentFilter("action.change.mode.graph.goal"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A retained instance reuses its view. The saved state is read only when the view must be
        // rebuilt.
        if (rootView == null) {
            if (savedInstanceState != null) {
                if (goalTracking == null) {
                    long goalTrackingId = savedInstanceState.getLong("goalId", -1);
                    goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(goalTrackingId);
                }
                layoutId = savedInstanceState.getInt("layoutId", R.layout.fragment_goal_month_view_history);
            }
            rootView = inflater.inflate(layoutId, container, false);
            ButterKnife.bind(this, rootView);
            setRetainInstance(true);
            setupTextViews();
        }
        // This runs on every onCreateView, including reuse. An existing day fragment is rebound to
        // this host and replaced into the holder again.
        attachDayFragment();
        return rootView;
    }

    public final void attachDayFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (dayFragment == null) {
            dayFragment = DayViewHistoryFragment.newInstance(this, goalTracking);
        } else {
            dayFragment.setHostFragment(this);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.day_view_history_holder, dayFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(modeChangeReceiver);
        try {
            // Clears the support library's private child-manager field by reflection. A renamed
            // field throws a RuntimeException on detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
        }
        outState.putInt("layoutId", layoutId);
        super.onSaveInstanceState(outState);
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Throws if goalTracking is null.
     */
    public Frequency getFrequency() {
        return goalTracking.getFrequency();
    }

    public final void setupTextViews() {
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.DIESEL
                && PortfolioApp.getInstance().getBrand() != FossilBrand.EA
                && PortfolioApp.getInstance().getBrand() != FossilBrand.RELIC
                && PortfolioApp.getInstance().getBrand() != FossilBrand.CHAPS
                && PortfolioApp.getInstance().getBrand() != FossilBrand.AX) {
            tvGoalTitle.setTypeface(PortfolioApp.getTitleTypeface());

        }
        // Selection lets a long title scroll, as TextView marquee requires.
        tvGoalTitle.setSelected(true);
        ResourceHelper.setText(tvUnit1, R.string.goals_met);
        ResourceHelper.setText(tvUnit2, R.string.average);
        ResourceHelper.setText(tvUnit3, R.string.best_streak);
        // This first draw uses today's date and the default zero statistics until a broadcast or
        // date change arrives.
        updateGoalViews(new Date());
    }

    public void loadDayFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        dayFragment = DayViewHistoryFragment.newInstance(this, goalTracking);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.day_view_history_holder, dayFragment);
        fragmentTransaction.commit();
    }

    public final void updateGoalViews(Date selectedDate) {
        this.selectedDate = selectedDate;

        tvGoalTitle.setText(goalTracking.getName());
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            tvGoalDate.setText(DateHelper2.formatMonthTitle(selectedDate).toLowerCase());
        } else {
            tvGoalDate.setText(DateHelper2.formatMonthTitle(selectedDate));
        }
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
            // The cast truncates the percentage, so 66.7 shows as "66%".
            tvValue1.setText(String.format("%d%%", (int) percentGoalMet));
            tvValue3.setText(PickerDataHelper.createBestStreakSpan(PortfolioApp.getInstance().getApplicationContext(), goalTracking.getFrequency(), bestStreak, false));
        } else {

            if(PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
                tvValue1.setText(String.format("%d%%",(int) percentGoalMet));
            } else {
                tvValue1.setText(PickerDataHelper.createLastLetterSpan(String.format("%d%%", (int) percentGoalMet)));
            }
            tvValue3.setText(PickerDataHelper.createBestStreakSpan(PortfolioApp.getInstance().getApplicationContext(), goalTracking.getFrequency(), bestStreak, true));
        }

        // The average is formatted with one decimal.
        tvValue2.setText(NumberFormatHelper.formatWithDecimals(averageGoals, 1));
    }

    public final void updateTimesTitle(Date selectedDate, int totalTimes){
        // Counts of 0 or 1 use the singular string; larger counts use the plural.
        if(totalTimes <= 1)
        {
            tvGoalTitle.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.monthly_goal_x_time), totalTimes));
        } else {
            tvGoalTitle.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.monthly_goal_x_times), totalTimes));
        }


        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            tvGoalDate.setText(DateHelper2.formatMonthTitle(selectedDate).toLowerCase());
        } else {
            tvGoalDate.setText(DateHelper2.formatMonthTitle(selectedDate));
        }
    }

    @Override
    public void onDateChanged(Date date, Bundle extraData) {
        percentGoalMet = extraData.getFloat("monthpercentgoalmet", percentGoalMet);
        averageGoals = extraData.getFloat("monthaveragegoals", averageGoals);
        bestStreak = extraData.getInt("monthbeststreak", bestStreak);

        // Values from the bundle are stored even when there is no goal. The views are redrawn only
        // when a goal exists, because updateGoalViews reads it.
        if (goalTracking != null) {
            updateGoalViews(date);
        }
    }

    public static int setBestStreak(MonthViewHistoryGoalFragment fragment, int newBestStreak) {
        fragment.bestStreak = newBestStreak;
        return fragment.bestStreak;
    }

    public static int getBestStreakOf(MonthViewHistoryGoalFragment fragment) {
        return fragment.bestStreak;
    }

    public static float setAverageGoals(MonthViewHistoryGoalFragment fragment, float newAverageGoals) {
        fragment.averageGoals = newAverageGoals;
        return fragment.averageGoals;
    }

    public static float getAverageGoalsOf(MonthViewHistoryGoalFragment fragment) {
        return fragment.averageGoals;
    }

    public static float setPercentGoalMet(MonthViewHistoryGoalFragment fragment, float newPercentGoalMet) {
        fragment.percentGoalMet = newPercentGoalMet;
        return fragment.percentGoalMet;
    }

    public static float getPercentGoalMetOf(MonthViewHistoryGoalFragment fragment) {
        return fragment.percentGoalMet;
    }

    public static Date getDateOf(MonthViewHistoryGoalFragment fragment) {
        return fragment.selectedDate;
    }

    public static void updateGoalViewsOf(MonthViewHistoryGoalFragment fragment, Date selectedDate) {
        fragment.updateGoalViews(selectedDate);
    }

    public static void updateTimesTitleOf(MonthViewHistoryGoalFragment fragment, Date subTitle, int totalTimes) {
        fragment.updateTimesTitle(subTitle, totalTimes);
    }
}

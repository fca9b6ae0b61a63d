package com.solrerio;

import android.support.v4.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.lsjwzh.widget.recyclerviewpager.FragmentStatePagerAdapter;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pages through the months of a goal's history, showing one weekly goal chart per month.
 */
public class WeeklyGoalChartFragment extends BaseFragment {

    public TextView goalNameView;
    public TextView monthNameView;
    public RecyclerViewPager pager;
    public WeeklyGoalPagerAdapter adapter;
    public GoalTracking goalTracking;
    public int selectedPosition;
    public Typeface typeface;
    public View rootView;
    public int layoutId;

    public WeeklyGoalChartFragment() {

    }

    public static WeeklyGoalChartFragment newInstance(GoalTracking goalTracking) {
        return newInstance(goalTracking, R.layout.fragment_month_view_weekly_goal_history);
    }

    /**
     * Builds the fragment without arguments; the goal and layout live only in fields until
     * onSaveInstanceState writes them into the saved state bundle.
     */
    public static WeeklyGoalChartFragment newInstance(GoalTracking goalTracking, int layoutId) {
        WeeklyGoalChartFragment fragment = new WeeklyGoalChartFragment();
        fragment.goalTracking = goalTracking;
        fragment.layoutId = layoutId;
        return fragment;
    }

    /**
     * Rebuilds the adapter on every call. With no view yet, the position is reset so the pager
     * opens on the latest month; with an existing view this instance's selectedPosition is kept.
     */
    public final void refreshPager() {
        createAdapter();
        setRetainInstance(true);
        if (rootView == null) {
            selectedPosition = -1;
            setupPager(true);
        } else {
            setupPager(false);
        }
    }

    /**
     * Converts the adapter position to a month label and stores it as selectedPosition, so the
     * touch-up receiver can restore the label later.
     */
    public final void updateMonthLabel(int newPosition) {

        String monthLabel = DateHelper2.getMonthLabel(adapter.getDate(newPosition).getTime());
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            if (Build.VERSION.SDK_INT >= 21) {
                monthNameView.setLetterSpacing(0.1f);
            }
            monthNameView.setText(monthLabel.toLowerCase());
        } else if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            monthNameView.setText(monthLabel.toUpperCase());
        } else {
            monthNameView.setText(monthLabel);
        }

        // Instance field, so each fragment keeps its own position.
        selectedPosition = newPosition;
    }

    public Date getCurrentDate() {
        return adapter.getDate(pager.getCurrentPosition()).getTime();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Restore previous state once the app gets killed.
        if (savedInstanceState != null && goalTracking == null) {
            // A missing id falls back to -1 and is passed on to the provider as it is.
            long id = savedInstanceState.getLong("goalId", -1);
            goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(id);
            // The key matches the one written by onSaveInstanceState; a missing key yields -1,
            // which is then passed to inflate.
            layoutId = savedInstanceState.getInt("LAYOUT_ID", -1);
        }

        View view = inflater.inflate(layoutId, container, false);
        goalNameView = (TextView) view.findViewById(R.id.tv_goal_name);
        monthNameView = (TextView) view.findViewById(R.id.tv_month_name);
        pager = (RecyclerViewPager) view.findViewById(R.id.vp_weekly_goals);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.CHAPS) {
            typeface = Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), PortfolioApp.getInstance().getString(R.string.font_path_helvetica_nueue_bold));
        }
        // Runs before rootView is assigned, so on the first inflation refreshPager sees null and
        // takes the reset path.
        refreshPager();
        rootView = view;
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support library's private child fragment manager field by reflection. If
            // the field name is absent in the library in use, detaching throws a RuntimeException.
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
    public void onPause() {
        super.onPause();
        // Must stay paired with the registrations in onResume; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(touchDownReceiver);
        getActivity().unregisterReceiver(touchUpReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(touchDownReceiver, new IntentFilter("weekly_goal_chart_touch_down"));
        getActivity().registerReceiver(touchUpReceiver, new IntentFilter("weekly_goal_chart_touch_up"));
    }

    /**
     * While a chart is pressed, shows the week's days with the goal's days highlighted and shows
     * the "x times" text in place of the goal name. Broadcasts without a day list or with a
     * negative week_value are ignored.
     */
    public BroadcastReceiver touchDownReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ArrayList<Integer> weekData = intent.getIntegerArrayListExtra("week_days");
            int cycle = intent.getIntExtra("week_value", -1);
            if (weekData == null || cycle <= -1) {
                return;
            }
            String cycleDescription = String.format(getResources().getString(R.string.weekly_goal_x_times), String.valueOf(cycle));
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            if (brand == FossilBrand.SKAGEN) {
                monthNameView.setTypeface(Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), WeeklyGoalChartFragment.this.getString(R.string.font_path_skagen_regular)));
                monthNameView.setTextSize(12);
            } else if (brand == FossilBrand.CHAPS) {
                monthNameView.setTextSize(12);
            }
            Spannable tmp = new SpannableString(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.weekly_days));
            tmp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_deactive)), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (brand != FossilBrand.KATESPADE && brand != FossilBrand.CHAPS) {
                if (brand == FossilBrand.DIESEL) {
                    StringBuilder builder = new StringBuilder();
                    int[] spanLocation = new int[7];
                    for (int i = 1; i <= 7; i++) {
                        String day = DateHelper2.getShortDayName(i);
                        builder.append(day);
                        builder.append(' ');
                        // Records where each day starts in the space-joined string. Example: for
                        // names "Sun" and "Mon", Sun starts at 0 and Mon at 4.
                        spanLocation[i - 1] = builder.length() - day.length() - 1;
                    }
                    // Removes the trailing space that follows the seventh day.
                    builder.deleteCharAt(builder.length() - 1);
                    String label = builder.toString();
                    String upperLabel = StringCaseUtils.toUpperCaseSafe(label).toString();
                    tmp = new SpannableString(upperLabel);
                    tmp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_deactive)), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    for (Integer day : weekData) {
                        Calendar cal = DateHelper2.parseCalendar(day + "");
                        if (cal != null) {
                            int dayNumber = cal.get(Calendar.DAY_OF_WEEK);
                            String dayOfWeek = DateHelper2.getShortDayName(dayNumber);
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes
                            // spanLocation.
                            int start = spanLocation[dayNumber - 1];
                            int end = start + dayOfWeek.length();
                            // The end must be at most the string length, so the last day in the
                            // string can be highlighted.
                            if ((start >= 0) && (end <= tmp.toString().length())) {
                                tmp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_active)), start, end,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    monthNameView.setText(tmp);
                } else if (brand == FossilBrand.MJ) {
                    for (Integer day : weekData) {
                        Calendar cal = DateHelper2.parseCalendar(day + "");
                        if (cal != null) {
                            int dayLength = PortfolioApp.getInstance().getResources().getInteger(R.integer.week_text_length);
                            // Assumes every day takes week_text_length characters in the
                            // weekly_days string. Example: with a length of 4, Tuesday (3) covers
                            // 8 to 12. The end is clamped to the string length, but start is not
                            // clamped.
                            int end = cal.get(Calendar.DAY_OF_WEEK) * dayLength;
                            if (end > tmp.length()) {
                                end = tmp.length();
                            }
                            int start = end - dayLength;
                            tmp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_active)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    monthNameView.setText(tmp);
                } else {
                    for (Integer day : weekData) {
                        Calendar cal = DateHelper2.parseCalendar(day + "");
                        if (cal != null) {
                            int dayLength = PortfolioApp.getInstance().getResources().getInteger(R.integer.week_text_length);
                            int end = cal.get(Calendar.DAY_OF_WEEK) * dayLength;
                            if (end > tmp.length()) {
                                end = tmp.length();
                            }
                            int start = end - dayLength;
                            tmp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_active)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (brand != FossilBrand.MICHAELKORS) {
                                tmp.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                tmp.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    monthNameView.setText(tmp);
                }
            } else {
                String weekDisplay = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sunday) + "   "
                        + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.monday) + "   "
                        + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.tuesday) + "   "
                        + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.wednesday) + "   "
                        + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.thursday) + "   "
                        + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.friday) + "   "
                        + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.saturday);

                tmp = new SpannableString(weekDisplay);
                tmp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_deactive)), 0, tmp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                for (Integer day : weekData) {
                    Calendar cal = DateHelper2.parseCalendar(day + "");
                    if (cal != null) {
                        String dayOfWeek = DateHelper2.getShortDayName(cal.get(Calendar.DAY_OF_WEEK));
                        // Finds the first occurrence of the day's text, so a short name that also
                        // appears inside an earlier name would match there.
                        int begin = weekDisplay.indexOf(dayOfWeek);
                        int end = begin + dayOfWeek.length();
                        if (begin >= 0 && end <= tmp.toString().length() - 1) {
                            tmp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(PortfolioApp.getInstance(), R.color.weekly_goal_text_active)), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Applied even when begin is -1, outside the bounds check used for the
                        // color span.
                        if (brand == FossilBrand.CHAPS) {
                            tmp.setSpan(new CustomTypefaceSpan("", typeface), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                monthNameView.setText(tmp);
            }
            if (brand != FossilBrand.EA) {
                goalNameView.setText(cycleDescription);
            } else {
                monthNameView.setText(cycleDescription);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (brand == FossilBrand.MICHAELKORS || brand == FossilBrand.SKAGEN || brand == FossilBrand.CHAPS || brand == FossilBrand.DIESEL) {
                } else if (brand == FossilBrand.KATESPADE || brand == FossilBrand.AX) {
                    monthNameView.setLetterSpacing(0.2f);
                } else if (brand == FossilBrand.MJ || brand == FossilBrand.RELIC || brand == FossilBrand.MI || brand == FossilBrand.DK) {
                } else {
                    monthNameView.setLetterSpacing(0.8f);
                }
            }
            // This sets the text again after the cycle description was written, so for non-EA
            // brands monthNameView ends up showing the day list.
            if (brand != FossilBrand.EA) {
                monthNameView.setText(tmp);
            } else {
                PickerDataHelper.applyTypeface(goalNameView, PortfolioApp.getInstance().getString(R.string.font_weekly_goal_chart));
                goalNameView.setText(tmp);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (brand == FossilBrand.EA) {
                    goalNameView.setLetterSpacing(0.3f);
                }
            }
        }
    };

    /**
     * Restores the goal name, the month label and the brand's resting typography after a press
     * ends.
     */
    public BroadcastReceiver touchUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (goalTracking != null) {
                goalNameView.setText(goalTracking.getName());
            }
            // A value of -1 means no month has been chosen yet, so the newest month (the last
            // index) is used.
            selectedPosition = selectedPosition == -1 ? adapter.getItemCount() - 1 : selectedPosition;
            updateMonthLabel(selectedPosition);
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            if (brand != FossilBrand.EA && brand != FossilBrand.MICHAELKORS && brand != FossilBrand.MJ && brand != FossilBrand.RELIC
                    && brand != FossilBrand.MI && brand != FossilBrand.DK) {
                PickerDataHelper.applyTypeface(goalNameView, PortfolioApp.getInstance().getString(R.string.font_weekly_goal_chart));
            }
            if (Build.VERSION.SDK_INT >= 21 && brand != FossilBrand.MICHAELKORS && brand != FossilBrand.SKAGEN
                    && brand != FossilBrand.CHAPS && brand != FossilBrand.DIESEL) {
                if (brand == FossilBrand.KATESPADE) {
                    monthNameView.setLetterSpacing(0.1f);
                } else {
                    monthNameView.setLetterSpacing(0.2f);
                }
            } else if (brand == FossilBrand.SKAGEN) {
                monthNameView.setTypeface(Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), WeeklyGoalChartFragment.this.getString(R.string.font_path_skagen_light)));
                monthNameView.setTextSize(14);
            } else if (brand == FossilBrand.CHAPS) {
                monthNameView.setTextSize(13);
            }
            if (Build.VERSION.SDK_INT >= 21) {
                if (brand == FossilBrand.EA) {
                    goalNameView.setLetterSpacing(0.0f);
                }
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //save the instance of the goaltracking when we need to recreate fragment
        if (goalTracking != null) {
            // The layout id is saved only when a goal is present; both values are read back in
            // onCreateView.
            outState.putLong("goalId", goalTracking.getId());
            outState.putInt("LAYOUT_ID", layoutId);
        }
        super.onSaveInstanceState(outState);
    }

    public Frequency getFrequency() {
        return goalTracking.getFrequency();
    }

    public final void createAdapter() {
        List<GoalPhase> phases = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalPhases(goalTracking.getId());
        List<Calendar> months = getMonthsForPhases(phases);

        // If this is a new goal with no data yet, show this month by default.
        if (months.size() == 0) {
            // An empty list would give the pager no pages and make the last-index lookup -1.
            months.add(Calendar.getInstance(Locale.US));
        }
        adapter = new WeeklyGoalPagerAdapter(getChildFragmentManager(), goalTracking, months);
    }

    public final void setupPager(boolean isResetAdapter) {
        pager.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(PortfolioApp.getInstance(), LinearLayoutManager.HORIZONTAL, false);
        pager.setTriggerOffset(0.5f);
        pager.setFlingFactor(0.5f);
        pager.setSinglePageFling(true);
        pager.setLayoutManager(layoutManager);
        // Opens on the newest month because the months are sorted oldest first.
        selectedPosition = selectedPosition == -1 ? adapter.getItemCount() - 1 : selectedPosition;
        updateMonthLabel(selectedPosition);
        if (isResetAdapter) {
            // Scrolls only on a fresh setup, so a retained position is not jumped away from.
            pager.scrollToPosition(selectedPosition);
        }
        if (goalTracking != null) {
            goalNameView.setText(goalTracking.getName());
        }
        // A listener is added on every setup call, so repeated refreshes add more listeners to the
        // same pager.
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int newPosition = pager.getCurrentPosition();
                        updateMonthLabel(newPosition);
                        break;
                    default:
                        super.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
    }

    /**
     * Always resets to the newest month, unlike refreshPager.
     */
    public void reloadPager() {
        createAdapter();
        selectedPosition = -1;
        setupPager(true);
    }

    /**
     * Get a list of months between every phase.
     *
     * @param phases - Goal Phases
     * @return List<Calendar> with one entry per month
     */
    public final List<Calendar> getMonthsForPhases(List<GoalPhase> phases) {
        Map<String, Calendar> monthMap = new HashMap<>();

        for (GoalPhase phase : phases) {
            // If endDate is set, use that.
            // If it is 0, this is the end of the goal period.  Use today's date.
            long endDate = phase.getEndDate() == 0 ? System.currentTimeMillis() : phase.getEndDate();
            long startDate = phase.getStartDate();
            // Make sure we set all dates to the 1st day of the month.
            Calendar startCal = Calendar.getInstance(Locale.US);
            startCal.setTimeInMillis(startDate);
            startCal.set(Calendar.DAY_OF_MONTH, 1);
            DateHelper2.normalizeTime(startCal);
            Calendar endCal = Calendar.getInstance(Locale.US);
            endCal.setTimeInMillis(endDate);
            endCal.set(Calendar.DAY_OF_MONTH, 1);
            DateHelper2.normalizeTime(endCal);

            // Loop through the months between start and end date.
            // For every month that we have not seen yet, add to our Map<String, Calendar>
            while (startCal.compareTo(endCal) <= 0) {
                String key = DateHelper2.toDateKey(endCal.getTime());
                if (!monthMap.containsKey(key)) {
                    monthMap.put(key, (Calendar) endCal.clone());
                }
                endCal.add(Calendar.MONTH, -1);
            }
        }

        List<Calendar> months = new ArrayList<>(monthMap.values());
        //sort so latest is last
        Collections.sort(months);

        return months;
    }

    public class WeeklyGoalPagerAdapter extends FragmentStatePagerAdapter {

        public GoalTracking goalTracking;
        public List<Calendar> dates;

        public WeeklyGoalPagerAdapter(android.support.v4.app.FragmentManager fm, GoalTracking goalTracking, List<Calendar> dates) {
            super(fm);
            this.goalTracking = goalTracking;
            this.dates = dates;
        }

        @Override
        public Fragment getItem(int position, Fragment.SavedState oldFragment) {
            // Each page is a new fragment for its month; the old fragment's state is not used.
            return WeeklyGoalFragment.newInstance(goalTracking, dates.get(position));
        }

        @Override
        public void onDestroyItem(int position, Fragment oldFragment) {
        }

        @Override
        public int getItemCount() {
            return dates.size();
        }

        public Calendar getDate(int pos) {
            return dates.get(pos);
        }
    }

}

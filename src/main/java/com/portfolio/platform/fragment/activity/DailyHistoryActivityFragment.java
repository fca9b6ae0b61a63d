package com.portfolio.platform.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment;
import com.solrerio.CounterAnimator;
import com.solrerio.DailyViewPagerFragment;
import com.solrerio.DateHelper2;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.NumberFormatHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.UnitConverter;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shows one day's distance and calories plus the step total for the same weekday a week earlier,
 * inside a child pager that reports date changes back through onDateChanged.
 */
public class DailyHistoryActivityFragment extends BaseFragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {
    public static final String TAG = DailyHistoryActivityFragment.class.getSimpleName();
    public View rootView;
    public LinearLayout layoutRoot;
    public TextView tvDateName;
    public TextView tvAvgStepsByDate;
    public TextView tvValue1;
    public TextView tvUnit1;
    public TextView tvValue2;
    public TextView tvUnit2;
    public TextView tvValue3;
    public TextView tvUnit3;
    // data
    public DailyViewPagerFragment pagerFragment;
    public Date selectedDate;
    public float distance;
    public float calories;
    public MFUser.Unit distanceUnit;
    public DateChangeListener dateChangeListener;
    public DataLoadTask loadTask;

    public BroadcastReceiver durationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "duration" reloads with a 500 ms counter animation; a nonzero
            // duration takes the animated path in onPostExecute.
            int duration = intent.getIntExtra("duration", 500);
            // Nothing to reload until onResume or a pager callback has set a date.
            if (selectedDate != null) {
                loadData(selectedDate, duration);
            }
        }
    };
    public BroadcastReceiver blurReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skagen is left out here; it picks its dimmed colour in onPostExecute, only when the
            // day has no distance and no calories.
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.SKAGEN) {
                tvValue1.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_activity));
                tvValue3.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_activity));
            }
        }
    };
    public BroadcastReceiver pageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // what 0 carries a scroll state, what 1 carries the previous and new focused pages;
            // any other value is ignored.
            int what = intent.getIntExtra("what", -1);
            if (what == 0) {
                int newState = intent.getIntExtra("newState", 0);
                pagerFragment.loadPagesIfNeeded(newState, true);
            } else if (what == 1) {
                int lastPosition = intent.getIntExtra("preFocused", -1);
                int position = intent.getIntExtra("focused", -1);
                // -1 means the extra was absent, so only non-negative positions reach the pager.
                if (lastPosition >= 0) {
                    pagerFragment.setLastPage(lastPosition);
                }
                if (position >= 0) {
                    pagerFragment.setCurrentPage(position);
                }
            }
        }
    };

    public static DailyHistoryActivityFragment newInstance(DailyHistoryActivityFragment.DateChangeListener dateChangeListener) {
        Bundle args = new Bundle();
        DailyHistoryActivityFragment fragment = new DailyHistoryActivityFragment();
        fragment.setArguments(args);
        fragment.dateChangeListener = dateChangeListener;
        return fragment;
    }

    /**
     * initViews must run after ButterKnife.bind, because it writes to tvUnit3, which is bound
     * there.
     */
    public final void setupChildFragment() {
        initViews(rootView);
        setRetainInstance(true);
        // Each call adds a fresh pager that replaces whatever sits in the holder, so
        // refreshFragment resets paging state.
        pagerFragment = DailyViewPagerFragment.newInstance(this, 192);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.daily_activity_history_holder, pagerFragment);
        fragmentTransaction.commit();
    }

    public void refreshFragment() {
        setupChildFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Receivers live from attach to detach, not with the view, so broadcasts can arrive while
        // the views are unbound.
        LocalBroadcastManager.getInstance(context).registerReceiver(durationReceiver, new IntentFilter("action.daily.progress"));
        LocalBroadcastManager.getInstance(context).registerReceiver(blurReceiver, new IntentFilter("action.blur.textviews"));
        LocalBroadcastManager.getInstance(context).registerReceiver(pageReceiver, new IntentFilter("DailyCubicLineViewpagerFragment.action.activity.page.changed"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_daily_history, container, false);
        ButterKnife.bind(this, rootView);
        setupChildFragment();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // reset the private child fragment manager field via reflection
        try {
            // Clears the support library's private child manager so a later attach builds a new
            // one; if the field is renamed, the RuntimeException crashes detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // The receivers are unregistered through the application context because the fragment's
        // context may already be gone after super.onDetach.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(durationReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(blurReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageReceiver);
        // A pending load is cancelled so its onPostExecute does not touch this fragment after
        // detach.
        cancelLoadTask();
        dateChangeListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDistanceUnit();
        // The first resume defaults to today; later resumes reload the date chosen last.
        if (selectedDate == null) {
            selectedDate = new Date();
        }
        onDateChanged(selectedDate, null);
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public final void updateDistanceUnit() {
        MFUser currentUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
        // With no signed-in user, miles are shown.
        distanceUnit = currentUser != null ? currentUser.getUserUnitsDistance() : MFUser.Unit.IMPERIAL;
        if (distanceUnit == MFUser.Unit.METRIC) {
            // show KM
            tvUnit1.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.kilometers));
        } else {
            // show miles
            tvUnit1.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.miles));
        }
    }

    public final void cancelLoadTask() {
        // cancel(true) also interrupts a running doInBackground; onPostExecute is then skipped by
        // AsyncTask.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    /**
     * Hides the second section and sets the calories unit label.
     */
    public void initViews(View view) {
        // Only sections 1 (distance) and 3 (calories) are used; section 2 stays hidden, and its
        // views are bound but never written.
        View divider2 = view.findViewById(R.id.fl_divider_2);
        divider2.setVisibility(View.GONE);
        View sectionTwo = view.findViewById(R.id.ll_section_2);
        sectionTwo.setVisibility(View.GONE);
        tvUnit3.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.calories));
    }

    @Override
    public void onDateChanged(Date date, Bundle data) {
        selectedDate = date;
        if (dateChangeListener != null) {
            dateChangeListener.onDateChanged(selectedDate);
        }
        // update current date
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTime(date);
        // Comparing yyyyMMdd strings tests calendar-day equality in the default time zone and
        // ignores the time of day.
        DateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String selectedDateString = formatter.format(date);
        String todayString = formatter.format(new Date());
        if (selectedDateString.equals(todayString)) {
            tvDateName.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.today));
        } else {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            String yesterdayString = formatter.format(cal.getTime());
            if (formatter.format(date).equals(yesterdayString)) {
                tvDateName.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.yesterday));
            } else {
                String dateName = DateHelper2.formatDate(date);
                tvDateName.setText(dateName);
            }
        }
        // This second pass overwrites the label from the block above, so "yesterday" is replaced
        // by the formatted date.
        if (selectedDateString.equals(todayString)) {
            tvDateName.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.today));
        } else {
            String dateName = DateHelper2.formatDate(date);
            tvDateName.setText(dateName);
        }
        // update data
        loadData(date, 0);
    }

    public void loadData(Date date, int duration) {
        // Only one load runs at a time; a newer date cancels the older task, so stale results
        // never land.
        cancelLoadTask();
        loadTask = new DataLoadTask(date, duration);
        loadTask.execute();
    }

    public final SpannableString formatSteps(float steps, String dayOfWeek) {
        SpannableString ss;
        int startStepIndex;
        int endStepIndex;
        // Steps are rounded first, so 0.4 counts as zero and 0.5 shows as "1".
        if (Math.round(steps) != 0) {
            // some steps
            String stepsString = String.format("%,d", Math.round(steps));
            ss = new SpannableString(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.avg_steps_by_day), dayOfWeek, stepsString));
            // The span is found by text search, so it covers the first match if the template text
            // also holds the number, and is skipped if there is none (-1).
            startStepIndex = ss.toString().indexOf(stepsString);
            endStepIndex = startStepIndex + stepsString.length();
        } else {
            // zero step
            String noStepsString = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.you_didnt_take_any_steps);
            ss = new SpannableString(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.avg_steps_by_day_no_steps), dayOfWeek, noStepsString));
            startStepIndex = ss.toString().indexOf(noStepsString);
            endStepIndex = startStepIndex + noStepsString.length();
        }
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
            if (startStepIndex >= 0 && endStepIndex <= ss.toString().length()) {
                ss.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color)), startStepIndex, endStepIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    public interface DateChangeListener {
        void onDateChanged(Date date);
    }

    /**
     * Load fitness data with async task
     */
    public class DataLoadTask extends AsyncTask<Void, Void, Boolean> {
        public Date date;
        public float distance;
        public float calories;
        public String dayName;
        public float steps;
        public int duration;

        public DataLoadTask(Date date, int duration) {
            this.date = date;
            this.duration = duration;
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // A false result makes onPostExecute skip all view updates.
            if (date == null) {
                return false;
            }
            // sum distance and calories of the selected day
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            distance = 0;
            calories = 0;
            // Distance and calories are summed over every sample for the selected day.
            for (SampleDay sampleDay : FitnessHelper.getInstance().getSampleDaysOfDay(c)) {
                distance += sampleDay.getDistance();
                calories += sampleDay.getCalories();
            }
            // update steps
            steps = 0;
            // Steps come from the day exactly seven days earlier, not from the selected day; this
            // backs the "avg steps by day" text.
            c.add(Calendar.DATE, -7);
            for (SampleDay sampleDay : FitnessHelper.getInstance().getSampleDaysOfDay(c)) {
                steps += sampleDay.getSteps();
            }
            // get dayofweek name
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            if (brand == FossilBrand.KATESPADE) {
                dayName = dateFormat.format(date).toLowerCase();
            } else {
                if (brand == FossilBrand.SKAGEN || brand == FossilBrand.PORTFOLIO) {
                    dateFormat = new SimpleDateFormat("EEE", Locale.getDefault());
                }
                dayName = dateFormat.format(date);
            }
            Log.d(TAG, "data info 0: " + distance + " - " + calories);
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // The field assignments at the end are skipped too, so the next animation starts from
            // the last shown values.
            if (!success || isDetached() || isRemoving()) {
                return;
            }
            tvAvgStepsByDate.setText(formatSteps(steps, dayName));
            int blurColor;
            // Distance is compared exactly, and calories after rounding, so a day with 0.4 kcal
            // still counts as empty.
            if ((distance == 0) && (Math.round(calories) == 0) && (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN)) {
                blurColor = PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_activity);
            } else {
                blurColor = PortfolioApp.getInstance().getResources().getColor(R.color.text_fitness_value_color);
            }

            if (duration != 0) {
                final int colorFinalChange = blurColor;
                final float distanceFinalChange = distance;
                final int calFinalChange = Math.round(calories);
                // The outer fields still hold the values shown before this load; the counters
                // animate from them.
                final float lastDistance = DailyHistoryActivityFragment.this.distance;
                final int lastCalories = Math.round(DailyHistoryActivityFragment.this.calories);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Animations of 200 ms or less run in full; longer ones are shortened by
                        // 200 ms, e.g. 500 becomes 300.
                        int durationDelay = duration <= 200 ? 0 : 200;
                        if (distanceUnit == MFUser.Unit.METRIC) {
                            // show unit as km
                            float lastVal = UnitConverter.millimetersToMeters(lastDistance);
                            float currentVal = UnitConverter.millimetersToMeters(distanceFinalChange);
                            CounterAnimator.animateFloat(lastVal, currentVal, 1, getOuterFragment().tvValue1, duration - durationDelay);
                        } else {
                            // show unit as mile
                            float lastVal = UnitConverter.metersToMiles(lastDistance);
                            float currentVal = UnitConverter.metersToMiles(distanceFinalChange);
                            CounterAnimator.animateFloat(lastVal, currentVal, 1, getOuterFragment().tvValue1, duration - durationDelay);
                        }
                        CounterAnimator.animateInt(lastCalories, calFinalChange, getOuterFragment().tvValue3, duration - durationDelay);
                        int blurColor = PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_activity);
                        CounterAnimator.animateTextColor(blurColor, colorFinalChange, getOuterFragment().tvValue1, duration - durationDelay);
                        CounterAnimator.animateTextColor(blurColor, colorFinalChange, getOuterFragment().tvValue3, duration - durationDelay);
                    }
                }, 100);
                // The bounce runs only when the previous values were both zero, e.g. on the first
                // load.
                if (lastDistance == 0 && lastCalories == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TranslateAnimation top = new TranslateAnimation(
                                    0, 0,
                                    0, -50);
                            // Four 150 ms steps start at 0, 150, 300 and 450 ms: up 50, down 50,
                            // up 20, down 20, about 600 ms in all.
                            long animDuration = 150;
                            top.setDuration(animDuration);

                            TranslateAnimation bottom = new TranslateAnimation(
                                    0, 0,
                                    0, 50);
                            bottom.setDuration(animDuration);
                            bottom.setStartOffset(animDuration);

                            TranslateAnimation top1 = new TranslateAnimation(
                                    0, 0,
                                    0, -20);
                            top1.setDuration(animDuration);
                            top1.setStartOffset(300);

                            TranslateAnimation bottom1 = new TranslateAnimation(
                                    0, 0,
                                    0, 20);
                            bottom1.setDuration(animDuration);
                            bottom1.setStartOffset(450);

                            // fillAfter keeps each offset, and the opposite moves cancel out, so
                            // the layout ends where it began.
                            top.setFillAfter(true);
                            top1.setFillAfter(true);
                            bottom.setFillAfter(true);
                            bottom1.setFillAfter(true);

                            AnimationSet animSet = new AnimationSet(true);
                            animSet.addAnimation(top);
                            animSet.addAnimation(bottom);
                            animSet.addAnimation(top1);
                            animSet.addAnimation(bottom1);

                            layoutRoot.startAnimation(animSet);
                        }
                    }, duration + 1000);
                }
            } else {
                tvValue1.setTextColor(blurColor);
                tvValue3.setTextColor(blurColor);
                if (distanceUnit == MFUser.Unit.METRIC) {
                    // show unit as km
                    float finalValue = UnitConverter.millimetersToMeters(distance);
                    tvValue1.setText(NumberFormatHelper.formatWithDecimals(finalValue, 1));
                } else {
                    // show unit as mile
                    float finalValue = UnitConverter.metersToMiles(distance);
                    tvValue1.setText(NumberFormatHelper.formatWithDecimals(finalValue, 1));
                }
                // Calories are shown with no decimals; distance is shown with one.
                tvValue3.setText(NumberFormatHelper.formatWithDecimals(calories, 0));
            }

            // Stored for the next load, whose animation starts from these values.
            DailyHistoryActivityFragment.this.distance = distance;
            DailyHistoryActivityFragment.this.calories = calories;
        }

        /**
         * Gives the delayed Runnable the outer fragment, whose views it reads when it runs.
         */
        final DailyHistoryActivityFragment getOuterFragment() {
            return DailyHistoryActivityFragment.this;
        }
    }
}

package com.portfolio.platform.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment;
import com.solrerio.WeekViewPagerFragment;
import com.solrerio.CounterAnimator;
import com.solrerio.DateHelper2;
import com.solrerio.NumberFormatHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.UnitConverter;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeeklyHistoryActivityFragment extends BaseFragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {

    public final static String TAG = WeeklyHistoryActivityFragment.class.getSimpleName();
    public static Boolean shouldAnimate = true;

    public AsyncTask<Void, Void, Void> loadTask;
    @BindView(R.id.tv_date_week_name)
    public TextView tvDateWeekName;
    @BindView(R.id.tv_date_week_info)
    public TextView tvDateWeekInfo;
    @BindView(R.id.tv_lb_lowest)
    public TextView tvLowestUnit;
    @BindView(R.id.tv_lb_average)
    public TextView tvAverageUnit;
    @BindView(R.id.tv_lb_highest)
    public TextView tvHighestUnit;
    @BindView(R.id.tv_value_lowest)
    public TextView tvLowestValue;
    @BindView(R.id.tv_value_average)
    public TextView tvAverageValue;
    @BindView(R.id.tv_value_highest)
    public TextView tvHighestValue;
    public View rootView;
    public int lowestSteps;
    public int averageSteps;
    public int highestSteps;
    public Date selectedDate;
    public MFUser.Unit unit;
    public WeekViewPagerFragment chartFragment;
    public BroadcastReceiver modeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts that carry this view-type flag are handled; any other value,
            // including a missing extra, is ignored.
            int flag = intent.getIntExtra("flag_view_type", -1);
            if (flag != 1996) {
                return;
            }
            Calendar date = Calendar.getInstance();
            date.set(Calendar.DATE, intent.getIntExtra("day", 0));
            date.set(Calendar.MONTH, intent.getIntExtra("month", 0));
            date.set(Calendar.YEAR, intent.getIntExtra("year", 0));

            int delta = intent.getIntExtra("delta", 0);
            date.add(Calendar.DATE, delta);

            // A date outside the shown week is ignored, so only changes within the current week
            // update this fragment.
            if (!DateHelper2.isSameWeek(getSelectedDate(), date.getTime())) {
                return;
            }
            boolean isGeneralMode = intent.getBooleanExtra("is_general_mode", true);
            selectedDate = date.getTime();
            if (intent.getBooleanExtra("flag_clean", false)) {
                // The clean flag shows the week header and forces all three values to 0. The load
                // started here can still overwrite those zeros when it completes.
                updateWeeklyUIFor(getSelectedDate(), false);
                tvLowestValue.setText("0");
                tvAverageValue.setText("0");
                tvHighestValue.setText("0");
            } else if (isGeneralMode) {
                boolean playTextViewAnimation = intent.getBooleanExtra("playTextViewAnimation", false);
                updateWeeklyUIFor(getSelectedDate(), playTextViewAnimation);
            } else {
                updateDetailMode(getSelectedDate());
            }
        }
    };
    public BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int sourceFragment = intent.getIntExtra("pageIndex", -1);
            // Only page index 2 is routed to onPageSelected, which does nothing here.
            if (sourceFragment != 2) {
                return;
            }
            WeeklyHistoryActivityFragment.this.onPageSelected();
        }
    };

    public static WeeklyHistoryActivityFragment newInstance(final DailyHistoryActivityFragment.DateChangeListener callback) {
        WeeklyHistoryActivityFragment fragment = new WeeklyHistoryActivityFragment();
        Bundle args = new Bundle();
        // The callback argument is neither stored nor passed on, and the arguments bundle stays
        // empty.
        fragment.setArguments(args);
        return fragment;
    }

    public final void updateWeeklyUIFor(Date date, boolean playTextViewAnimation) {
        Date now = new Date();
        if (DateHelper2.isSameWeek(now, date)) {
            ResourceHelper.setText(tvDateWeekName, R.string.this_week);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd");
            Calendar cal = Calendar.getInstance(Locale.US);
            cal.setTime(date);
            cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
            String startDate = simpleDateFormat.format(cal.getTime());
            String endDate = simpleDateFormat.format(DateHelper2.addDays(cal.getTime(), 6));
            // The year is appended when the selected date lies in an earlier year than now.
            // getYear counts from 1900, hence the added 1900.
            if (date.getYear() < new Date().getYear()) {
                endDate += ", " + (date.getYear() + 1900);
            }
            // The Skagen brand shows a week-number label in place of the date range.
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
                String weekNumber = DateHelper2.formatWeek(cal.getTime());
                tvDateWeekName.setText(weekNumber);
            } else {
                tvDateWeekName.setText(startDate.toUpperCase() + " - " + endDate.toUpperCase());
            }
        }
        ResourceHelper.setText(tvLowestUnit, R.string.lowest);
        ResourceHelper.setText(tvAverageUnit, R.string.average);
        ResourceHelper.setText(tvHighestUnit, R.string.highest);

        cancelLoadTask();
        loadTask = new AsyncTask<Void, Void, Void>() {
            List<SampleDay> currentWeekSamples;
            List<SampleDay> previousWeekSamples;
            int currentWeekAverage = 0;
            int lastWeekAverage = 0;

            @Override
            public Void doInBackground(Void... params) {
                // Both loads use the date captured by this task; cancelLoadTask above only
                // requests cancellation, so a cancelled task can still write the step fields
                // before it stops.
                currentWeekSamples = fetchCurrentWeekSamples(date);
                previousWeekSamples = fetchPreviousWeekSamples(date);

                double currentWeekHighestSteps = 0;
                double currentWeekLowestSteps = 0;
                if (currentWeekSamples != null && currentWeekSamples.size() > 0) {
                    double totalSteps = 0;
                    double min = Double.MAX_VALUE;
                    // Double.MIN_VALUE is the smallest positive double, not the most negative, so
                    // it works as a starting maximum only because days with zero or fewer steps
                    // are skipped.
                    double max = Double.MIN_VALUE;
                    int totalValidDays = 0;
                    for (SampleDay day : currentWeekSamples) {
                        double steps = day.getSteps();
                        // Days with no steps count toward neither the lowest value nor the
                        // average, so a week with steps of 0, 4000 and 6000 shows lowest 4000 and
                        // average 5000.
                        if (steps > 0) {
                            if (steps > max) {
                                max = steps;
                            }

                            if (steps < min) {
                                min = steps;
                            }
                            totalValidDays++;
                            totalSteps += steps;
                        }
                    }
                    // Forcing the divisor to 1 keeps a week whose days all have zero steps from
                    // dividing by zero; totalSteps is then 0, so the average stays 0.
                    if (totalValidDays == 0) {
                        totalValidDays = 1;
                    }
                    // These resets turn the untouched sentinels into 0 when no day had steps, so
                    // the labels show 0 rather than a huge or tiny double.
                    if (max == Double.MIN_VALUE) {
                        max = 0;
                    }
                    if (min == Double.MAX_VALUE) {
                        min = 0;
                    }
                    currentWeekHighestSteps = max;
                    currentWeekLowestSteps = min;
                    currentWeekAverage = NumberFormatHelper.divideAndRound(totalSteps, totalValidDays);
                }
                // The step fields are written on the background thread and read in onPostExecute
                // and in the delayed animation runnable.
                highestSteps = (int) currentWeekHighestSteps;
                averageSteps = currentWeekAverage;
                lowestSteps = (int) currentWeekLowestSteps;
                if (previousWeekSamples != null && previousWeekSamples.size() > 0) {
                    double totalSteps = 0;
                    int totalValidDays = 0;
                    for (SampleDay day : previousWeekSamples) {
                        double steps = day.getSteps();
                        // Last week's average also counts only days with steps, so both averages
                        // compare on the same basis.
                        if (steps > 0) {
                            totalSteps += steps;
                            totalValidDays++;
                        }
                    }
                    if (totalValidDays == 0) {
                        totalValidDays = 1;
                    }
                    lastWeekAverage = NumberFormatHelper.divideAndRound(totalSteps, totalValidDays);
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                if (!playTextViewAnimation) {
                    tvLowestValue.setText(NumberFormatHelper.formatFloat(lowestSteps));
                    tvAverageValue.setText(NumberFormatHelper.formatFloat(averageSteps));
                    tvHighestValue.setText(NumberFormatHelper.formatFloat(highestSteps));
                } else {
                    // shouldAnimate is static, so the count-up animation plays once per process
                    // across all instances. After that, animated requests set the three values
                    // directly.
                    if (shouldAnimate) {
                        shouldAnimate = false;
                        // The 100 ms delay starts the count-up slightly after the results arrive.
                        // The runnable reads the step fields when it runs, not when it is posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CounterAnimator.animateCount(0, lowestSteps, tvLowestValue, 500);
                                CounterAnimator.animateCount(0, averageSteps, tvAverageValue, 500);
                                CounterAnimator.animateCount(0, highestSteps, tvHighestValue, 500);
                            }
                        }, 100);

                    } else {
                        tvLowestValue.setText(NumberFormatHelper.formatFloat(lowestSteps));
                        tvAverageValue.setText(NumberFormatHelper.formatFloat(averageSteps));
                        tvHighestValue.setText(NumberFormatHelper.formatFloat(highestSteps));
                    }
                }
                FossilBrand brand = PortfolioApp.getInstance().getBrand();
                if (brand == FossilBrand.SKAGEN) {
                    int colorDark = PortfolioApp.getInstance().getResources().getColor(R.color.week_view_has_data_text_view_color);
                    if (lowestSteps == 0 && averageSteps == 0 && highestSteps == 0) {
                        colorDark = PortfolioApp.getInstance().getResources().getColor(R.color.week_view_no_data_text_view_color);
                    }
                    // update color
                    tvLowestValue.setTextColor(colorDark);
                    tvAverageValue.setTextColor(colorDark);
                    tvHighestValue.setTextColor(colorDark);

                }
                // A zero current average means no day this week had steps, so the comparison text
                // is replaced by the no-data message whatever last week holds.
                if (currentWeekAverage == 0) {
                    if (brand == FossilBrand.EA) {
                        tvDateWeekInfo.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color));
                    }
                    ResourceHelper.setText(tvDateWeekInfo, R.string.sync_no_data);
                } else {
                    if (brand == FossilBrand.EA) {
                        String tvWeekDateInfoContent = null;
                        tvDateWeekInfo.setTextColor(Color.WHITE);
                        int delta = 0;
                        String value = null;
                        String valueType = null;
                        // delta picks the message: 0 when this week's average is lower, 1 when
                        // higher, 2 when equal. For 6000 against 8000 the value is 2000 and case 0
                        // applies.
                        if (currentWeekAverage < lastWeekAverage) {
                            value = NumberFormatHelper.formatFloat(Math.abs(currentWeekAverage - lastWeekAverage));
                            valueType = getLocalizedStringFor(R.string.less_than);
                            delta = 0;
                        } else if (currentWeekAverage > lastWeekAverage) {
                            value = NumberFormatHelper.formatFloat(Math.abs(currentWeekAverage - lastWeekAverage));
                            valueType = getLocalizedStringFor(R.string.more_than);
                            delta = 1;
                        } else {
                            value = NumberFormatHelper.formatFloat(currentWeekAverage);
                            valueType = getLocalizedStringFor(R.string.such_as);
                            delta = 2;
                        }
                        // This first format is overwritten by every branch of the switch below,
                        // since delta is always 0, 1 or 2.
                        tvWeekDateInfoContent = String.format(getLocalizedStringFor(R.string.step_delta), value, valueType, getLocalizedStringFor(R.string.last_week).toLowerCase());
                        switch (delta) {
                            case 0:
                                tvWeekDateInfoContent = String.format(getLocalizedStringFor(R.string.step_delta_less_than_last_week), value);
                                break;
                            case 1:
                                tvWeekDateInfoContent = String.format(getLocalizedStringFor(R.string.step_delta_more_than_last_week), value);
                                break;
                            case 2:
                                // The equal case formats with the last_month string, while the
                                // branch for the other brands uses last_week.
                                tvWeekDateInfoContent = String.format(getLocalizedStringFor(R.string.step_delta), value, valueType, getLocalizedStringFor(R.string.last_month).toLowerCase());
                                break;
                        }
                        SpannableString spannableString = new SpannableString(tvWeekDateInfoContent);
                        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                            // indexOf finds the first occurrence of the number text, so the colour
                            // goes on the first matching run in the localized sentence. The bound
                            // check skips colouring when the number reaches the final character.
                            int index = tvWeekDateInfoContent.indexOf(value);
                            if (index >= 0 && index + value.length() <= spannableString.toString().length() - 1) {
                                spannableString.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color)), index, index + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tvDateWeekInfo.setText(spannableString);
                    } else {
                        // This branch shows a plain string with no colouring. The "more than" text
                        // is built first and is replaced when the average dropped or when the two
                        // averages are equal.
                        String tvWeekDateInfoContent = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.step_delta_more_than_last_week), String.valueOf(Math.abs(currentWeekAverage - lastWeekAverage)));
                        if (currentWeekAverage < lastWeekAverage) {
                            tvWeekDateInfoContent = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.step_delta_less_than_last_week), String.valueOf(Math.abs(currentWeekAverage - lastWeekAverage)));
                        }
                        if (currentWeekAverage != lastWeekAverage) {
                            tvDateWeekInfo.setText(tvWeekDateInfoContent);
                        } else {
                            tvWeekDateInfoContent = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.step_delta), String.valueOf(currentWeekAverage), ResourceHelper.getString(PortfolioApp.getInstance(), R.string.such_as), ResourceHelper.getString(PortfolioApp.getInstance(), R.string.last_week).toLowerCase());
                            tvDateWeekInfo.setText(tvWeekDateInfoContent);
                        }
                    }
                }
            }
        };
        loadTask.execute();
    }

    public final String getLocalizedStringFor(int id) {
        return ResourceHelper.getString(PortfolioApp.getInstance(), id);
    }

    public final void updateDetailMode(Date date) {
        MFLogger.d(TAG, "updateWeeklyUIDetailMode: Get activity sampleday from db");
        cancelLoadTask();
        loadTask = new AsyncTask<Void, Void, Void>() {
            List<SampleDay> sampleDay;
            int steps = 0;
            // 10000 is the goal shown if no sample for the day supplies one.
            int stepGoal = 10000;
            float distance = 0;
            float calories = 0;
            Calendar calendar;

            @Override
            public Void doInBackground(Void... params) {
                Calendar today = Calendar.getInstance();
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                // For today or a later date, only the current goal is read and the totals stay 0,
                // so today's detail shows zero distance, steps and calories.
                if (DateHelper2.isSameDayOrAfter(date, today.getTime())) {
                    stepGoal = FitnessHelper.getInstance().getCurrentStepGoal();
                } else {
                    sampleDay = FitnessHelper.getInstance().getSampleDaysOfDay(calendar);
                    // The goal of the last sample in the list wins, while steps, distance and
                    // calories are summed across all samples of the day.
                    for (int index = 0; index < sampleDay.size(); index++) {
                        stepGoal = sampleDay.get(index).getStepGoal();
                        steps += sampleDay.get(index).getSteps();
                        distance += sampleDay.get(index).getDistance();
                        calories += sampleDay.get(index).getCalories();

                    }
                }

                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                if (unit == MFUser.Unit.METRIC) {
                    tvLowestUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.kilometers));
                } else {
                    tvLowestUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.miles));
                }
                tvAverageUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.steps));
                tvHighestUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.calories));
                if (unit == MFUser.Unit.METRIC) {
                    // The metric branch converts with millimetersToMeters and the imperial branch
                    // with metersToMiles, so the two branches treat the stored distance in
                    // different units. Each is shown with one decimal.
                    tvLowestValue.setText(NumberFormatHelper.formatWithDecimals(UnitConverter.millimetersToMeters(distance), 1));

                } else {
                    tvLowestValue.setText(NumberFormatHelper.formatWithDecimals(UnitConverter.metersToMiles(distance), 1));
                }
                tvAverageValue.setText(NumberFormatHelper.formatFloat(steps));
                tvHighestValue.setText(NumberFormatHelper.formatWithDecimals(calories, 0));
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.EA) {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd");
                    String dayDetail = sdf.format(calendar.getTime());
                    // substring(0, 3) assumes the localized day name has at least three characters
                    // and throws if it is shorter.
                    String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()).substring(0, 3);
                    tvDateWeekName.setText(dayName + ", " + dayDetail);
                    tvDateWeekInfo.setText(String.format(getString(R.string.goal_of_day), NumberFormatHelper.formatFloat(stepGoal)));
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd");
                    String dayDetail = sdf.format(calendar.getTime());
                    String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()).substring(0, 3);
                    tvDateWeekName.setText(dayName + ", " + dayDetail);
                    String stepGoalString = NumberFormatHelper.formatFloat(stepGoal);
                    SpannableString stepGoalSpannable = new SpannableString(String.format(getString(R.string.goal_of_day), stepGoalString));
                    int stepGoalIndex = stepGoalSpannable.toString().indexOf(stepGoalString);
                    int stepGoalIndexEnd = stepGoalIndex + stepGoalString.length();
                    // The goal number is coloured only when it is found and ends before the last
                    // character of the sentence.
                    if (stepGoalIndex >= 0 && stepGoalIndexEnd <= stepGoalSpannable.toString().length() - 1) {
                        stepGoalSpannable.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color)), stepGoalIndex, stepGoalIndexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvDateWeekInfo.setTextColor(Color.WHITE);
                    tvDateWeekInfo.setText(stepGoalSpannable);
                }
            }
        };
        loadTask.execute();

    }

    /**
     * Loads the samples of the week that contains the given date.
     */
    public final List<SampleDay> fetchCurrentWeekSamples(Date date) {
        // Locale.US makes the week start on Sunday, whatever the device locale, so the range
        // matches the header built in updateWeeklyUIFor.
        Calendar now = Calendar.getInstance(Locale.US);
        Calendar startRangeDate = (Calendar) now.clone();
        startRangeDate.setTime(date);
        // Setting DAY_OF_WEEK moves the date back to the first day of its week, keeping the time
        // of day of the given date.
        startRangeDate.set(Calendar.DAY_OF_WEEK, startRangeDate.getFirstDayOfWeek());
        Calendar endRangeDate = (Calendar) startRangeDate.clone();
        endRangeDate.add(Calendar.DATE, 7);
        // For the week that contains today, the range ends at the same time tomorrow instead of
        // seven days after the start, so later days of the week are not queried.
        if (DateHelper2.isSameDayOrAfter(endRangeDate.getTime(), now.getTime())) {
            now.add(Calendar.DATE, 1);
            endRangeDate = now;
        }
        return FitnessHelper.getInstance().getSampleDaysInRange(startRangeDate, endRangeDate);
    }

    public final List<SampleDay> fetchPreviousWeekSamples(Date date) {
        Calendar startRangeDate = Calendar.getInstance(Locale.US);
        startRangeDate.setTime(date);
        // Stepping back seven days before moving to the first day of the week gives the whole
        // prior week. The range then runs seven days from that start.
        startRangeDate.add(Calendar.DATE, -7);
        startRangeDate.set(Calendar.DAY_OF_WEEK, startRangeDate.getFirstDayOfWeek());
        Calendar endRangeDate = (Calendar) startRangeDate.clone();
        endRangeDate.add(Calendar.DATE, 7);
        return FitnessHelper.getInstance().getSampleDaysInRange(startRangeDate, endRangeDate);
    }

    public void onPageSelected() {
    }

    @Override
    public void onDateChanged(Date date, Bundle callingPositions) {
        this.selectedDate = date;
        // This always asks for the weekly summary without the count-up animation.
        updateForDate(date, true);
    }

    public final void updateForDate(Date date, boolean playTextViewAnimation) {
        // The flag here chooses weekly mode over day detail; updateWeeklyUIFor is still called
        // without animation.
        if (playTextViewAnimation) {
            updateWeeklyUIFor(date, false);
        } else {
            updateDetailMode(date);
        }
    }

    public Date getSelectedDate() {
        return this.selectedDate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Receivers are registered in onAttach and removed in onDetach, so a fragment that stays
        // attached keeps getting broadcasts while its view is gone.
        LocalBroadcastManager.getInstance(context).registerReceiver(modeChangeReceiver, new IntentFilter("action.change.mode.graph.activity"));
        LocalBroadcastManager.getInstance(context).registerReceiver(pageChangeReceiver, new IntentFilter("action.activity.page.changed"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_weekly_history, container, false);
        ButterKnife.bind(this, rootView);
        // A retained instance keeps its fields, including selectedDate and loadTask, across
        // configuration changes while its views are inflated and bound again.
        setRetainInstance(true);
        initChartFragment();
        return rootView;
    }

    public final void initChartFragment() {
        // The chart is replaced, not added, into its holder, so calling this again through
        // resetChartFragment leaves only one chart child.
        chartFragment = WeekViewPagerFragment.newInstance(this, 192);
        FragmentManager chartFragmentManager = getChildFragmentManager();
        FragmentTransaction chartTransaction = chartFragmentManager.beginTransaction();
        chartTransaction.replace(R.id.weekly_activity_history_holder, chartFragment);
        chartTransaction.commit();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reflection on the private field ties this to the support library's Fragment internals.
        // If the field is renamed, detaching throws a RuntimeException.
        try {
            // Drop the support library's child fragment manager so it is recreated on the next attach
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Pending loads are cancelled before the receivers go away so no new UI update starts
        // after detach.
        cancelLoadTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(modeChangeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume falls back to the current date. Later resumes keep the date last
        // chosen, because the instance is retained.
        if (this.selectedDate == null) {
            selectedDate = new Date();
        }
        MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
        // Imperial units are used when there is no current user.
        unit = user != null ? user.getUserUnitsDistance() : MFUser.Unit.IMPERIAL;
        onDateChanged(selectedDate, null);
    }

    public void resetChartFragment() {
        initChartFragment();
    }

    public final void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }
}

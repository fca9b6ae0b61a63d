package com.portfolio.platform.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment;
import com.solrerio.CounterAnimator;
import com.solrerio.DateHelper2;
import android.support.v4.app.FragmentTransaction;
import android.text.Spanned;
import com.solrerio.MonthViewPagerFragment;
import com.solrerio.NumberFormatHelper;
import com.solrerio.PickerDataHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.UnitConverter;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows month statistics (goal-met percent, average steps, best streak) or one day's totals in the
 * same text views. Content is driven by local broadcasts and by date changes from the month pager
 * child.
 */
public class MonthlyHistoryActivityFragment extends BaseFragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {
    public static final String TAG = MonthlyHistoryActivityFragment.class.getSimpleName();
    public int averageSteps;
    public float goalMetPercent;
    public MonthViewPagerFragment mChartFragment;
    public AsyncTask<Void, Void, Void> mLoadTask;
    // Values of the current month, restored once the pager has gone through all pages
    public int pendingAverageSteps;
    public int pendingBestStreak;
    /**
     * -1 means no pager sweep is in progress. A value of 0 or more counts the date changes seen
     * since resetToFirstPage.
     */
    public int pendingIndex = -1;
    public float pendingGoalMetPercent;
    public int bestStreak;
    public MFUser.Unit distanceUnit;
    public Date selectedDate;
    public View rootView;
    @BindView(R.id.textViewUnitColumn2)
    public TextView tvAvgStepsUnit;
    @BindView(R.id.textViewValueColumn2)
    public TextView tvAvgStepsValue;
    @BindView(R.id.textViewUnitColumn3)
    public TextView tvBestStreakUnit;
    @BindView(R.id.textViewValueColumn3)
    public TextView tvBestStreakValue;
    @BindView(R.id.textViewUnitColumn1)
    public TextView tvGoalMetUnit;
    @BindView(R.id.textViewValueColumn1)
    public TextView tvGoalMetValue;
    @BindView(R.id.tv_month_delta_steps)
    public TextView tvMonthDeltaSteps;
    @BindView(R.id.tv_month_name)
    public TextView tvMonthName;
    /**
     * Both receivers are registered in onAttach and unregistered in onDetach, so they only fire
     * while the fragment is attached.
     */
    public BroadcastReceiver dataReceiver = new DataReceiver();
    public BroadcastReceiver pageReceiver = new PageReceiver();

    /**
     * Handles mode and data changes for the activity graph. Intents whose flag_view_type is not
     * 1997 are ignored.
     */
    class DataReceiver extends BroadcastReceiver {
        DataReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR. The delta is added only
            // after all three are set, so it rolls across month and year ends; day 31 plus 1
            // becomes day 1 of the next month.
            if (intent.getIntExtra("flag_view_type", -1) == 1997) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(5, intent.getIntExtra("day", 0));
                calendar.set(2, intent.getIntExtra("month", 0));
                calendar.set(1, intent.getIntExtra("year", 0));
                calendar.add(5, intent.getIntExtra("delta", 0));
                MonthlyHistoryActivityFragment.this.selectedDate = calendar.getTime();
                boolean isGeneralMode = intent.getBooleanExtra("is_general_mode", false);
                // When this extra is absent it counts as true, so the month figures are
                // overwritten with the extras, or with 0 where those are absent too.
                if (intent.getBooleanExtra("forcegettingfromdatabase", true)) {
                    MonthlyHistoryActivityFragment.this.goalMetPercent = intent.getFloatExtra("monthpercentgoalmet", 0.0f);
                    MonthlyHistoryActivityFragment.this.averageSteps = intent.getIntExtra("monthaveragesteps", 0);
                    MonthlyHistoryActivityFragment.this.bestStreak = intent.getIntExtra("monthbeststreak", 0);
                    // Remembers the current month's figures so they can be restored after a pager
                    // sweep through past months.
                    if (DateHelper2.isCurrentMonth(MonthlyHistoryActivityFragment.this.selectedDate)) {
                        MonthlyHistoryActivityFragment.this.pendingGoalMetPercent = MonthlyHistoryActivityFragment.this.goalMetPercent;
                        MonthlyHistoryActivityFragment.this.pendingAverageSteps = MonthlyHistoryActivityFragment.this.averageSteps;
                        MonthlyHistoryActivityFragment.this.pendingBestStreak = MonthlyHistoryActivityFragment.this.bestStreak;
                    }
                }
                // The zeros are shown at once. The non-animated month task then writes the field
                // values over them when it finishes.
                if (intent.getBooleanExtra("flag_clean", false)) {
                    MonthlyHistoryActivityFragment.this.loadMonthData(MonthlyHistoryActivityFragment.this.selectedDate, false);
                    MonthlyHistoryActivityFragment.this.tvGoalMetValue.setText("0%");
                    MonthlyHistoryActivityFragment.this.tvAvgStepsValue.setText("0");
                    MonthlyHistoryActivityFragment.this.tvBestStreakValue.setText("0");
                } else if (isGeneralMode) {
                    MonthlyHistoryActivityFragment.this.loadMonthData(MonthlyHistoryActivityFragment.this.selectedDate, intent.getBooleanExtra("playTextViewAnimation", false));
                } else {
                    MonthlyHistoryActivityFragment.this.loadDayData(MonthlyHistoryActivityFragment.this.selectedDate);
                }
                String logTag = MonthlyHistoryActivityFragment.TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("data: ");
                stringBuilder.append(String.valueOf(MonthlyHistoryActivityFragment.this.goalMetPercent));
                stringBuilder.append("-");
                stringBuilder.append(String.valueOf(MonthlyHistoryActivityFragment.this.averageSteps));
                stringBuilder.append("-");
                stringBuilder.append(String.valueOf(MonthlyHistoryActivityFragment.this.bestStreak));
                Log.d(logTag, stringBuilder.toString());
            }
        }
    }

    class PageReceiver extends BroadcastReceiver {
        PageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only page index 3 reaches onPageSelected, and that method does nothing here.
            if (intent.getIntExtra("pageIndex", -1) == 3) {
                MonthlyHistoryActivityFragment.this.onPageSelected();
            }
        }
    }

    /**
     * Counts each month value up from 0 over 500 ms. The DIESEL brand uses the plain percent and
     * streak variants.
     */
    class StatsAnimationRunnable implements Runnable {
        StatsAnimationRunnable() {
        }

        @Override
        public void run() {
            // The goal-met view is tagged before its animation starts.
            MonthlyHistoryActivityFragment.this.tvGoalMetValue.setTag("is_general_mode");
            CounterAnimator.animateSteps(0, MonthlyHistoryActivityFragment.this.averageSteps, MonthlyHistoryActivityFragment.this.tvAvgStepsValue, 500);
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.DIESEL) {
                CounterAnimator.animatePercent(0, Math.round(MonthlyHistoryActivityFragment.this.goalMetPercent), MonthlyHistoryActivityFragment.this.tvGoalMetValue, 500);
                CounterAnimator.animateStreak(0, MonthlyHistoryActivityFragment.this.bestStreak, MonthlyHistoryActivityFragment.this.tvBestStreakValue, 500);
                return;
            }
            CounterAnimator.animatePlainPercent(0, Math.round(MonthlyHistoryActivityFragment.this.goalMetPercent), MonthlyHistoryActivityFragment.this.tvGoalMetValue, 500);
            CounterAnimator.animatePlainStreak(0, MonthlyHistoryActivityFragment.this.bestStreak, MonthlyHistoryActivityFragment.this.tvBestStreakValue, 500);
        }
    }

    /**
     * Sums the SampleDay entries for one day and shows them in the month views. The goal-met slot
     * shows distance, average steps shows total steps, and best streak shows calories.
     */
    class LoadDayTask extends AsyncTask<Void, Void, Void> {
        public Calendar calendar;
        public int stepGoal;
        public int totalSteps;
        public float totalCalories;
        public float totalDistance;
        private final Date date;

        LoadDayTask(Date date) {
            this.date = date;
        }

        @Override
        public Void doInBackground(Void... voids) {
            this.calendar = Calendar.getInstance();
            this.calendar.setTime(this.date);
            List<SampleDay> sampleDays = FitnessHelper.getInstance().getSampleDaysOfDay(this.calendar);
            this.totalSteps = 0;
            this.totalDistance = 0.0f;
            this.totalCalories = 0.0f;
            for (int i = 0; i < sampleDays.size(); i++) {
                this.totalSteps = (int) (((double) this.totalSteps) + sampleDays.get(i).getSteps());
                this.totalDistance = (float) (((double) this.totalDistance) + sampleDays.get(i).getDistance());
                this.totalCalories = (float) (((double) this.totalCalories) + sampleDays.get(i).getCalories());
                // The loop keeps overwriting the goal, so the last entry's goal wins. With an
                // empty list it stays 0 and the no-steps message is shown.
                this.stepGoal = sampleDays.get(i).getStepGoal();
            }
            // Clears the list returned by FitnessHelper after summing. Callers must not expect
            // that list to stay filled.
            sampleDays.clear();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Distance is formatted with one decimal, in kilometres for METRIC and in miles for
            // everything else.
            if (MonthlyHistoryActivityFragment.this.distanceUnit == MFUser.Unit.METRIC) {
                MonthlyHistoryActivityFragment.this.tvGoalMetUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.kilometers));
            } else {
                MonthlyHistoryActivityFragment.this.tvGoalMetUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.miles));
            }
            MonthlyHistoryActivityFragment.this.tvAvgStepsUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.steps));
            MonthlyHistoryActivityFragment.this.tvBestStreakUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.calories));
            if (MonthlyHistoryActivityFragment.this.distanceUnit == MFUser.Unit.METRIC) {
                MonthlyHistoryActivityFragment.this.tvGoalMetValue.setText(NumberFormatHelper.formatWithDecimals(UnitConverter.millimetersToMeters(this.totalDistance), 1));
            } else {
                MonthlyHistoryActivityFragment.this.tvGoalMetValue.setText(NumberFormatHelper.formatWithDecimals(UnitConverter.metersToMiles(this.totalDistance), 1));
            }
            MonthlyHistoryActivityFragment.this.tvAvgStepsValue.setText(NumberFormatHelper.formatFloat((float) this.totalSteps));
            MonthlyHistoryActivityFragment.this.tvBestStreakValue.setText(NumberFormatHelper.formatWithDecimals(this.totalCalories, 0));
            String dateText = DateHelper2.formatDayDate(this.calendar.getTime());
            FossilBrand brand = PortfolioApp.getInstance().getBrand();
            if (brand == FossilBrand.AX) {
                dateText = dateText.toUpperCase();
            }
            MonthlyHistoryActivityFragment.this.tvMonthName.setText(dateText);
            // A zero goal is read as no data for the day, and the method returns before any goal
            // text is built.
            if (this.stepGoal == 0) {
                if (brand == FossilBrand.EA) {
                    MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color));
                }
                MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.you_didnt_take_any_steps));
                return;
            }
            String goalText = NumberFormatHelper.formatFloat((float) this.stepGoal);
            SpannableString spannableString = new SpannableString(String.format(MonthlyHistoryActivityFragment.this.getString(R.string.goal_of_day), new Object[]{goalText}));
            if (brand == FossilBrand.EA) {
                MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setTextColor(Color.WHITE);
                // Highlight the goal value inside the message
                int indexOf = spannableString.toString().indexOf(goalText);
                int length = goalText.length() + indexOf;
                // The span is applied only when the goal text is found and ends before the last
                // character. If it ends the message, no highlight is added.
                if (indexOf >= 0 && length <= spannableString.toString().length() - 1) {
                    spannableString.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color)), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setText(spannableString);
        }
    }

    /**
     * Works out the previous month's average per active day, then shows the fragment's own month
     * figures and a comparison line against that average.
     */
    class LoadMonthTask extends AsyncTask<Void, Void, Void> {
        // Average steps per active day of the previous month
        public int averageSteps;
        private final Date date;
        private final boolean animate;

        LoadMonthTask(Date date, boolean animate) {
            this.date = date;
            this.animate = animate;
        }

        @Override
        public Void doInBackground(Void... voids) {
            List<SampleDay> sampleDays = new ArrayList<>();
            Calendar previousMonth = Calendar.getInstance();
            previousMonth.setTime(this.date);
            // Steps back one calendar month from the given date. The range then runs from day 1 of
            // that month up to the day after its last day.
            previousMonth.add(2, -1);
            Calendar monthStart = (Calendar) previousMonth.clone();
            monthStart.set(5, 1);
            Calendar monthEnd = (Calendar) previousMonth.clone();
            // One past the actual maximum rolls into day 1 of the next month. For example, in a
            // 30-day month, day 31 becomes day 1 of the following month, so the whole month is
            // covered whatever its length.
            monthEnd.set(5, previousMonth.getActualMaximum(5) + 1);
            List<SampleDay> monthDays = FitnessHelper.getInstance().getSampleDaysInRange(monthStart, monthEnd);
            // A null result from the range query is treated as an empty month.
            if (monthDays != null) {
                sampleDays.addAll(monthDays);
            }
            int activeDays = 0;
            this.averageSteps = 0;
            double totalSteps = 0.0d;
            for (SampleDay day : sampleDays) {
                double steps = day.getSteps();
                totalSteps += steps;
                // Days with zero steps are left out of the divisor. For example, 9000 steps over 3
                // active days in a 30-day month gives 3000, not 300.
                if (steps > 0.0d) {
                    activeDays++;
                }
            }
            double dayCount = (double) activeDays;
            // If no day had steps and the total is 0, this is 0.0/0.0, which is NaN, and the int
            // cast of NaN yields 0.
            this.averageSteps = (int) (totalSteps / dayCount);
            sampleDays.clear();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            MonthlyHistoryActivityFragment.this.tvGoalMetUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.goals_met));
            MonthlyHistoryActivityFragment.this.tvAvgStepsUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.average));
            MonthlyHistoryActivityFragment.this.tvBestStreakUnit.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.best_streak));
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                // ITALIC is applied on top of each view's current typeface for
                // DIESEL.
                MonthlyHistoryActivityFragment.this.tvGoalMetUnit.setTypeface(MonthlyHistoryActivityFragment.this.tvGoalMetUnit.getTypeface(), Typeface.ITALIC);
                MonthlyHistoryActivityFragment.this.tvAvgStepsUnit.setTypeface(MonthlyHistoryActivityFragment.this.tvAvgStepsUnit.getTypeface(), Typeface.ITALIC);
                MonthlyHistoryActivityFragment.this.tvBestStreakUnit.setTypeface(MonthlyHistoryActivityFragment.this.tvBestStreakUnit.getTypeface(), Typeface.ITALIC);
            }
            // The streak number and its pattern suffix are joined before any brand formatting is
            // applied.
            String bestStreakText = String.valueOf(MonthlyHistoryActivityFragment.this.bestStreak).concat(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.best_streak_pattern));
            String percentPattern = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.percentage_pattern);
            if (!this.animate) {
                MonthlyHistoryActivityFragment.this.tvAvgStepsValue.setText(NumberFormatHelper.formatFloat((float) MonthlyHistoryActivityFragment.this.averageSteps));
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.DIESEL) {
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
                        MonthlyHistoryActivityFragment.this.tvGoalMetValue.setText(String.format(percentPattern, new Object[]{Integer.valueOf(Math.round(MonthlyHistoryActivityFragment.this.goalMetPercent))}));
                    } else {
                        MonthlyHistoryActivityFragment.this.tvGoalMetValue.setText(PickerDataHelper.createLastLetterSpan(String.format(percentPattern, new Object[]{Integer.valueOf(Math.round(MonthlyHistoryActivityFragment.this.goalMetPercent))})));
                    }
                    MonthlyHistoryActivityFragment.this.tvBestStreakValue.setText(PickerDataHelper.createLastLetterSpan(bestStreakText));
                } else {
                    MonthlyHistoryActivityFragment.this.tvGoalMetValue.setText(String.format(percentPattern, new Object[]{Integer.valueOf(Math.round(MonthlyHistoryActivityFragment.this.goalMetPercent))}));
                    MonthlyHistoryActivityFragment.this.tvBestStreakValue.setText(bestStreakText);
                }
            } else {
                // The 100 ms delay lets the unit labels set above draw before the counters start.
                // Values then come from the fields at run time, not at post time.
                new Handler().postDelayed(new StatsAnimationRunnable(), 100L);
            }
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
                int color = PortfolioApp.getInstance().getResources().getColor(R.color.week_view_has_data_text_view_color);
                // Uses the no-data colour only when the rounded percent, the average and the
                // streak are all zero.
                if (!(Math.round(MonthlyHistoryActivityFragment.this.goalMetPercent) != 0 || MonthlyHistoryActivityFragment.this.averageSteps != 0 || MonthlyHistoryActivityFragment.this.bestStreak != 0)) {
                    color = PortfolioApp.getInstance().getResources().getColor(R.color.week_view_no_data_text_view_color);
                }
                MonthlyHistoryActivityFragment.this.tvGoalMetValue.setTextColor(color);
                MonthlyHistoryActivityFragment.this.tvAvgStepsValue.setTextColor(color);
                MonthlyHistoryActivityFragment.this.tvBestStreakValue.setTextColor(color);
            }
            // The fragment's averageSteps is the displayed month. this.averageSteps is the task's
            // previous-month result. A zero current average shows the no-data text instead of a
            // comparison.
            if (MonthlyHistoryActivityFragment.this.averageSteps == 0) {
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                    MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color));
                }
                MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setText(MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.sync_no_data));
            } else if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                // For example, 7000 this month against 8000 last month gives a delta of 1000 and
                // the less-than message.
                int abs = Math.abs(MonthlyHistoryActivityFragment.this.averageSteps - this.averageSteps);
                String deltaText;
                String comparison;
                int deltaType;
                // deltaType is 0 for fewer steps, 1 for more, and 2 for equal. Equal quotes the
                // average itself rather than a difference.
                if (MonthlyHistoryActivityFragment.this.averageSteps < this.averageSteps) {
                    deltaText = NumberFormatHelper.formatFloat((float) abs);
                    comparison = MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.less_than);
                    deltaType = 0;
                } else if (MonthlyHistoryActivityFragment.this.averageSteps > this.averageSteps) {
                    deltaText = NumberFormatHelper.formatFloat((float) abs);
                    comparison = MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.more_than);
                    deltaType = 1;
                } else {
                    deltaText = NumberFormatHelper.formatFloat((float) MonthlyHistoryActivityFragment.this.averageSteps);
                    comparison = MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.such_as);
                    deltaType = 2;
                }
                String message = String.format(MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.step_delta), new Object[]{deltaText, comparison, MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.last_month).toLowerCase()});
                if (deltaType != 0) {
                    if (deltaType != 1) {
                        if (deltaType == 2) {
                            message = String.format(MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.step_delta), new Object[]{deltaText, comparison, MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.last_month).toLowerCase()});
                        }
                    } else {
                        message = String.format(MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.step_delta_more_than_last_month), new Object[]{deltaText});
                    }
                } else {
                    message = String.format(MonthlyHistoryActivityFragment.this.getLocalizedString(R.string.step_delta_less_than_last_month), new Object[]{deltaText});
                }
                SpannableString spannableString = new SpannableString(message);
                MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setTextColor(Color.WHITE);
                // Highlight the step count inside the message
                int indexOf = message.indexOf(deltaText);
                int length = deltaText.length() + indexOf;
                // Same highlight rule as the day view: the span is skipped when the number is
                // missing or ends the message.
                if (indexOf >= 0 && length <= spannableString.toString().length() - 1) {
                    spannableString.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color)), indexOf, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setText(spannableString);
            } else {
                // Non-EA brands start from the more-than text and switch to less-than only when
                // the current average is lower. The number is unformatted here.
                String deltaMessage = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.step_delta_more_than_last_month), new Object[]{String.valueOf(Math.abs(MonthlyHistoryActivityFragment.this.averageSteps - this.averageSteps))});
                if (MonthlyHistoryActivityFragment.this.averageSteps < this.averageSteps) {
                    deltaMessage = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.step_delta_less_than_last_month), new Object[]{String.valueOf(Math.abs(MonthlyHistoryActivityFragment.this.averageSteps - this.averageSteps))});
                }
                if (MonthlyHistoryActivityFragment.this.averageSteps != this.averageSteps) {
                    MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setText(deltaMessage);
                } else {
                    MonthlyHistoryActivityFragment.this.tvMonthDeltaSteps.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.step_delta), new Object[]{String.valueOf(MonthlyHistoryActivityFragment.this.averageSteps), ResourceHelper.getString(PortfolioApp.getInstance(), R.string.such_as), ResourceHelper.getString(PortfolioApp.getInstance(), R.string.last_month).toLowerCase()}));
                }
            }
            // For DIESEL, any zero value is overwritten with a bare "0" after the texts above.
            // This also applies when the counters are animating.
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                if (MonthlyHistoryActivityFragment.this.averageSteps == 0) {
                    MonthlyHistoryActivityFragment.this.tvAvgStepsValue.setText("0");
                }
                if (MonthlyHistoryActivityFragment.this.bestStreak == 0) {
                    MonthlyHistoryActivityFragment.this.tvBestStreakValue.setText("0");
                }
                if (MonthlyHistoryActivityFragment.this.goalMetPercent == 0.0f) {
                    MonthlyHistoryActivityFragment.this.tvGoalMetValue.setText("0");
                }
            }
        }
    }

    public static MonthlyHistoryActivityFragment newInstance(DailyHistoryActivityFragment.DateChangeListener dateChangeListener) {
        MonthlyHistoryActivityFragment monthlyHistoryActivityFragment = new MonthlyHistoryActivityFragment();
        monthlyHistoryActivityFragment.setArguments(new Bundle());
        return monthlyHistoryActivityFragment;
    }

    public void onPageSelected() {
    }

    /**
     * Marks the fragment as retained and replaces whatever sits in the chart holder with a new
     * MonthViewPagerFragment each time it is called.
     */
    public final void setupChildFragment() {
        setRetainInstance(true);
        this.mChartFragment = MonthViewPagerFragment.newInstance(this, 192);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.monthly_activity_history_holder, this.mChartFragment);
        transaction.commit();
    }

    public final String getLocalizedString(int resId) {
        return ResourceHelper.getString(PortfolioApp.getInstance(), resId);
    }

    public Date getSelectedDate() {
        return this.selectedDate;
    }

    /**
     * The month path always loads without animation.
     */
    public void refreshForDate(Date date, boolean showMonth) {
        if (showMonth) {
            loadMonthData(date, false);
        } else {
            loadDayData(date);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(this.dataReceiver, new IntentFilter("action.change.mode.graph.activity"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.pageReceiver, new IntentFilter("action.activity.page.changed"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_monthly_history, container, false);
        ButterKnife.bind(this, this.rootView);
        setupChildFragment();
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the support library's child fragment manager through reflection
        try {
            Field declaredField = Fragment.class.getDeclaredField("mChildFragmentManager");
            declaredField.setAccessible(true);
            declaredField.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Cancelled before the receivers are removed, so no running task is left to post results.
        cancelLoadTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.dataReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.pageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defaults to today on the first resume and keeps the last selected date after that.
        if (this.selectedDate == null) {
            this.selectedDate = new Date();
        }
        MFUser currentUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
        // Falls back to IMPERIAL when no user is signed in, which makes day distances show in
        // miles.
        this.distanceUnit = currentUser != null ? currentUser.getUserUnitsDistance() : MFUser.Unit.IMPERIAL;
        onDateChanged(this.selectedDate, null);
    }

    /**
     * Starts a sweep: every later date change advances pendingIndex until the last page is
     * reached.
     */
    public void resetToFirstPage() {
        this.pendingIndex = 0;
        setupChildFragment();
    }

    @Override
    public void onDateChanged(Date date, Bundle bundle) {
        this.selectedDate = date;
        // A null bundle keeps the previous month figures, as onResume does.
        if (bundle != null) {
            this.goalMetPercent = bundle.getFloat("monthpercentgoalmet");
            this.averageSteps = bundle.getInt("monthaveragesteps");
            this.bestStreak = bundle.getInt("monthbeststreak");
        }
        // Once every page has been passed, fall back to the current month's values
        if (this.pendingIndex != -1) {
            this.pendingIndex++;
            // At the page before the last, the saved current-month values replace the pager's
            // values and the date jumps to today. commitPendingValues then sets pendingIndex back
            // to -1, ending the sweep.
            if (this.pendingIndex >= this.mChartFragment.pages.size() - 1) {
                this.pendingIndex = 0;
                commitPendingValues();
                this.selectedDate = new Date();
            }
        }
        refreshForDate(this.selectedDate, true);
    }

    /**
     * Restores the figures captured for the current month and ends any pager sweep.
     */
    public final void commitPendingValues() {
        this.goalMetPercent = this.pendingGoalMetPercent;
        this.averageSteps = this.pendingAverageSteps;
        this.bestStreak = this.pendingBestStreak;
        this.pendingIndex = -1;
    }

    /**
     * Synchronized so cancelling and replacing mLoadTask do not interleave. cancel(true) also lets
     * a running doInBackground be interrupted.
     */
    public final synchronized void cancelLoadTask() {
        if (this.mLoadTask != null) {
            this.mLoadTask.cancel(true);
        }
    }

    public void loadDayData(Date date) {
        // Only the newest load may update the views, so the previous task is cancelled first.
        cancelLoadTask();
        this.mLoadTask = new LoadDayTask(date);
        this.mLoadTask.execute(new Void[0]);
    }

    public void loadMonthData(Date date, boolean animate) {
        // The month name stays in its formatted case only for SKAGEN. Every other brand shows it
        // in upper case.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
            this.tvMonthName.setText(DateHelper2.formatMonthName(date));
        } else {
            this.tvMonthName.setText(DateHelper2.formatMonthName(date).toUpperCase());
        }
        Calendar previousMonth = Calendar.getInstance();
        previousMonth.add(2, -1);
        cancelLoadTask();
        this.mLoadTask = new LoadMonthTask(date, animate);
        this.mLoadTask.execute(new Void[0]);
    }
}

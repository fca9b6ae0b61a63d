package com.portfolio.platform.fragment.sleep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment;
import com.solrerio.CounterAnimator;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.DateHelper2;
import com.solrerio.MonthViewPagerFragment;
import com.solrerio.PickerDataHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.SleepSessionManager;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A simple {@link Fragment} subclass. Use the {@link MonthlyHistorySleepFragment#newInstance()}
 * factory method to create an instance of this fragment.
 */
public class MonthlyHistorySleepFragment extends BaseFragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {

    public MonthViewPagerFragment list;
    public Date selectedDate;
    public AsyncTask<Void, Void, Void> monthStatsTask;
    public View rootView;
    public float pendingGoalMetPercent;
    public float goalMetPercent;
    public int averageSleepTime;
    public int pendingAverageSleepTime;
    public int bestStreak;
    public int pendingBestStreak;

    // Lazy Loading
    public int cyclePosition = -1;

    @BindView(R.id.tv_goal_met_value)
    public TextView tvGoalMetValue;

    @BindView(R.id.tv_goal_met_unit)
    public TextView tvGoalMetUnit;

    @BindView(R.id.tv_avg_sleep_value)
    public TextView tvAvgStepsValue;

    @BindView(R.id.tv_avg_sleep_unit)
    public TextView tvAvgStepsUnit;

    @BindView(R.id.tv_best_streak_value)
    public TextView tvBestStreakValue;

    @BindView(R.id.tv_best_streak_unit)
    public TextView tvBestStreakUnit;

    @BindView(R.id.tv_month_name)
    public TextView tvMonthName;

    @BindView(R.id.tv_month_delta_sleep)
    public TextView tvMonthDeltaSleep;

    public AsyncTask<Void, Void, MFSleepDay> sleepDayTask;
    public BroadcastReceiver modeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int relativeView = intent.getIntExtra("flag_view_type", -1);
            // Only broadcasts tagged with view type 1997 are handled; any other sender of this
            // action is ignored.
            if (relativeView != 1997) {
                return;
            }
            Calendar forDate = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so the "month" extra must already be 0 to 11. The
            // delta is added after all three fields are set, so it can roll over into the next
            // month or year.
            forDate.set(Calendar.DAY_OF_MONTH, intent.getIntExtra("day", 0));
            forDate.set(Calendar.MONTH, intent.getIntExtra("month", 0));
            forDate.set(Calendar.YEAR, intent.getIntExtra("year", 0));
            int delta = intent.getIntExtra("delta", 0);
            forDate.add(Calendar.DATE, delta);
            boolean isGeneralMode = intent.getBooleanExtra("is_general_mode", true);
            boolean forceGettingFromDatabase = intent.getBooleanExtra("forcegettingfromdatabase", true);
            selectedDate = forDate.getTime();
            if (forceGettingFromDatabase) {
                goalMetPercent = intent.getFloatExtra("monthpercentgoalmet", 0f);
                averageSleepTime = intent.getIntExtra("monthaveragesleeptime", 0);
                bestStreak = intent.getIntExtra("monthbeststreak", 0);
                // Figures for the current month are also stored as the pending values.
                // commitPendingValues restores them when the lazy pager cycles back to today.
                if (DateHelper2.isCurrentMonth(selectedDate)) {
                    pendingGoalMetPercent = goalMetPercent;
                    pendingAverageSleepTime = averageSleepTime;
                    pendingBestStreak = bestStreak;
                }
            }
            // flag_clean blanks the three values right after starting the month task. That task's
            // onPostExecute later sets them again from the stored fields.
            boolean clean = intent.getBooleanExtra("flag_clean", false);
            if (clean) {
                loadMonthStats(selectedDate, false);
                tvGoalMetValue.setText("0%");
                tvAvgStepsValue.setText("0");
                tvBestStreakValue.setText("0");
            } else {
                if (isGeneralMode) {
                    loadMonthStats(selectedDate, intent.getBooleanExtra("playTextViewAnimation", false));
                } else {
                    loadSleepDay(selectedDate);
                }
            }
        }
    };
    public BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int pageIndex = intent.getIntExtra("pageIndex", -1);
            // Only page index 3 triggers onPageShown, and that method currently does nothing.
            if (pageIndex == 3) {
                onPageShown();
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MonthlyHistorySleepFragment.
     */
    public static MonthlyHistorySleepFragment newInstance() {
        MonthlyHistorySleepFragment fragment = new MonthlyHistorySleepFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public final void addHistoryFragment() {
        // Each call replaces whatever child fragment is in the holder, so calling
        // restartHistoryFragment again swaps in a new pager rather than stacking one on top.
        list = MonthViewPagerFragment.newInstance(this, 191);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.monthly_activity_history_holder, list);
        transaction.commit();
    }

    public final String getLocalizedString(int resId) {
        return ResourceHelper.getString(PortfolioApp.getInstance(), resId);
    }

    public MonthlyHistorySleepFragment() {
    }

    public void restartHistoryFragment() {
        cyclePosition = 0;
        addHistoryFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Both receivers are registered on attach and removed in onDetach, so they only fire while
        // the fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(modeChangeReceiver, new IntentFilter("action.change.mode.graph.sleep"));

        LocalBroadcastManager.getInstance(context)
                .registerReceiver(pageChangeReceiver, new IntentFilter("action.sleep.page.changed"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_sleep_monthly_history, container, false);
        ButterKnife.bind(this, rootView);
        // The instance is retained across configuration changes, so fields such as selectedDate
        // and the stats survive rotation.
        setRetainInstance(true);

        addHistoryFragment();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The support Fragment's private child manager is cleared by reflection after detach,
            // so a later reattach starts with a fresh one. If the field is renamed in the support
            // library, detach throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // The sleep-day task is cancelled here, but the month-stats task is not; its onPostExecute
        // can still run and touch the bound views.
        cancelSleepDayTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(modeChangeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first resume there is no date yet, so today is used. The null bundle keeps the stored
        // stats as they are.
        if (selectedDate == null) {
            selectedDate = new Date();
        }
        onDateChanged(selectedDate, null);
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Moves the pending current-month figures into the displayed ones and ends the lazy-loading
     * cycle, setting cyclePosition to -1.
     */
    public final void commitPendingValues() {
        goalMetPercent = pendingGoalMetPercent;
        averageSleepTime = pendingAverageSleepTime;
        bestStreak = pendingBestStreak;
        cyclePosition = -1;
    }


  /**
   * cancel(true) stops onPostExecute from running, but the database read already in flight may
   * still finish.
   */
  public final void cancelSleepDayTask() {
    if (sleepDayTask != null) sleepDayTask.cancel(true);
  }

    public void loadSleepDay(final Date date) {
        cancelMonthStatsTask();
        ResourceHelper.setText(tvGoalMetUnit,  R.string.awake);
        ResourceHelper.setText(tvAvgStepsUnit, R.string.light_sleep);
        ResourceHelper.setText(tvBestStreakUnit, R.string.restful);

        // Any earlier day request is cancelled first, so a slow older result cannot overwrite a
        // newer day.
        cancelSleepDayTask();
        sleepDayTask = new AsyncTask<Void, Void, MFSleepDay>() {
            public Calendar calendar;

            @Override
            public MFSleepDay doInBackground(Void... voids) {
                return SleepSessionManager.getInstance().getSleepDayFromDB(calendar.getTime());
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The calendar is built on the UI thread before doInBackground reads it, so both
                // callbacks see the same date.
                calendar = Calendar.getInstance();
                calendar.setTime(date);
            }

            @Override
            public void onPostExecute(MFSleepDay result) {
                int numberOfAwake = 0, numberOfLight = 0, numberOfDeep = 0;
                int totalSleepTime = 0;
                // With no record for the day, every value stays 0 and the "didn't sleep" message
                // is shown.
                if (result != null) {
                    final SleepDistribution distributionByString = SleepDistribution.getSleepDistributionByString(result.getSleepStateDistInMinute());
                    numberOfAwake = distributionByString.getAwake();
                    numberOfLight = distributionByString.getLight();
                    numberOfDeep = distributionByString.getDeep();
                    totalSleepTime = result.getSleepMinutes();
                }

                tvGoalMetValue.setText(DateHelper2.formatMinutes(numberOfAwake));
                tvAvgStepsValue.setText(DateHelper2.formatMinutes(numberOfLight));
                tvBestStreakValue.setText(DateHelper2.formatMinutes(numberOfDeep));
                String monthDay = DateHelper2.formatDayDate(calendar.getTime());
                tvMonthName.setText(monthDay);

                //Check for brand
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                    tvMonthDeltaSleep.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color));
                }
                if (totalSleepTime == 0) {
                    tvMonthDeltaSleep.setText(getLocalizedString(R.string.you_didnt_sleep));
                } else {
                    // getSleepMinutes gives minutes, but formatSeconds is given seconds, so the
                    // value is multiplied by 60. For example, 450 min becomes 27000 s.
                    String time = DateHelper2.formatSeconds(totalSleepTime * (int) TimeUnit.MINUTES.toSeconds(1)).toLowerCase();
                    tvMonthDeltaSleep.setText(time);
                }
            }
        };
        sleepDayTask.execute();
    }

    public void onPageShown() {

    }

    public final synchronized void cancelMonthStatsTask() {
        if (monthStatsTask != null) {
            monthStatsTask.cancel(true);
        }
    }

    public void loadMonthStats(final Date date, final boolean playAnimation) {
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
            tvMonthName.setText(DateHelper2.formatMonthName(date));
        } else {
            tvMonthName.setText(DateHelper2.formatMonthName(date).toUpperCase());
        }
        final Calendar now = Calendar.getInstance();
        // This shifted "now" is never used below.
        now.add(Calendar.MONTH, -1);

        final Calendar monthStart = Calendar.getInstance();
        monthStart.setTime(date);
        // The background task reads the month before the selected date, from day 1 to its actual
        // last day. That feeds the "compared to last month" delta, not the figures shown for the
        // selected month.
        monthStart.add(Calendar.MONTH, -1);
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        // A task still running for an earlier date is cancelled before a new one is started. The
        // method is synchronized on the fragment.
        cancelMonthStatsTask();
        monthStatsTask = new AsyncTask<Void, Void, Void>() {
            public int averageSleepMinutes;

            @Override
            public Void doInBackground(Void... voids) {
                // getActualMaximum respects month length and leap years, so February ends on 28 or
                // 29 rather than on a fixed 31.
                int maximumDay = monthStart.getActualMaximum(Calendar.DATE);
                Calendar calendarFrom = (Calendar) monthStart.clone();
                Calendar calendarTo = (Calendar) monthStart.clone();
                calendarTo.set(Calendar.DATE, maximumDay);
                List<MFSleepDay> sleepMonthData = SleepSessionManager.getInstance().getSleepDays(calendarFrom.getTime(), calendarTo.getTime());
                int count = 0;
                int totalSleepMinutes = 0;
                for (int i = 0; i < sleepMonthData.size(); i++) {
                    final MFSleepDay sleepDay = sleepMonthData.get(i);
                    if (sleepDay != null) {
                        count += 1;
                        totalSleepMinutes += sleepDay.getSleepMinutes();
                    }
                }

                // A month with no recorded days would divide by zero. Forcing count to 1 makes the
                // average 0 in that case instead of throwing inside the background thread.
                count = count != 0 ? count : 1;

                // Integer division, so the average is truncated. For example, 1000 minutes over 3
                // days gives 333.
                averageSleepMinutes = totalSleepMinutes / count;
                // The fetched list is cleared once summed; only averageSleepMinutes is kept for
                // onPostExecute.
                sleepMonthData.clear();
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                ResourceHelper.setText(tvGoalMetUnit,  R.string.goals_met);
                ResourceHelper.setText(tvAvgStepsUnit, R.string.average);
                ResourceHelper.setText(tvBestStreakUnit, R.string.best_streak);

                String separate = PortfolioApp.getInstance().getBrand() == FossilBrand.AX ? " " : "";
                // Uses the bestStreak field from the broadcast or bundle, not anything this task
                // computed. AX puts a space before the unit.
                final String textBestStreak = bestStreak + (separate + ResourceHelper.getString(PortfolioApp.getInstance(), R.string.best_streak_pattern));
                final String textPercent = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.percentage_pattern);
                final FossilBrand fossilBrand = PortfolioApp.getInstance().getBrand();
                if (!playAnimation) {
                    tvAvgStepsValue.setText(DateHelper2.formatMinutes(averageSleepTime));
                    if (fossilBrand != FossilBrand.DIESEL) {
                        if (fossilBrand != FossilBrand.CHAPS) {
                            if (fossilBrand == FossilBrand.SKAGEN) {
                                // Colours the last letters of the values below.
                                PickerDataHelper.setOverrideColor(R.color.coolGrey);
                            } else {
                                PickerDataHelper.setOverrideColor(R.color.coolGreyTwo);
                            }
                        }
                        if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
                            tvGoalMetValue.setText(String.format(textPercent, Math.round(goalMetPercent)));
                        } else {
                            tvGoalMetValue.setText(PickerDataHelper.createLastLetterSpan(String.format(textPercent, Math.round(goalMetPercent))));
                        }
                        tvBestStreakValue.setText(PickerDataHelper.createLastLetterSpan(textBestStreak));
                    } else {
                        tvGoalMetValue.setText(String.format(textPercent, Math.round(goalMetPercent)));
                        tvBestStreakValue.setText(textBestStreak);
                    }
                } else {
                    // The counters start after a 100 ms delay and count up from 0 over 500 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvGoalMetValue.setTag("is_general_mode");
                            CounterAnimator.animateSleepTime(0, averageSleepTime, tvAvgStepsValue, 500, 0.5f);
                            if (fossilBrand != FossilBrand.DIESEL) {
                                CounterAnimator.animatePercent(0, Math.round(goalMetPercent), tvGoalMetValue, 500);
                                CounterAnimator.animateStreak(0, bestStreak, tvBestStreakValue, 500);
                            } else {
                                CounterAnimator.animatePlainPercent(0, Math.round(goalMetPercent), tvGoalMetValue, 500);
                                CounterAnimator.animatePlainStreak(0, bestStreak, tvBestStreakValue, 500);
                            }
                        }
                    }, 100);
                }

                // Zero average sleep for the selected month shows the no-data message instead of
                // any comparison.
                if (averageSleepTime == 0) {
                    //Check for brand
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                        tvMonthDeltaSleep.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color));
                    }
                    tvMonthDeltaSleep.setText(getLocalizedString(R.string.sync_no_data));
                } else {
                    //Check for brand
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                        // Text color is set again right after the delta string is built.
                        tvMonthDeltaSleep.setTextColor(Color.WHITE);
                        // Compares the stats passed in for the selected month (averageSleepTime)
                        // with the average this task worked out for the month before. Both are in
                        // minutes, and the result is multiplied by 60 on the next line because
                        // formatDeltaDuration takes seconds. Example: 420 vs 390 gives 30 min,
                        // which is 1800 s.
                        int timeDiff = Math.abs(averageSleepTime - averageSleepMinutes);
                        timeDiff = timeDiff * 60;
                        String deltaValue = "";
                        String periodString = "";
                        String resultString = "";
                        int flag = 0;
                        if (averageSleepTime < averageSleepMinutes) {
                            //smaller time
                            flag = 0;
                            deltaValue = DateHelper2.formatSeconds(timeDiff).toLowerCase();
                            periodString = getLocalizedString(R.string.less_than);
                        } else if (averageSleepTime > averageSleepMinutes) {
                            //larger time
                            flag = 1;
                            deltaValue = DateHelper2.formatSeconds(timeDiff).toLowerCase();
                            periodString = getLocalizedString(R.string.more_than);
                        } else {
                            flag = 2;
                            deltaValue = DateHelper2.formatSeconds(averageSleepTime * 60).toLowerCase();
                            periodString = getLocalizedString(R.string.such_as);
                        }
                        resultString = String.format(getLocalizedString(R.string.sleep_delta), deltaValue, periodString, getLocalizedString(R.string.last_month).toLowerCase());
                        tvMonthDeltaSleep.setTextColor(Color.WHITE);
                        switch (flag) {
                            case 0:
                                resultString = String.format(getLocalizedString(R.string.sleep_delta_less_than_last_month), deltaValue);
                                break;
                            case 1:
                                resultString = String.format(getLocalizedString(R.string.sleep_delta_more_than_last_month), deltaValue);
                                break;
                            case 2:
                                resultString = String.format(getLocalizedString(R.string.sleep_delta), deltaValue, periodString, getLocalizedString(R.string.last_month).toLowerCase());
                                break;
                        }

                        SpannableString spannableString = new SpannableString(resultString);

                        // flag only ever takes the values 0 to 2, so the flag != 3 test is always
                        // true here.
                        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA && flag != 3) {
                            int indexofDelta = resultString.indexOf(deltaValue);
                            int endIndex = indexofDelta + deltaValue.length();
                            // The delta text is coloured only when it was found in the final
                            // string and ends before the last character. If the localized pattern
                            // puts it at the very end, it keeps the default color.
                            if (indexofDelta < 0 || endIndex > spannableString.toString().length() - 1) {
                                //NO CHANGE COLOR
                            } else {
                                spannableString.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources().getColor(R.color.last_week_steps_color)),
                                        indexofDelta,
                                        endIndex,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tvMonthDeltaSleep.setText(spannableString);
                    } else {
                        int timeDiff = Math.abs(averageSleepTime - averageSleepMinutes);
                        timeDiff = timeDiff * 60;
                        String deltaString = "";
                        deltaString = String.format(getLocalizedString(R.string.sleep_delta_more_than_last_month), DateHelper2.formatSeconds(timeDiff).toLowerCase());
                        if (averageSleepTime < averageSleepMinutes) {
                            deltaString = String.format(getLocalizedString(R.string.sleep_delta_less_than_last_month), DateHelper2.formatSeconds(timeDiff).toLowerCase());
                        }
                        if (averageSleepTime != averageSleepMinutes) {
                            tvMonthDeltaSleep.setText(deltaString);
                        } else {
                            tvMonthDeltaSleep.setText(String.format(getLocalizedString(R.string.sleep_delta),
                                    DateHelper2.formatSeconds(averageSleepTime * 60).toLowerCase(),
                                    getLocalizedString(R.string.such_as),
                                    getLocalizedString(R.string.last_month).toLowerCase()));
                        }
                    }
                }

                // Diesel replaces zero values with a plain "0". When animating, the animators
                // started 100 ms later can still overwrite it.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                    if (averageSleepTime == 0) {
                        tvAvgStepsValue.setText("0");
                    }

                    if (goalMetPercent == 0f) {
                        tvGoalMetValue.setText("0");
                    }

                    if (bestStreak == 0) {
                        tvBestStreakValue.setText("0");
                    }
                }
            }
        };
        monthStatsTask.execute();
    }

    @Override
    public void onDateChanged(Date newDay, Bundle bundle) {
        selectedDate = newDay;

        if (bundle != null) {
            goalMetPercent = bundle.getFloat("monthpercentgoalmet");
            averageSleepTime = bundle.getInt("monthaveragesleeptime");
            bestStreak = bundle.getInt("monthbeststreak");
        }

        // Lazy loading: -1 means no cycle is running. Otherwise each date change moves one page
        // forward. Reaching the last page wraps to 0, commits the pending values and resets the
        // date to today.
        if (cyclePosition != -1) {
            // Lazy Loading
            cyclePosition += 1;
            // Pages are counted from 0, so the wrap happens on the second-to-last index, at
            // getPageCount() - 1.
            if (cyclePosition >= list.pages.size() - 1) {
                // Commit pending values because we're back to the current day
                cyclePosition = 0;
                commitPendingValues();
                selectedDate = new Date();
            }
        }

        loadDate(selectedDate, true);
    }

    public void loadDate(Date date, boolean isGeneralMode) {
        if (isGeneralMode) {
            loadMonthStats(date, false);
        } else {
            loadSleepDay(date);
        }
    }
}

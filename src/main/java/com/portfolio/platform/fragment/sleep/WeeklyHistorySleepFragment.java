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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment;
import com.solrerio.WeekViewPagerFragment;
import com.solrerio.CounterAnimator;
import com.solrerio.DateHelper2;
import com.solrerio.PickerDataHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.SleepSessionManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Weekly sleep history page. It shows a week summary (lowest, average and highest nightly minutes,
 * plus the change against the previous week) or a single day's awake, light and restful breakdown.
 * Both are driven by broadcasts and date changes.
 */
public class WeeklyHistorySleepFragment extends BaseFragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {

    public int lowestMinutes;
    public int averageMinutes;
    public int highestMinutes;
    /**
     * This is static, so it is shared by every instance. After one animated load it stays false
     * until onDateChanged sets it back to true.
     */
    public static Boolean animateOnLoad = true;
    public Date selectedDate;

    public View rootView;

    public TextView tvDateWeekName;
    public TextView tvDateWeekInfo;
    public TextView tvLowestValue;
    public TextView tvLowestUnit;
    public TextView tvAverageValue;
    public TextView tvAverageUnit;
    public TextView tvHighestValue;
    public TextView tvHighestUnit;
    public WeekViewPagerFragment chartFragment;
    public AsyncTask<Void, Void, MFSleepDay> dayTask;
    public AsyncTask<Void, Void, Void> weekTask;

    public WeeklyHistorySleepFragment() {

    }

    public static WeeklyHistorySleepFragment newInstance() {
        WeeklyHistorySleepFragment fragment = new WeeklyHistorySleepFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new chart child replaces the old one in the holder view each time this is called. The
     * transaction is committed right away.
     */
    public final void setupChartFragment() {
        chartFragment = WeekViewPagerFragment.newInstance(this, 191);

        FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.weekly_activity_history_holder, chartFragment);
        fragmentTransaction.commit();
    }

    public final String getLocalizedString(int resId) {
        return ResourceHelper.getString(PortfolioApp.getInstance(), resId);
    }

    public void reloadChart() {
        setupChartFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both receivers are registered on attach and unregistered in onDetach, so they only fire
        // while the fragment is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(modeChangeReceiver, new IntentFilter("action.change.mode.graph.sleep"));
        LocalBroadcastManager.getInstance(context).registerReceiver(pageChangeReceiver, new IntentFilter("action.sleep.page.changed"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sleep_weekly_history, container, false);

        ButterKnife.bind(this, rootView);
        // The instance is retained, so fields and tasks survive configuration changes, but views
        // are re-bound on each onCreateView.
        setRetainInstance(true);
        setupChartFragment();
        return rootView;
    }

    public void onPageSelected() {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // reset the child fragment manager held by the support Fragment
        try {
            // This clears the support Fragment's private child manager by reflection. A renamed
            // field in another support library makes detach throw a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        cancelDayTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(modeChangeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // As in the activity tab's weekly fragment: the first resume falls back to the current date.
        if (this.selectedDate == null) {
            selectedDate = new Date();
        }
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public final void cancelDayTask() {
        if (dayTask != null) {
            dayTask.cancel(true);
        }
    }

    public final void cancelWeekTask() {
        if (weekTask != null) {
            weekTask.cancel(true);
        }
    }

    /**
     * This cancels any running day load first, so only the latest date fills the views.
     */
    public final void loadDay(final Date date) {
        cancelDayTask();
        dayTask = new AsyncTask<Void, Void, MFSleepDay>() {
            public Calendar calendar;
            @Override
            public MFSleepDay doInBackground(Void... voids) {
                MFSleepDay daySleep = SleepSessionManager.getInstance().getSleepDayFromDB(calendar.getTime());
                return daySleep;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The calendar is set on the UI thread before doInBackground reads it.
                // onPostExecute reuses it to format the header.
                calendar = Calendar.getInstance(Locale.US);
                calendar.setTime(date);
            }

            @Override
            public void onPostExecute(MFSleepDay sleepDay) {
                int lightMinutes = 0;
                int deepMinutes = 0;
                int awakeMinutes = 0;
                int sleepMinutes = 0;
                // With no record for the day, every value shows as zero minutes instead of leaving
                // the old text.
                if (sleepDay != null) {
                    SleepDistribution distribution = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
                    awakeMinutes = distribution.getAwake();
                    lightMinutes = distribution.getLight();
                    deepMinutes = distribution.getDeep();
                    sleepMinutes = sleepDay.getSleepMinutes();
                }
                ResourceHelper.setText(tvLowestUnit, R.string.awake);
                ResourceHelper.setText(tvAverageUnit, R.string.light_sleep);
                ResourceHelper.setText(tvHighestUnit, R.string.restful);
                tvLowestValue.setText(DateHelper2.formatMinutes(awakeMinutes));
                tvAverageValue.setText(DateHelper2.formatMinutes(lightMinutes));
                tvHighestValue.setText(DateHelper2.formatMinutes(deepMinutes));
                if (PortfolioApp.getInstance().getBrand() != FossilBrand.EA) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd");
                    String selectedDate = simpleDateFormat.format(calendar.getTime());
                    // The first three characters of the localized weekday name are used. This
                    // assumes the name is at least three characters long, or substring throws.
                    String dateOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()).substring(0, 3);
                    tvDateWeekName.setText(dateOfWeek + ", " + selectedDate);
                    tvDateWeekInfo.setText(DateHelper2.formatMinutes(sleepMinutes));
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE ||
                            PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS || PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                        tvDateWeekInfo.setText(tvDateWeekInfo.getText().toString().toLowerCase());
                    }
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd");
                    String selectedDate = simpleDateFormat.format(calendar.getTime());
                    String dateOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()).substring(0, 3);
                    tvDateWeekName.setText(dateOfWeek + ", " + selectedDate);
                    String goalSleepString = DateHelper2.formatMinutes(SleepSessionManager.getInstance().getLastSleepGoalFromDate(calendar.getTime())).toString().toLowerCase();
                    final SpannableString answer = new SpannableString(getLocalizedString(R.string.sleep_goal) + ": " + goalSleepString);
                    int start = answer.toString().indexOf(goalSleepString);
                    int end = start + goalSleepString.length();
                    // The span is only added when the goal text ends before the last character.
                    // The next check allows the text to end exactly at the string end, so the span
                    // is applied whenever it fits.
                    if (start >= 0 && end <= answer.toString().length() - 1)
                        answer.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources()
                                .getColor(R.color.last_week_steps_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                        if (start >= 0 && end <= answer.toString().length()) {
                            answer.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources()
                                    .getColor(R.color.last_week_steps_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    tvDateWeekInfo.setTextColor(Color.WHITE);
                    tvDateWeekInfo.setText(answer);
                }
            }
        };
        dayTask.execute();
    }


    /**
     * The header is set on the UI thread right away. The figures come from a background task that
     * replaces any earlier one.
     */
    public final void loadWeek(final Date date, final boolean animation) {
        if (DateHelper2.isSameWeek(date, new Date())) {
            ResourceHelper.setText(tvDateWeekName, R.string.this_week);
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd");
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                simpleDateFormat = new SimpleDateFormat("MMMM dd");
            }
            Calendar calendar = Calendar.getInstance(Locale.US);
            calendar.setTime(date);
            // This moves to the first day of the week in US locale (Sunday). The range then runs 6
            // days, for example Sunday Mar 03 to Saturday Mar 09.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            String firstDate = simpleDateFormat.format(calendar.getTime());
            String lastDate = simpleDateFormat.format(DateHelper2.addDays(calendar.getTime(), 6));
            // A year is only appended for weeks in earlier calendar years. The Date.getYear value
            // is offset from 1900, so 124 prints as 2024.
            if (date.getYear() < (new Date()).getYear()) {
                lastDate = lastDate + ", " + (date.getYear() + 1900);
            }
            tvDateWeekName.setText(firstDate + " - " +
                    lastDate);
        }
        ResourceHelper.setText(tvLowestUnit, R.string.lowest);
        ResourceHelper.setText(tvAverageUnit, R.string.average);
        ResourceHelper.setText(tvHighestUnit, R.string.highest);
        cancelWeekTask();
        weekTask = new AsyncTask<Void, Void, Void>() {
            public List<MFSleepDay> sleepsThisWeek;
            public List<MFSleepDay> sleepsLastWeek;
            public int thisWeekAverage;
            public int lastWeekAverage;

            @Override
            public Void doInBackground(Void... voids) {
                // The lists are created in onPreExecute, so doInBackground must not run without
                // it.
                sleepsThisWeek.addAll(SleepSessionManager.getInstance().getSleepDaysInWeek(date));
                Calendar calendar = Calendar.getInstance(Locale.US);
                calendar.setTime(date);
                // The previous week is found by stepping back 7 days from the given date, not from
                // the start of the week.
                calendar.add(Calendar.DATE, -7);
                sleepsLastWeek.addAll(SleepSessionManager.getInstance().getSleepDaysInWeek(calendar.getTime()));
                int totalMinutes = 0;
                int countMinutes = 0;
                int averageMinutes = 0;
                // Days with zero or null minutes are skipped. When no day counts, these sentinel
                // values become 0 below. For example, 420 and 480 give a lowest of 420, a highest
                // of 480 and an average of 450.
                int endMinutes = Integer.MAX_VALUE;
                int startMinutes = Integer.MIN_VALUE;
                if (sleepsThisWeek.size() != 0) {
                    for (MFSleepDay minuteData : sleepsThisWeek) {
                        if (minuteData != null && minuteData.getSleepMinutes() != 0) {
                            int minutes = minuteData.getSleepMinutes();
                            if (endMinutes > minutes) {
                                endMinutes = minutes;
                            }
                            if (startMinutes < minutes) {
                                startMinutes = minutes;
                            }
                            totalMinutes += minutes;
                            countMinutes++;
                        }
                    }
                }
                if (endMinutes == Integer.MAX_VALUE) {
                    endMinutes = 0;
                }
                if (startMinutes == Integer.MIN_VALUE) {
                    startMinutes = 0;
                }
                if (countMinutes != 0) {
                    averageMinutes = totalMinutes / countMinutes;
                } else {
                    // With no counted days the total is 0, so the average is 0. This avoids
                    // dividing by zero.
                    averageMinutes = totalMinutes / 1;
                }
                thisWeekAverage = averageMinutes;
                // These fragment fields are written off the UI thread and read in onPostExecute.
                lowestMinutes = endMinutes;
                WeeklyHistorySleepFragment.this.averageMinutes = averageMinutes;
                highestMinutes = startMinutes;


                // last week's average
                totalMinutes = 0;
                countMinutes = 0;
                averageMinutes = 0;
                if (sleepsLastWeek.size() != 0) {
                    for (MFSleepDay minuteData : sleepsLastWeek) {
                        if (minuteData != null && minuteData.getSleepMinutes() != 0) {
                            totalMinutes += minuteData.getSleepMinutes();
                            countMinutes++;
                        }
                    }
                }
                if (countMinutes != 0) {
                    averageMinutes = totalMinutes / countMinutes;
                } else {
                    averageMinutes = totalMinutes / 1;
                }
                lastWeekAverage = averageMinutes;
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                sleepsThisWeek = new ArrayList<>();
                sleepsLastWeek = new ArrayList<>();
            }

            @Override
            public void onPostExecute(Void unused) {
                // Views are not touched once the fragment is being removed or is detached.
                if (!isRemoving() && !isDetached()) {
                    if (!animation || !animateOnLoad) {
                        tvLowestValue.setText(DateHelper2.formatMinutes(lowestMinutes));
                        tvAverageValue.setText(DateHelper2.formatMinutes(averageMinutes));
                        tvHighestValue.setText(DateHelper2.formatMinutes(highestMinutes));
                    } else if (animateOnLoad) {
                        setAnimateOnLoad(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CounterAnimator.animate(0, lowestMinutes, tvLowestValue, 500, 0.5f);
                                CounterAnimator.animate(0, averageMinutes, tvAverageValue, 500, 0.5f);
                                CounterAnimator.animate(0, highestMinutes, tvHighestValue, 500, 0.5f);
                            }
                        }, 100);
                    }
                    // A zero average for this week shows "no data" whatever last week held.
                    if (thisWeekAverage == 0) {
                        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                            tvDateWeekInfo.setTextColor(PortfolioApp.getInstance().getResources()
                                    .getColor(R.color.last_week_steps_color));
                        }
                        tvDateWeekInfo.setText(getLocalizedString(R.string.sync_no_data));
                    } else {
                        if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                            tvDateWeekInfo.setTextColor(Color.WHITE);
                            String value;
                            String unit;
                            int type = 0;
                            // The minute difference is turned into seconds for formatSeconds. For
                            // example, 450 against 420 gives 1800 seconds.
                            int deltaSeconds = (Math.abs(thisWeekAverage - lastWeekAverage)) * 60;
                            if (thisWeekAverage < lastWeekAverage) {
                                type = 0;
                                unit = getLocalizedString(R.string.less_than);
                                value = DateHelper2.formatSeconds(deltaSeconds).toLowerCase();
                            } else if (thisWeekAverage > lastWeekAverage) {
                                type = 1;
                                unit = getLocalizedString(R.string.more_than);
                                value = DateHelper2.formatSeconds(deltaSeconds).toLowerCase();
                            } else {
                                type = 2;
                                unit = getLocalizedString(R.string.such_as);
                                value = DateHelper2.formatSeconds(thisWeekAverage * 60).toLowerCase();
                            }

                            String answer = String.format(getLocalizedString(R.string.sleep_delta),
                                    value, unit, getLocalizedString(R.string.last_week).toLowerCase());
                            switch (type) {
                                case 0:
                                    answer = String.format(getLocalizedString(R.string.sleep_delta_less_than_last_week),
                                            value);
                                    break;
                                case 1:
                                    answer = String.format(getLocalizedString(R.string.sleep_delta_more_than_last_week),
                                            value);
                                    break;
                                case 2:
                                    // For an equal average, this branch formats the text with the
                                    // last_month string. The non-EA branch below uses last_week.
                                    answer = String.format(getLocalizedString(R.string.sleep_delta),
                                            value, unit, getLocalizedString(R.string.last_month).toLowerCase());
                                    break;
                            }
                            SpannableString spannableString = new SpannableString(answer);
                            if (PortfolioApp.getInstance().getBrand() == FossilBrand.EA) {
                                int start = answer.indexOf(value);
                                int end = start + value.length();
                                if (start >= 0 && end <= spannableString.toString().length() - 1)
                                    spannableString.setSpan(new ForegroundColorSpan(PortfolioApp.getInstance().getResources()
                                            .getColor(R.color.last_week_steps_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tvDateWeekInfo.setText(spannableString);
                        } else {
                            int deltaSeconds = (Math.abs(thisWeekAverage - lastWeekAverage)) * 60;
                            String answer = String.format(getLocalizedString(R.string.sleep_delta_more_than_last_week), DateHelper2.formatSeconds(deltaSeconds).toLowerCase());
                            if (thisWeekAverage < lastWeekAverage) {
                                answer = String.format(getLocalizedString(R.string.sleep_delta_less_than_last_week), DateHelper2.formatSeconds(deltaSeconds).toLowerCase());
                            }
                            if (thisWeekAverage != lastWeekAverage) {
                                tvDateWeekInfo.setText(answer);
                            } else {
                                tvDateWeekInfo.setText(String.format(getLocalizedString(R.string.sleep_delta), DateHelper2.formatSeconds(thisWeekAverage * 60).toLowerCase(), PortfolioApp.getInstance()
                                        .getResources().getString(R.string.such_as), getLocalizedString(R.string.last_week).toLowerCase()));
                            }
                        }
                    }
                    // For this brand, zero values show as a plain "0" instead of the formatted
                    // minutes.
                    if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                        if (getAverageMinutes() == 0) {
                            tvAverageValue.setText("0");
                        }

                        if (getHighestMinutes() == 0) {
                            tvHighestValue.setText("0");
                        }

                        if (getLowestMinutes() == 0) {
                            tvLowestValue.setText("0");
                        }
                    }
                }
            }
        };
        weekTask.execute();
    }

    public BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("pageIndex", -1);
            // This only reacts to page index 2, and onPageSelected does nothing.
            if (type == 2) {
                onPageSelected();
            }
        }
    };

    public BroadcastReceiver modeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int flagViewType = intent.getIntExtra("flag_view_type", -1);
            // Broadcasts without view type 1996 are ignored, as are dates outside the week
            // currently selected.
            if (flagViewType != 1996) {
                return;
            }
            Calendar calendar = Calendar.getInstance(Locale.US);
            // The time of day is left at the current time. Missing extras default to day 0, month
            // 0 and year 0, which Calendar rolls over.
            calendar.set(Calendar.DAY_OF_MONTH, intent.getIntExtra("day", 0));
            calendar.set(Calendar.MONTH, intent.getIntExtra("month", 0));
            calendar.set(Calendar.YEAR, intent.getIntExtra("year", 0));
            int delta = intent.getIntExtra("delta", 0);
            calendar.add(Calendar.DAY_OF_MONTH, delta);
            Date desirableDate = calendar.getTime();
            // This throws if selectedDate is still null before any onDateChanged, provided
            // isSameWeek dereferences it.
            if (!DateHelper2.isSameWeek(selectedDate, desirableDate)) {
                return;
            }
            boolean isGeneralMode = intent.getBooleanExtra("is_general_mode", true);
            setSelectedDate(desirableDate);
            if (intent.getBooleanExtra("flag_clean", false)) {
                // The zeros are written right after the async load starts, so the task's own
                // values later overwrite them.
                loadWeek(getSelectedDate(), false);
                tvLowestValue.setText("0");
                tvAverageValue.setText("0");
                tvHighestValue.setText("0");
            } else if (isGeneralMode) {
                loadWeek(getSelectedDate(), intent.getBooleanExtra("playTextViewAnimation", false));
            } else {
                loadDay(getSelectedDate());
            }

        }
    };

    public final void loadData(Date date, boolean animate) {
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.CHAPS) {
            PickerDataHelper.setOverrideColor(R.color.color_unit_sleep_fragment);
        }
        // animate chooses week mode over day mode here. The week itself is always loaded without
        // animation.
        if (animate) {
            loadWeek(date, false);
        } else {
            loadDay(date);
        }
    }

    // getters and setters

    public static Boolean getAnimateOnLoad() {
        return animateOnLoad;
    }

    public static Boolean setAnimateOnLoad(final Boolean animateOnLoad) {
        WeeklyHistorySleepFragment.animateOnLoad = animateOnLoad;
        return animateOnLoad;
    }

    public int getLowestMinutes() {
        return lowestMinutes;
    }

    public int setLowestMinutes(final int lowestMinutes) {
        this.lowestMinutes = lowestMinutes;
        return lowestMinutes;
    }

    public int getAverageMinutes() {
        return averageMinutes;
    }

    public int setAverageMinutes(final int averageMinutes) {
        this.averageMinutes = averageMinutes;
        return averageMinutes;
    }

    public int getHighestMinutes() {
        return highestMinutes;
    }

    public int setHighestMinutes(final int highestMinutes) {
        this.highestMinutes = highestMinutes;
        return highestMinutes;
    }

    public Date setSelectedDate(final Date selectedDate) {
        this.selectedDate = selectedDate;
        return selectedDate;
    }

    @Override
    public void onDateChanged(Date date, Bundle args) {
        setSelectedDate(date);
        setAnimateOnLoad(true);
        loadData(date, true);
    }

}

package com.portfolio.platform.fragment.goal;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.CalendarAdapter;
import com.solrerio.CalendarAdapter2;
import com.solrerio.DateHelper2;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.CalendarDate;
import com.portfolio.platform.view.GeneralCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month calendar for one tracked goal. Loads the month's events and summary off the main thread
 * and reports them through local broadcasts tagged with view type 1997.
 */
public class MonthViewDailyGoalFragment extends Fragment {
    public final static String TAG = MonthViewDailyGoalFragment.class.getSimpleName();

    public Date selectedDate;
    public GoalTracking goalTracking;

    public GeneralCalendarView calendarView;

    public boolean timerRunning = false;
    public CountDownTimer countDownTimer;

    public float percentGoalMet;
    public float averageGoals;
    public int bestStreak;

    public CalendarAdapter adapter;

    public AsyncTask<Void, Void, List<CalendarDate>> calendarDatesTask;
    public AsyncTask<Void, Void, GoalTrackingSummary> summaryTask;
    public View rootView;

    /**
     * Both fields are set directly instead of through arguments, so after recreation they come
     * back only from the saved-state bundle read in onCreateView.
     */
    public static MonthViewDailyGoalFragment newInstance(Date date, GoalTracking goalTracking) {
        MonthViewDailyGoalFragment fragment = new MonthViewDailyGoalFragment();
        MFLogger.d(TAG, "INSIDE " + TAG + ".newInstance - date = " + date.toString());
        fragment.selectedDate = date;
        fragment.goalTracking = goalTracking;
        return fragment;
    }

    @Override
    public View onCreateView(
            final LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle
    ) {
        if (bundle != null) {
            // A retained instance keeps its goal, so the provider is asked only when the field was
            // lost. An absent id is passed as -1.
            if (goalTracking == null) {
                long goalTrackingId = bundle.getLong("goalId", -1);
                goalTracking = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTracking(goalTrackingId);
            }

            // A stored time of 0 or less is treated as absent, and selectedDate then keeps
            // whatever it held.
            long selectedDateTime = bundle.getLong("date", 0);
            if (selectedDateTime > 0) {
                selectedDate = new Date(selectedDateTime);
            }
        }

        // The view is inflated once and reused across later onCreateView calls, so listeners and
        // colours are set up only the first time.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_month_view_daily_goal, viewGroup, false);
            ButterKnife.bind(this, rootView);

            setRetainInstance(true);

            // setupAdapter needs calendarView, so it must run after ButterKnife.bind.
            setupAdapter();
            adapter.setListener(new CalendarAdapter2.DayClickListener() {
                @Override
                public void onDayPressed(final Date day) {
                    countDownTimer = new CountDownTimer(500, 500) {
                        public void onTick(long millisUntilFinished) {}
                        public void onFinish() {
                            int totalMonthEvent = 0;
                            // The hashed date of the pressed day is used as the key into the
                            // month's event map.
                            int currentMonth = Integer.parseInt(DateHelper2.hashDate(day));
                            List<GoalTrackingEvent> eventList = getGoalTrackingEvents().get(currentMonth);
                            if (eventList != null) {
                                for (GoalTrackingEvent goalTrackingEvent : eventList) {
                                    totalMonthEvent += goalTrackingEvent.getCounter();
                                }
                            }

                            // Leaves general mode and sends the pressed day's total counter.
                            broadcastModeChange(false, DateHelper2.hashDate(day), totalMonthEvent);
                            timerRunning = false;
                        }
                    };
                    countDownTimer.start();
                    timerRunning = true;
                }

                @Override
                public void onDayReleased() {
                    // If the timer is still pending, the release only cancels it. If the timer
                    // already fired, the release restores general mode for selectedDate.
                    if (timerRunning) {
                        countDownTimer.cancel();
                    } else {
                        broadcastModeChange(true, DateHelper2.hashDate(selectedDate), 0);
                    }
                }
            });

            if (PortfolioApp.getInstance().getBrand() == FossilBrand.MJ) {
                calendarView.setCalendarHeaderTextColor(Color.WHITE);
            }
            // These colours are set for every brand. The DIESEL block below may override the
            // disabled colour when no active goal exists.
            adapter.setInactiveColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Goal_Completed));
            adapter.setTodayColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Goal_Today));
            adapter.setFutureColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Goal_Upcoming));
            adapter.setPastColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Goal_Previous));
            adapter.setDisabledColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Goal_Incompleted));
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                calendarView.setCalendarHeaderTextColor(Color.BLACK);
                if (GoalTrackingHelper.getActiveGoalTracking2() == null) {
                    adapter.setDisabledColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Goal_Incompleted_Summary));
                }
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending tasks so their onPostExecute does not touch a destroyed fragment.
        cancelTasks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the summary and the cells.
        loadMonthData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(goalTracking != null) {
            outState.putLong("goalId", goalTracking.getId());
        }
        if (selectedDate != null) {
            outState.putLong("date", selectedDate.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    public int getBestStreak() {
        return bestStreak;
    }

    public float getAverageGoals() {
        return averageGoals;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public void broadcastModeChange(boolean isGeneralMode, String time, int totalMonthEvent){
        Intent i = new Intent();
        i.setAction("action.change.mode.graph.goal");
        i.putExtra("is_general_mode", isGeneralMode);
        // 1997 is the view-type tag that the receivers check before they act on the intent.
        i.putExtra("flag_view_type", 1997);
        i.putExtra("goaltrackingtimes", totalMonthEvent);
        i.putExtra("hashed_date", time);

        // The month statistics go out only in general mode. Receivers keep their old values when
        // the extras are absent.
        if (isGeneralMode) {
            i.putExtra("monthpercentgoalmet", percentGoalMet);
            i.putExtra("monthaveragegoals", averageGoals);
            i.putExtra("monthbeststreak", bestStreak);
        }
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance().getApplicationContext()).sendBroadcast(i);
    }

    /**
     * Gets events from the first to the last day of selectedDate's month, keyed by hashed date. It
     * runs the provider query on the calling thread and needs selectedDate and goalTracking to be
     * non-null.
     */
    public final SparseArray<List<GoalTrackingEvent>> getGoalTrackingEvents() {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(selectedDate);
        startCalendar.set(Calendar.DATE, 1);
        Calendar begin = Calendar.getInstance();
        begin.setTime(startCalendar.getTime());
        Calendar end = Calendar.getInstance();
        end.setTime(startCalendar.getTime());
        end.set(Calendar.DATE, end.getActualMaximum(Calendar.DATE));

        int startDay = Integer.parseInt(DateHelper2.hashDate(begin.getTime()));
        int endDay = Integer.parseInt(DateHelper2.hashDate(end.getTime()));

        SparseArray<List<GoalTrackingEvent>> goalTrackingEvents = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTrackingEvent(startDay, endDay, goalTracking.getId());

        return goalTrackingEvents;
    }

    public float getPercentGoalMet() {
        return percentGoalMet;
    }

    public final void loadMonthData() {
        // Stops any earlier load so a late result cannot overwrite this month's data.
        cancelTasks();

        // The date is captured so both tasks work on the same month even if selectedDate changes
        // meanwhile.
        final Date selected = selectedDate;
        final Calendar startCalendar = Calendar.getInstance();
        // setTime below replaces the whole time, so this start-of-day call has no effect on the
        // result. The same applies to setEndOfDay at line 228.
        DateHelper2.setStartOfDay(startCalendar);
        startCalendar.setTime(selected);
        startCalendar.set(Calendar.DATE, 1);

        Calendar temp = Calendar.getInstance();
        DateHelper2.setEndOfDay(temp);
        temp.setTime(selected);
        temp.set(Calendar.DATE, temp.getActualMaximum(Calendar.DATE));
        final Calendar endCalendar = Calendar.getInstance();

        final Calendar rangeEnd;
        // Clamps the range end to now, so days after today in the current month are not counted.
        if (DateHelper2.isAfter(temp.getTime(), endCalendar.getTime())) {
            rangeEnd = endCalendar;
        } else {
            rangeEnd = temp;
        }

        summaryTask = new AsyncTask<Void, Void, GoalTrackingSummary>() {
            @Override
            public GoalTrackingSummary doInBackground(Void... params) {
                return GoalTrackingHelper.calculateSummaryForRange(
                        startCalendar.getTime(), rangeEnd.getTime(), goalTracking);
            }

            @Override
            public void onPostExecute(GoalTrackingSummary goalTrackingSummary) {
                bestStreak = goalTrackingSummary.getBestStreak();
                averageGoals = (float) goalTrackingSummary.getAverage();

                // Active goals and goals with an unknown period divide by the summary's total
                // duration. Other goals divide by the goal days counted in the month. Example: 6
                // goals met over 20 days gives round(30.0), so 30. A zero divisor gives 0.
                if (goalTrackingSummary.getGoalTracking().getStatus() == GoalStatus.ACTIVE
                        || goalTrackingSummary.getGoalTracking().getPeriodType() == PeriodType.UNKNOWN) {
                    percentGoalMet = goalTrackingSummary.getTotalDuration() > 0
                            ? Math.round(((float) goalTrackingSummary.getGoalsMet() * 100) / goalTrackingSummary.getTotalDuration())
                            : 0;
                } else {
                    int calculatedCountInMonth = GoalTrackingHelper.countGoalDaysInMonth(
                            goalTrackingSummary.getGoalTracking(),
                            startCalendar.getTime()
                    );

                    percentGoalMet = calculatedCountInMonth > 0
                            ? Math.round(((float) goalTrackingSummary.getGoalsMet() * 100) / calculatedCountInMonth)
                            : 0;
                }
                // Sends the fresh statistics in general mode, keyed by the current selectedDate.
                broadcastModeChange(true, DateHelper2.hashDate(getDateOf(MonthViewDailyGoalFragment.this)), 0);
            }
        };
        summaryTask.execute();

        calendarDatesTask = new AsyncTask<Void, Void, List<CalendarDate>>() {
            @Override
            public List<CalendarDate> doInBackground(Void... params) {
                return buildCalendarDates(selected);
            }

            @Override
            public void onPostExecute(List<CalendarDate> calendarDates) {
                adapter.setDates(calendarDates);
            }
        };
        calendarDatesTask.execute();
    }

    /**
     * calendarView must already be bound before this runs.
     */
    public final void setupAdapter() {
        adapter = new CalendarAdapter(PortfolioApp.getInstance(), null);
        adapter.onCellBound(193);
        adapter.setCurrentMonth(selectedDate);
        calendarView.setAdapter(adapter);
    }

    /**
     * This is synchronized because loadMonthData and onDestroy both call it.
     */
    public final synchronized void cancelTasks() {
        if (summaryTask != null) {
            summaryTask.cancel(true);
        }
        if (calendarDatesTask != null) {
            calendarDatesTask.cancel(true);
        }
    }

    // Cell states: 0 nothing logged, 1 partly done, 2 target met, 3 end of the goal period
    public final ArrayList<CalendarDate> buildCalendarDates(Date currentDate) {
        // Always returns 42 cells, six weeks of seven days.
        ArrayList<CalendarDate> calendarDates = new ArrayList<>();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(currentDate);
        startCalendar.set(Calendar.DATE, 1);
        final SparseArray<List<GoalTrackingEvent>> goalTrackingEvents = getGoalTrackingEvents();
        final Date endDate = GoalTrackingHelper.getPeriodEndDate(goalTracking);
        int currentMonth = startCalendar.get(Calendar.MONTH);
        int currentYear = startCalendar.get(Calendar.YEAR);
        // Steps back DAY_OF_WEEK days. The loop adds one day before each cell, so the first cell
        // is the first day of the week that holds the 1st. Example: if the 1st is a Wednesday (4),
        // the grid starts on the Sunday before.
        startCalendar.add(Calendar.DATE, -startCalendar.get(Calendar.DAY_OF_WEEK));

        for (int i = 0; i < 6 * 7; i++) {
            int state = 0;
            startCalendar.add(Calendar.DATE, 1);
            int targetMonth = startCalendar.get(Calendar.MONTH);
            int targetYear = startCalendar.get(Calendar.YEAR);

            // Days outside the month get state 0 and are never looked up.
            if (targetYear != currentYear || targetMonth != currentMonth) {
                calendarDates.add(new CalendarDate(startCalendar.getTime(), 0));
                continue;
            }

            List<GoalTrackingEvent> currentGoalTrackingEvents = goalTrackingEvents.get(Integer.parseInt(DateHelper2.hashDate(startCalendar.getTime())));
            if (currentGoalTrackingEvents != null) {
                int totalEvent = 0;
                for (GoalTrackingEvent goalTrackingEvent : currentGoalTrackingEvents) {
                    totalEvent += goalTrackingEvent.getCounter();
                }

                // A day with no events, or with a zero counter total, stays at state 0.
                if (totalEvent >= goalTracking.getTarget()) {
                    state = 2;
                } else if (totalEvent > 0) {
                    state = 1;
                }
            }

            // The period-end marker overrides any progress state.
            if (endDate != null && DateHelper2.isSameDay(endDate, startCalendar.getTime())) {
                state = 3;
            }
            calendarDates.add(new CalendarDate(startCalendar.getTime(), state));
        }

        return calendarDates;
    }

    public static boolean isTimerRunning(MonthViewDailyGoalFragment fragment) {
        return fragment.timerRunning;
    }

    public static boolean setTimerRunning(MonthViewDailyGoalFragment fragment, boolean newTimerRunning) {
        fragment.timerRunning = newTimerRunning;
        return fragment.timerRunning;
    }

    public static CountDownTimer getCountDownTimer(MonthViewDailyGoalFragment fragment) {
        return fragment.countDownTimer;
    }

    public static CountDownTimer setCountDownTimer(MonthViewDailyGoalFragment fragment, CountDownTimer newCountDownTimer) {
        fragment.countDownTimer = newCountDownTimer;
        return fragment.countDownTimer;
    }

    public static Date getDateOf(MonthViewDailyGoalFragment fragment) {
        return fragment.selectedDate;
    }

    public static SparseArray<List<GoalTrackingEvent>> getMonthEvents(MonthViewDailyGoalFragment fragment) {
        return fragment.getGoalTrackingEvents();
    }

    public static GoalTracking getGoalTrackingOf(MonthViewDailyGoalFragment fragment) {
        return fragment.goalTracking;
    }

    public static float setPercentGoalMet(MonthViewDailyGoalFragment fragment, float newPercentGoalMet) {
        fragment.percentGoalMet = newPercentGoalMet;
        return fragment.percentGoalMet;
    }

    public static int setBestStreak(MonthViewDailyGoalFragment fragment, int newBestStreak) {
        fragment.bestStreak = newBestStreak;
        return fragment.bestStreak;
    }

    public static float setAverageGoals(MonthViewDailyGoalFragment fragment, float newAverageGoals) {
        fragment.averageGoals = newAverageGoals;
        return fragment.averageGoals;
    }

    public static CalendarAdapter getAdapter(MonthViewDailyGoalFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList<CalendarDate> buildCalendarDatesOf(MonthViewDailyGoalFragment fragment, Date currentActiveDate) {
        return fragment.buildCalendarDates(currentActiveDate);
    }
}

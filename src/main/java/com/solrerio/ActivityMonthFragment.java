/*
 * Shows one month's step-goal calendar and figures, and keeps the monthly history in step with it
 * by broadcast. onAttach registers a sync receiver and onDetach removes it. onCreateView builds
 * the calendar adapter and starts a MonthTask. The task computes the 42 calendar cells in the
 * background and also writes the month figures into this fragment's fields. On the main thread it
 * then fills the adapter and broadcasts those figures. Pressing a day broadcasts that day;
 * releasing goes back to the month. A sync that adds steps to the current month reloads it.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.model.CalendarDate;
import com.portfolio.platform.view.GeneralCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One month of the activity tab's monthly page: a calendar whose days show whether the step goal
 * was met (2), missed with some steps (1) or had no steps (0), and the month's percent of goal
 * met, average steps and best streak, which it broadcasts to the monthly history.
 */
public class ActivityMonthFragment extends Fragment {
    public static final String TAG = ActivityMonthFragment.class.getSimpleName();
    public GeneralCalendarView calendarView;
    public CalendarAdapter calendarAdapter;
    public View rootView;
    /**
     * Set directly by newInstance and again from the arguments in onCreate, so the month survives
     * the fragment being recreated.
     */
    public Date selectedDate;
    public float monthPercentGoalMet = 0;
    public int monthAverageSteps = 0;
    public int monthBestStreak = 0;
    /**
     * Holds only the most recent task; loadMonthData replaces it on every call.
     */
    public MonthTask dataTask;

    public BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the current month gains steps from a sync.
            if (DateHelper2.isCurrentMonth(selectedDate)
                    && intent.getSerializableExtra("SYNC_STATUS") == SyncState.SYNCING_SUCCESS
                    && FitnessHelper.getInstance().isLastUpdatedChanged(LastUpdatedType.ACTIVITY_MONTH)) {
                // A reload after a sync animates the text.
                loadMonthData(true);
            }
        }
    };

    public static ActivityMonthFragment newInstance(Date date, Context context) {
        ActivityMonthFragment fragment = new ActivityMonthFragment();
        fragment.selectedDate = date;
        Bundle arguments = new Bundle();
        arguments.putSerializable("date", date);
        fragment.setArguments(arguments);
        return fragment;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public float getMonthPercentGoalMet() {
        return monthPercentGoalMet;
    }

    public int getMonthAverageSteps() {
        return monthAverageSteps;
    }

    public int getMonthBestStreak() {
        return monthBestStreak;
    }

    /** Reloads the month on the next 100 ms tick. */
    public void refreshDelayed(final boolean animate) {
        // The Handler is bound to the calling thread's looper, so this must be called on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMonthData(animate);
            }
        }, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedDate = (Date) getArguments().getSerializable("date");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDetach. Only in-process local broadcasts with this
        // action reach the receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(syncStateReceiver, new IntentFilter("action.sync.state"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_activity_month, container, false);
        calendarView = (GeneralCalendarView) rootView.findViewById(R.id.v_calendar);
        calendarAdapter = new CalendarAdapter(PortfolioApp.getInstance(), null);
        calendarAdapter.onCellBound(192);
        calendarAdapter.setCurrentMonth(selectedDate);
        calendarAdapter.setListener(new CalendarAdapter2.DayClickListener() {
            @Override
            public void onDayPressed(Date date) {
                // While a day is held down, the history shows that day.
                broadcastMode(date, false, false);
            }

            @Override
            public void onDayReleased() {
                // On release, the history goes back to the whole month, not the day that was
                // pressed.
                broadcastMode(selectedDate, true, false);
            }
        });
        calendarView.setAdapter(calendarAdapter);
        calendarAdapter.setInactiveColor(getResources().getColor(R.color.Calendar_Progress_Activity_Completed));
        calendarAdapter.setDisabledColor(getResources().getColor(R.color.Calendar_Progress_Activity_Incompleted));
        calendarAdapter.setTodayColor(getResources().getColor(R.color.Calendar_Text_Activity_Today));
        calendarAdapter.setFutureColor(getResources().getColor(R.color.Calendar_Text_Activity_Upcoming));
        // The first load does not animate.
        loadMonthData(false);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once cancelled, an AsyncTask does not run onPostExecute, so the adapter is not touched
        // and nothing is broadcast after detach.
        if (dataTask != null) {
            dataTask.cancel(true);
            dataTask = null;
        }
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(syncStateReceiver);
    }

    public final void loadMonthData(boolean animate) {
        // Before onCreateView there is no adapter, so an early call from the receiver or from
        // refreshDelayed does nothing.
        if (calendarAdapter == null) {
            return;
        }
        // Each call starts a new task. execute() uses AsyncTask's default serial executor, so
        // overlapping loads run one after another.
        dataTask = new MonthTask(animate);
        dataTask.execute(selectedDate);
    }

    /**
     * Tells the monthly history which day (general mode off) or month (on) to show, with the
     * month's figures.
     */
    public void broadcastMode(Date date, boolean isGeneralMode, boolean playTextViewAnimation) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Intent intent = new Intent("action.change.mode.graph.activity");
        intent.putExtra("is_general_mode", isGeneralMode);
        intent.putExtra("flag_view_type", 1997);
        intent.putExtra("day", calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH is zero-based, so January is sent as 0.
        intent.putExtra("month", calendar.get(Calendar.MONTH));
        intent.putExtra("year", calendar.get(Calendar.YEAR));
        intent.putExtra("delta", 0);
        intent.putExtra("forcegettingfromdatabase", true);
        intent.putExtra("playTextViewAnimation", playTextViewAnimation);
        // These are the figures from the last finished buildCalendarMonth; they are 0 before the
        // first load.
        intent.putExtra("monthpercentgoalmet", monthPercentGoalMet);
        intent.putExtra("monthaveragesteps", monthAverageSteps);
        intent.putExtra("monthbeststreak", monthBestStreak);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public class MonthTask extends AsyncTask<Date, Void, List<CalendarDate>> {
        public final boolean animate;

        public MonthTask(boolean animate) {
            this.animate = animate;
        }

        @Override
        public List<CalendarDate> doInBackground(Date... params) {
            // Runs off the main thread and also writes the monthly figure fields.
            return buildCalendarMonth(params[0]);
        }

        @Override
        public void onPostExecute(List<CalendarDate> dates) {
            // Runs on the main thread after the background work, so the adapter and the figures
            // change together before the broadcast.
            calendarAdapter.setDates(dates);
            // Pairs with the isLastUpdatedChanged check in the sync receiver.
            FitnessHelper.getInstance().refreshLastUpdated(LastUpdatedType.ACTIVITY_MONTH);
            broadcastMode(selectedDate, true, animate);
        }
    }

    /**
     * 42 cells from the Sunday before the first of the month. Days up to today count toward the
     * figures: a day with steps at or over its goal extends the streak, any other day ends it.
     */
    public final ArrayList<CalendarDate> buildCalendarMonth(Date monthDate) {
        ArrayList<CalendarDate> dates = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Starting from the start of the day keeps the comparison with today exact.
        day.setTime(TimeUtils2.startOfDay(monthDate));
        day.set(Calendar.DAY_OF_MONTH, 1);
        int month = day.get(Calendar.MONTH);
        Date today = TimeUtils2.startOfDay(new Date());
        // DAY_OF_WEEK counts Sunday as 1 in any locale. For example, a month starting on a
        // Wednesday (4) steps back 3 days to Sunday, and one starting on a Sunday steps back 0.
        // Six weeks always cover a month, since 6 lead days plus 31 is 37.
        day.add(Calendar.DATE, -(day.get(Calendar.DAY_OF_WEEK) - 1));
        int countedDays = 0;
        int goalsMet = 0;
        int daysWithSteps = 0;
        long totalSteps = 0;
        int streak = 0;
        int bestStreak = 0;
        for (int i = 0; i < 42; i++) {
            int status = 0;
            // Days of the neighbouring months and days after today stay at status 0 and do not
            // touch the counts. Today counts even though it is not over.
            if (day.get(Calendar.MONTH) == month && !day.getTime().after(today)) {
                countedDays++;
                float steps = FitnessHelper.getInstance().getSteps(day.getTime(), false);
                if (steps > 0) {
                    daysWithSteps++;
                    totalSteps += (long) steps;
                    // Each day is checked against its own goal, so a goal change mid-month applies
                    // from that day.
                    if (steps >= FitnessHelper.getInstance().getStepGoal(day.getTime())) {
                        status = 2;
                        goalsMet++;
                        streak++;
                        bestStreak = Math.max(bestStreak, streak);
                    } else {
                        status = 1;
                        streak = 0;
                    }
                } else {
                    // A counted day with no steps ends the streak. Only this month's days up to
                    // today are counted, and they are consecutive, so a streak never spans a gap.
                    streak = 0;
                }
            }
            dates.add(new CalendarDate(day.getTime(), status));
            day.add(Calendar.DATE, 1);
        }
        // The average is over days with steps only, and integer division truncates. For example,
        // 40,000 steps over 8 such days gives 5,000, even if 10 days were counted.
        monthAverageSteps = daysWithSteps == 0 ? 0 : (int) (totalSteps / daysWithSteps);
        monthBestStreak = bestStreak;
        // The percentage is over all counted days, including days with no steps, and is rounded to
        // a whole number. For example, 1 goal met in 3 days gives 33. A month entirely in the
        // future gives 0.
        monthPercentGoalMet = countedDays == 0 ? 0 : Math.round(goalsMet * 100f / countedDays);
        return dates;
    }
}

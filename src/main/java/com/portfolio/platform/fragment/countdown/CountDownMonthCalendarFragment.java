package com.portfolio.platform.fragment.countdown;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.CalendarAdapter2;
import com.solrerio.CountDownManager;
import com.solrerio.CountdownCalendarAdapter;
import com.solrerio.DateHelper2;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.CalendarDate;
import com.portfolio.platform.view.CountDownCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows one month of a countdown as a 42-cell grid. Pressing a day arms a half-second timer that
 * is cancelled when the press is released.
 */
public class CountDownMonthCalendarFragment extends Fragment {
    public Date date;
    public CountDown countDown;
    public int day;
    public int month;
    public int year;
    public CountDownCalendarView calendarView;
    public AsyncTask<Void, Void, List<CalendarDate>> loadTask;
    public CountdownCalendarAdapter adapter;
    public boolean timerRunning = false;
    public CountDownTimer timer;

    /**
     * Date and countDown are set as plain fields, not arguments, so they are lost when the system
     * recreates the fragment. onCreateView restores them from saved state.
     */
    public static CountDownMonthCalendarFragment newInstance(Date date, CountDown countDown) {
        CountDownMonthCalendarFragment monthCalendarFragment = new CountDownMonthCalendarFragment();
        monthCalendarFragment.date = date;
        monthCalendarFragment.countDown = countDown;
        return monthCalendarFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month_view_daily_countdown, container, false);
        ButterKnife.bind(this, view);
        // Saved state is only consulted for fields that are still null, so values from newInstance
        // win over restored ones.
        if (savedInstanceState != null) {
            if (this.countDown == null) {
                // The key must match the one written in onSaveInstanceState. An empty or missing
                // URI leaves countDown null.
                String countDownUri = savedInstanceState.getString("COUNT_DOWN_URI", "");
                if (!TextUtils.isEmpty(countDownUri)) {
                    this.countDown = AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(countDownUri);
                }
            }
            if (this.date == null) {
                long time = savedInstanceState.getLong("date", 0);
                // A stored time of 0 or less is treated as absent, so the epoch itself cannot be
                // restored.
                if (time > 0) {
                    this.date = new Date(time);
                }
            }
        }
        // setupCalendarView creates the adapter, so it has to run before the listener and colours
        // are set on it.
        setupCalendarView();
        this.adapter.setListener(new CalendarAdapter2.DayClickListener() {
            @Override
            public void onDayPressed(Date date) {
                // Each press creates a new timer and replaces the field. Release cancels only the
                // latest one, and only while it has not finished.
                CountDownMonthCalendarFragment.this.timer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        CountDownMonthCalendarFragment.this.timerRunning = false;
                    }
                }.start();
                CountDownMonthCalendarFragment.this.timerRunning = true;
            }

            @Override
            public void onDayReleased() {
                if (CountDownMonthCalendarFragment.this.timerRunning) {
                    CountDownMonthCalendarFragment.this.timer.cancel();
                }
            }
        });
        this.adapter.setInactiveColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Activity_Completed));
        this.adapter.setDisabledColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Activity_Incompleted));
        this.adapter.setTodayColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Activity_Today));
        this.adapter.setFutureColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Activity_Upcoming));
        MFLogger.d("checkLag", "onCreateViewMonthCalendar");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLoadTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the grid on every resume, starting a new load task each time.
        refreshMonthData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must stay in sync with the reads in onCreateView.
        if (this.countDown != null) {
            outState.putString("COUNT_DOWN_URI", this.countDown.getUri());
        }
        if (this.date != null) {
            outState.putLong("date", this.date.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    public int getYear() {
        return this.year;
    }

    public int getMonth() {
        return this.month;
    }

    public int getDay() {
        return this.day;
    }

    public final void refreshMonthData() {
        Calendar startDateCalendar;
        Calendar endDateCalendar;
        final Date date = getDate();
        startDateCalendar = Calendar.getInstance();
        DateHelper2.clearTime(startDateCalendar);
        startDateCalendar.setTime(date);
        // Calendar field 5 is DAY_OF_MONTH, so this moves to the 1st of the month. Line 190 moves
        // to the month's last day.
        startDateCalendar.set(5, 1);
        endDateCalendar = Calendar.getInstance();
        DateHelper2.setEndOfDay(endDateCalendar);
        endDateCalendar.setTime(date);
        endDateCalendar.set(5, endDateCalendar.getActualMaximum(5));
        // The cells are built off the main thread and handed to the adapter in onPostExecute on
        // the main thread.
        this.loadTask = new AsyncTask<Void, Void, List<CalendarDate>>() {
            @Override
            public List<CalendarDate> doInBackground(Void... params) {
                return CountDownMonthCalendarFragment.this.buildMonthDates(date);
            }

            @Override
            public void onPostExecute(List<CalendarDate> calendarDates) {
                CountDownMonthCalendarFragment.this.adapter.setDates(calendarDates);
            }
        };
        this.loadTask.execute(new Void[0]);
        // The stored year, month and day change only when at least three parts come back.
        // Otherwise the previous values are kept.
        int[] arrayDate = CountDownManager.getDateParts(this.countDown);
        if (arrayDate.length > 2) {
            this.year = arrayDate[0];
            this.month = arrayDate[1];
            this.day = arrayDate[2];
        }
    }

    public final void setupCalendarView() {
        this.adapter = new CountdownCalendarAdapter(PortfolioApp.getInstance(), null);
        // Passes a fixed 193 to the adapter.
        this.adapter.onCellBound(193);
        this.adapter.setCurrentMonth(this.date);
        this.calendarView.setAdapter(this.adapter);
        this.calendarView.setMonthName(DateHelper2.formatMonthName(this.date));
    }

    // Builds the 42 cells (six weeks) of the month grid; the end date is always marked with state 3.
    public final ArrayList<CalendarDate> buildMonthDates(Date currentDate) {
        // The state values used are: 0 is outside this month or before creation, 1 is inside the
        // countdown range, 2 is the creation day or today, and 3 is the end day.
        ArrayList<CalendarDate> result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.set(5, 1);
        // Calendar fields: 2 is MONTH, 1 is YEAR, 7 is DAY_OF_WEEK (Sunday is 1).
        int currentMonth = calendar.get(2);
        int currentYear = calendar.get(1);
        // Steps back by the weekday number, and the loop adds a day before each cell, so the first
        // cell is the Sunday on or before the 1st. For example, if the 1st is a Wednesday (4),
        // this goes back four days to Saturday and the first cell is the Sunday after it. If the
        // 1st is a Sunday (1), the first cell is the 1st itself.
        calendar.add(5, -calendar.get(7));
        Date createdDate = new Date(this.countDown.getCreatedAt());
        Date endedDate = new Date(this.countDown.getEndedAt());
        int i = 0;
        while (i < 42) {
            calendar.add(5, 1);
            int month = calendar.get(2);
            int year = calendar.get(1);
            int acd = 0;
            // Days from the neighbouring months keep state 0 unless they are the end day.
            if (year == currentYear && month == currentMonth) {
                long elapsedMillis = calendar.getTimeInMillis();
                // The current time is read separately for each cell, so a build that runs across
                // midnight can compare cells against two different days.
                long currentMillis = Calendar.getInstance().getTimeInMillis();
                if (elapsedMillis < this.countDown.getCreatedAt() && !DateHelper2.isSameDay(createdDate, calendar.getTime())) {
                    acd = 0;
                } else if (elapsedMillis <= this.countDown.getEndedAt() || DateHelper2.isSameDay(endedDate, calendar.getTime())) {
                    if ((elapsedMillis <= this.countDown.getCreatedAt() || elapsedMillis >= currentMillis) && !DateHelper2.isSameDay(createdDate, calendar.getTime()) && !DateHelper2.isSameDay(new Date(currentMillis), calendar.getTime())) {
                        acd = (elapsedMillis <= currentMillis || elapsedMillis >= this.countDown.getEndedAt()) && DateHelper2.isSameDay(calendar.getTime(), new Date(currentMillis)) && DateHelper2.isSameDay(calendar.getTime(), endedDate) ? 0 : 1;
                    } else {
                        acd = 2;
                    }
                } else {
                    acd = 0;
                }
            }
            // This runs after the in-month checks, so the end day gets state 3 even when it falls
            // outside the shown month.
            if (DateHelper2.isSameDay(endedDate, calendar.getTime())) {
                acd = 3;
            }
            result.add(new CalendarDate(calendar.getTime(), acd));
            i++;
        }
        return result;
    }

    public Date getDate() {
        return this.date;
    }

    /**
     * Only the most recently started load is held, so only that one is cancelled. Passing true
     * allows a running doInBackground to be interrupted.
     */
    public final synchronized void cancelLoadTask() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }
}

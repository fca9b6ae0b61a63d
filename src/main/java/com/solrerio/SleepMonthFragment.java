package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.model.CalendarDate;
import com.portfolio.platform.view.GeneralCalendarView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Month view of the sleep dashboard: fills a calendar grid with per-day goal status and computes
 * month totals that are sent with graph mode broadcasts.
 */
public class SleepMonthFragment extends Fragment {
    public static final String TAG = SleepMonthFragment.class.getSimpleName();
    public GeneralCalendarView calendarView;
    public DashboardSleepMonthTask dataTask;
    public boolean isTimerRunning = false;
    public View rootView;
    public CountDownTimer delayTimer;
    public Date selectedDate;
    public float monthPercentGoalMet = 0;
    public int monthAverageSleepTime = 0;
    public int monthBestStreak = 0;
    public CalendarAdapter calendarAdapter;
    public BroadcastReceiver syncStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the current month can gain new sleep data from a sync, so other months ignore
            // sync broadcasts.
            if (DateHelper2.isCurrentMonth(getSelectedDate())) {
                switch ((SyncState) intent.getSerializableExtra("SYNC_STATUS")) {
                    case SYNCING_SUCCESS:
                        refreshIfStale();
                        break;
                }
            }
        }
    };
    public BroadcastReceiver sleepDayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String startDateStr = intent.getStringExtra("activity_sample_raw_data_start_date");
            String endDateStr = intent.getStringExtra("activity_sample_raw_data_end_date");
            try {
                Date startDate = DateHelper2.parseDateStrict(startDateStr);
                Date endDate = DateHelper2.endOfDay(DateHelper2.parseDateStrict(endDateStr));
                // Reloads only when the downloaded range, with its end stretched to end of day,
                // contains the selected date, bounds included.
                if ((startDate.before(getSelectedDate()) || startDate.equals(getSelectedDate())) && (
                        endDate.after(getSelectedDate()) || endDate.equals(getSelectedDate()))) {
                    loadMonthData(false, false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The argument is not read; the reload runs on the next 100 ms tick of a Handler bound to the
     * calling thread's looper.
     */
    public void refreshDelayed(boolean isOldToday) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SleepMonthFragment.this.loadMonthData(false, false);
            }
        }, 100);
    }

    /**
     * Does nothing before the view is built, since the adapter only exists after the first
     * onCreateView.
     */
    public final void loadMonthData(boolean shouldAnimate, boolean needUpdateDatabase) {
        if (this.calendarAdapter == null) {
            return;
        }
        this.calendarAdapter.setCurrentMonth(this.selectedDate);
        this.dataTask = new DashboardSleepMonthTask(shouldAnimate, needUpdateDatabase);
        this.dataTask.execute(new Date[]{this.selectedDate});
    }

    public int getMonthAverageSleepTime() {
        return this.monthAverageSleepTime;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(this.syncStateReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.sleepDayReceiver, new IntentFilter("action.download.sleepday.success"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.selectedDate = (Date) getArguments().getSerializable("date");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With the instance retained the old view is reused, so the adapter is cleared and data
        // reloaded, with no broadcast, instead of inflating again.
        if (this.rootView != null) {
            this.calendarAdapter.clearDayViews();
            this.dataTask = new DashboardSleepMonthTask(false, true);
            this.dataTask.execute(new Date[]{this.selectedDate});
            return this.rootView;
        }
        this.rootView = inflater.inflate(R.layout.fragment_sleep_month, container, false);
        this.calendarView = (GeneralCalendarView) this.rootView.findViewById(R.id.v_calendar);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.CHAPS || PortfolioApp.getInstance().getBrand() == FossilBrand.MJ || PortfolioApp.getInstance().getBrand() == FossilBrand.DK) {
            // -1 is the ARGB int for opaque white.
            this.calendarView.setCalendarHeaderTextColor(-1);
        }
        this.calendarAdapter = new CalendarAdapter(PortfolioApp.getInstance(), null);
        this.calendarAdapter.onCellBound(191);
        // Throws if the fragment was built without a date, as selectedDate is dereferenced here.
        MFLogger.d(TAG, "date: " + this.selectedDate.toString());
        this.calendarAdapter.setCurrentMonth(this.selectedDate);
        this.calendarAdapter.setListener(new CalendarAdapter2.DayClickListener() {
            @Override
            public void onDayPressed(final Date date) {
                // A press held for 500 ms shows that day's graph; releasing earlier cancels the
                // timer.
                SleepMonthFragment.this.delayTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        SleepMonthFragment.this.broadcastSleepMode(date, false, 0);
                        SleepMonthFragment.this.isTimerRunning = false;
                    }
                };
                SleepMonthFragment.this.delayTimer.start();
                SleepMonthFragment.this.isTimerRunning = true;
            }

            @Override
            public void onDayReleased() {
                // If the long press already fired, releasing returns the graph to the selected
                // month's general mode.
                if (SleepMonthFragment.this.isTimerRunning) {
                    SleepMonthFragment.this.delayTimer.cancel();
                } else {
                    SleepMonthFragment.this.broadcastSleepMode(SleepMonthFragment.this.selectedDate, true, 0);
                }
            }
        });
        this.calendarView.setAdapter(this.calendarAdapter);
        this.calendarAdapter.setInactiveColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Sleep_Completed));
        this.calendarAdapter.setDisabledColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Progress_Sleep_Incompleted));
        this.calendarAdapter.setTodayColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Sleep_Today));
        this.calendarAdapter.setFutureColor(PortfolioApp.getInstance().getResources().getColor(R.color.Calendar_Text_Sleep_Upcoming));
        loadMonthData(false, true);
        // Retaining the instance keeps rootView and the adapter across configuration changes,
        // which the reuse branch above relies on.
        setRetainInstance(true);
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling stops onPostExecute from touching the adapter after the fragment detaches.
        if (this.dataTask != null && !this.dataTask.isCancelled()) {
            this.dataTask.cancel(true);
            this.dataTask = null;
        }
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.syncStateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.sleepDayReceiver);
    }

    public int getMonthBestStreak() {
        return this.monthBestStreak;
    }

    public Date getSelectedDate() {
        return this.selectedDate;
    }

    public float getMonthPercentGoalMet() {
        return this.monthPercentGoalMet;
    }

    public void refreshIfStale() {
        if (SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_MONTH)) {
            // Page index 3 gets a non-animated reload; other pages request the animated path.
            if (SharedPreferencesHelper.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0) != 3) {
                loadMonthData(true, false);
            } else {
                loadMonthData(false, false);
            }
        }
    }

    /**
     * The date goes both in the field and the arguments so it survives recreation from the saved
     * state.
     */
    public static SleepMonthFragment newInstance(Date date, Context context) {
        SleepMonthFragment sleepMonthFragment = new SleepMonthFragment();
        sleepMonthFragment.selectedDate = date;
        Bundle arguments = new Bundle();
        arguments.putSerializable("date", date);
        sleepMonthFragment.setArguments(arguments);
        return sleepMonthFragment;
    }

    public void broadcastSleepMode(Date date, boolean isGeneralMode, int delta) {
        broadcastSleepModeChange(date, isGeneralMode, delta, false, false, false);
    }

    public void broadcastSleepModeChange(Date date, boolean isGeneralMode, int delta, boolean forceGettingFromDatabase, boolean flagClean, boolean playTextViewAnimation) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Intent intent = new Intent();
        intent.setAction("action.change.mode.graph.sleep");
        intent.putExtra("is_general_mode", isGeneralMode);
        intent.putExtra("flag_view_type", 1997);
        // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH (zero-based) and YEAR.
        intent.putExtra("day", calendar.get(5));
        intent.putExtra("month", calendar.get(2));
        intent.putExtra("year", calendar.get(1));
        intent.putExtra("delta", delta);
        intent.putExtra("forcegettingfromdatabase", forceGettingFromDatabase);
        intent.putExtra("playTextViewAnimation", playTextViewAnimation);
        intent.putExtra("flag_clean", flagClean);
        // Month totals are only attached when the receiver is told to read from the database.
        if (forceGettingFromDatabase) {
            intent.putExtra("monthpercentgoalmet", this.monthPercentGoalMet);
            intent.putExtra("monthbeststreak", this.monthBestStreak);
            intent.putExtra("monthaveragesleeptime", this.monthAverageSleepTime);
        }
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public class DashboardSleepMonthTask extends AsyncTask<Date, Void, List<CalendarDate>> {
        public boolean shouldAnimate;
        public boolean skipUpdate;

        @Override
        public List<CalendarDate> doInBackground(Date... params) {
            if (params.length <= 0) {
                return new ArrayList();
            }
            ArrayList<CalendarDate> list = buildCalendarMonth(params[0]);
            return list;
        }

        public DashboardSleepMonthTask(boolean shouldAnimate, boolean skipUpdate) {
            this.shouldAnimate = shouldAnimate;
            this.skipUpdate = skipUpdate;
        }

        @Override
        public void onPostExecute(List<CalendarDate> calendarDates) {
            // Checked before the broadcast below, which reads the same flag to decide whether to
            // animate text.
            if (SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_MONTH)) {
                refreshCalendarAdapter();
            }
            SleepMonthFragment.this.calendarAdapter.setDates(calendarDates);
            if (!this.skipUpdate) {
                if (this.shouldAnimate) {
                    SleepMonthFragment.this.broadcastSleepModeChange(SleepMonthFragment.this.selectedDate, true, 0, true, true, false);
                } else {
                    SleepMonthFragment.this.broadcastSleepModeChange(SleepMonthFragment.this.selectedDate, true, 0, true, false, SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_MONTH));
                }
            }
        }

        public final void refreshCalendarAdapter() {
            // On page 3 the whole calendar view is redrawn after 50 ms and the stale flag is
            // cleared; elsewhere only the adapter refreshes and the flag stays set.
            if (SharedPreferencesHelper.getInstance().getInt("dashboardSleepVerticalViewpagerIndex", 0) == 3) {
                new CountDownTimer(50, 50) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        SleepMonthFragment.this.calendarView.refresh();
                        SleepSessionManager.getInstance().refreshLastUpdated(LastUpdatedType.SLEEP_MONTH);
                    }
                }.start();
                return;
            }
            SleepMonthFragment.this.calendarAdapter.notifyDataSetChanged();
        }

        /**
         * Builds 42 cells from the Sunday-based week containing the first of the month and sets
         * the month's average, best streak and percent of goal met as side effects.
         */
        public final ArrayList<CalendarDate> buildCalendarMonth(Date currentDate) {
            ArrayList<CalendarDate> dates = new ArrayList();
            Calendar todayCal = Calendar.getInstance();
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(TimeUtils2.startOfDay(currentDate));
            startCal.set(5, 1);
            Calendar startMonthCal = (Calendar) startCal.clone();
            Calendar endCal = (Calendar) startCal.clone();
            // Moves to the last day of the month: 1 plus actual maximum minus 1.
            endCal.add(5, endCal.getActualMaximum(5) - 1);
            if (DateHelper2.isAfter(endCal.getTime(), todayCal.getTime())) {
                // For the current month, counting stops at today so future days do not lower the
                // percentage.
                endCal = todayCal;
            }
            int monthStart = startCal.get(2);
            int yearStart = startCal.get(1);
            Date createdDate = PortfolioApp.getInstance().getCreatedDate();
            // The percentage denominator runs from the later of month start and account creation
            // to the earlier of month end and today's start.
            long startDate = Math.max(startMonthCal.getTimeInMillis(), createdDate.getTime());
            long endDate = Math.min(endCal.getTimeInMillis(), TimeUtils2.startOfDay(new Date()).getTime());
            int totalSleepDays = 0;
            int totalDays = DateHelper2.daysBetween(0, startDate, endDate);
            // Steps back DAY_OF_WEEK days (Sunday is 1), so the loop's first add lands on the
            // Sunday starting the grid.
            startCal.add(5, -startCal.get(7));
            // Day after the last counted day, the upper bound of the sleep day query.
            endCal.add(6, 1);
            List<MFSleepDay> listSleepDay = SleepSessionManager.getInstance().getSleepDays(startMonthCal.getTime(), endCal.getTime());
            int index = 0;
            int totalGoalsMet = 0;
            int bestStreakDays = 0;
            int currentStreakLength = 0;
            int totalDaysSleep = 0;
            // six weeks of calendar cells
            for (int i = 0; i < 42; i++) {
                startCal.add(5, 1);
                int status = 0;
                if (startCal.get(1) == yearStart && startCal.get(2) == monthStart) {
                    // Sleep days are assumed sorted by date with at most one per day; index
                    // advances only on a match.
                    if (!(listSleepDay == null || listSleepDay.size() == 0 || index >= listSleepDay.size())) {
                        MFSleepDay curSleepDay = listSleepDay.get(index);
                        Date sleepDayDate = null;
                        if (curSleepDay != null) {
                            try {
                                sleepDayDate = DateHelper2.parseDateStrict(curSleepDay.getDate());
                            } catch (ParseException e) {
                                MFLogger.d(SleepMonthFragment.TAG, "Inside .getCalendarMonthData, sleepDayDate format is wrong: " + curSleepDay.getDate());
                                // One bad date stops the build, returning a partial grid and
                                // leaving month totals unchanged.
                                return dates;
                            }
                        }
                        if (DateHelper2.isSameDay(sleepDayDate, startCal.getTime())) {
                            if (curSleepDay == null || curSleepDay.getSleepMinutes() <= 0) {
                                if (currentStreakLength > bestStreakDays) {
                                    bestStreakDays = currentStreakLength;
                                }
                                currentStreakLength = 0;
                            } else {
                                int goal = curSleepDay.getGoalMinutes();
                                // fall back to 8 hours when no goal is set
                                if (goal == 0) {
                                    goal = 480;
                                }
                                int sleepMinutes = curSleepDay.getSleepMinutes();
                                // Days before account creation keep status 0 and count toward
                                // neither totals nor the average.
                                if (!createdDate.after(TimeUtils2.startOfDay(startCal.getTime()))) {
                                    if (goal <= sleepMinutes) {
                                        status = 2;
                                        totalGoalsMet++;
                                        currentStreakLength++;
                                    } else {
                                        if (currentStreakLength > bestStreakDays) {
                                            bestStreakDays = currentStreakLength;
                                        }
                                        status = 1;
                                        currentStreakLength = 0;
                                    }
                                    totalSleepDays += sleepMinutes;
                                    totalDaysSleep++;
                                }
                            }
                            index++;
                        } else {
                            // A day with no record breaks the streak.
                            if (currentStreakLength > bestStreakDays) {
                                bestStreakDays = currentStreakLength;
                            }
                            currentStreakLength = 0;
                        }
                    }
                } else {
                    // Cells outside the month break the streak, so a streak that ends on the
                    // month's last day is never compared with the best.
                    if (currentStreakLength > bestStreakDays) {
                        bestStreakDays = currentStreakLength;
                    }
                    currentStreakLength = 0;
                }
                dates.add(new CalendarDate(startCal.getTime(), status));
            }
            // Avoids dividing by zero when no day has sleep; the average is then 0.
            if (totalDaysSleep == 0) {
                totalDaysSleep = 1;
            }
            SleepMonthFragment.this.monthAverageSleepTime = NumberFormatHelper.divideAndRound((double) totalSleepDays, totalDaysSleep);
            SleepMonthFragment.this.monthBestStreak = bestStreakDays;
            // Example: 12 goals met over 20 days gives 60. If totalDays is 0, float division
            // yields NaN or infinity, not an exception.
            SleepMonthFragment.this.monthPercentGoalMet = (float) Math.round((((float) totalGoalsMet) / ((float) totalDays)) * 100.0f);
            return dates;
        }
    }
}

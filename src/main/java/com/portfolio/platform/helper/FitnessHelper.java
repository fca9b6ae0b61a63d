/*
 * Reads and writes fitness data through ORMLite DAOs of the fitness database in AppDataProvider,
 * and works out goals, streaks, step totals and per-hour sums from it. Days are matched by an
 * integer day key built from year, month and day. Every query loads all rows and filters them in
 * memory by that key. As a LastUpdatedStore, it keeps per LastUpdatedType the stamp a screen last
 * took and compares it with a stamp recomputed from the stored samples and days. Database errors
 * are logged and give empty or default results rather than exceptions.
 */
package com.portfolio.platform.helper;

import android.util.Log;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.j256.ormlite.dao.Dao;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.model.CustomWrapperActivitySync;
import com.portfolio.platform.model.FitnessDayData;
import com.portfolio.platform.model.PinObject;
import com.solrerio.AppDataProvider;
import com.solrerio.LastUpdatedStore;
import com.solrerio.SampleRawUploadRequest;
import com.solrerio.wearables.fsl.fitness.DailyGoal;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.solrerio.wearables.fsl.fitness.SampleRaw;

import org.joda.time.DateTime;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Steps, goals and samples of the user's days, read from the fitness store, and whether the
 * activity screens have seen the newest data.
 */
public class FitnessHelper extends LastUpdatedStore {
    public static final String TAG = "FitnessHelper";

    /** The goal before the user sets one. */
    public static final int DEFAULT_STEP_GOAL = 10000;

    /** Steps a minute of walking, for the estimate of the time left to the goal. */
    public static final int WALKING_STEPS_PER_MINUTE = 100;

    /**
     * A single lazily created instance; getInstance is synchronized so only one is made.
     */
    private static FitnessHelper instance;

    /** Streaks of days in a row on which the goal was reached, up to and with today. */
    public enum WeekStreakType {
        /**
         * days is how many calendar days, today included, hasWeekStreak checks.
         */
        TYPE_3_DAYS_IN_ROW(3), TYPE_7_DAYS_IN_ROW(7);

        public final int days;

        WeekStreakType(int days) {
            this.days = days;
        }
    }

    public static synchronized FitnessHelper getInstance() {
        if (instance == null) {
            instance = new FitnessHelper();
        }
        return instance;
    }

    @Override
    public String getPreferenceName() {
        return LastUpdatedStore.PREFERENCE_PREFIX + ".fitness";
    }

    private Dao<SampleDay, Integer> sampleDayDao() throws SQLException {
        // Each DAO comes from the fitness database's helper and may throw SQLException, which
        // every caller here catches and logs.
        return AppDataProvider.getInstance().getFitnessDatabase().databaseHelper.getDao(SampleDay.class);
    }

    private Dao<SampleRaw, Integer> sampleRawDao() throws SQLException {
        return AppDataProvider.getInstance().getFitnessDatabase().databaseHelper.getDao(SampleRaw.class);
    }

    private Dao<DailyGoal, Integer> dailyGoalDao() throws SQLException {
        return AppDataProvider.getInstance().getFitnessDatabase().databaseHelper.getDao(DailyGoal.class);
    }

    private static int dayKey(int year, int month, int day) {
        // Months and days stay below 100, so keys sort like dates. Month 3, day 7 of a year Y
        // gives Y*10000 + 307, and the last day of a year, Y*10000 + 1231, is below the first day
        // of the next year.
        return (year * 100 + month) * 100 + day;
    }

    /** Day key of a calendar day; months count from 1, as the stored days do. */
    private static int dayKey(Calendar calendar) {
        // Only the calendar's date fields count, so any time of day gives the same key.
        return dayKey(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static int dayKey(Date date) {
        // The date's fields are read in the default time zone, as Calendar.getInstance gives.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return dayKey(calendar);
    }

    // ---- goals ----

    public int getDefaultStepGoal() {
        return DEFAULT_STEP_GOAL;
    }

    /** The goal the user has set now, else the default. */
    public int getCurrentStepGoal() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        // A missing user, or a goal of zero or less, gives the default 10000.
        int goal = user == null ? 0 : user.getCurrentStepGoal();
        return goal > 0 ? goal : getDefaultStepGoal();
    }

    /** The goal in force on the date: the last one set on or before that day, else the current goal. */
    public int getStepGoal(Date date) {
        int key = dayKey(date);
        DailyGoal latest = null;
        try {
            for (DailyGoal goal : dailyGoalDao().queryForAll()) {
                int goalKey = dayKey(goal.getYear(), goal.getMonth(), goal.getDay());
                // Keeps the goal with the largest key not after the date; with two goals on one
                // day, the later one in query order wins because of >=.
                if (goalKey <= key && (latest == null || goalKey >= dayKey(latest.getYear(), latest.getMonth(), latest.getDay()))) {
                    latest = goal;
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "getStepGoal - e=" + e);
        }
        // A goal stored with zero or fewer steps counts as none, so the current goal is used.
        return latest == null || latest.getSteps() <= 0 ? getCurrentStepGoal() : latest.getSteps();
    }

    /** The goals set between the two dates, both days included. */
    public List<DailyGoal> getDailyGoals(Date start, Date end) {
        List<DailyGoal> goals = new ArrayList<>();
        int from = dayKey(start);
        int to = dayKey(end);
        try {
            for (DailyGoal goal : dailyGoalDao().queryForAll()) {
                int key = dayKey(goal.getYear(), goal.getMonth(), goal.getDay());
                if (key >= from && key <= to) {
                    goals.add(goal);
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "getDailyGoals - e=" + e);
        }
        return goals;
    }

    /** Sets the goal of the calendar's day, stores it and returns it. */
    public DailyGoal getDailyGoal(int stepGoal, Calendar calendar) {
        DailyGoal dailyGoal = null;
        // Finds the day's stored goal through a one-day range; if several are stored, the last one
        // returned is updated.
        for (DailyGoal goal : getDailyGoals(calendar.getTime(), calendar.getTime())) {
            dailyGoal = goal;
        }
        if (dailyGoal == null) {
            dailyGoal = new DailyGoal();
            dailyGoal.setYear(calendar.get(Calendar.YEAR));
            // Calendar months start at 0 while stored months start at 1, hence the +1.
            dailyGoal.setMonth(calendar.get(Calendar.MONTH) + 1);
            dailyGoal.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        }
        dailyGoal.setSteps(stepGoal);
        try {
            // A failed write is only logged; the goal is returned either way, carrying the new
            // steps.
            dailyGoalDao().createOrUpdate(dailyGoal);
        } catch (SQLException e) {
            Log.e(TAG, "getDailyGoal - e=" + e);
        }
        return dailyGoal;
    }

    /** Minutes of walking left to reach the goal; 0 once it is reached. */
    public int estimateMinutesToReachGoal(int stepGoal, int steps) {
        int left = stepGoal - steps;
        if (left <= 0) {
            return 0;
        }
        // Ceiling division: a goal of 10000 with 9850 steps leaves 150, and (150 + 99) / 100 gives
        // 2 minutes.
        return (left + WALKING_STEPS_PER_MINUTE - 1) / WALKING_STEPS_PER_MINUTE;
    }

    /**
     * Whether the goal was reached on each of the streak's days in a row, ending today; a day
     * without data breaks the streak.
     */
    public boolean hasWeekStreak(WeekStreakType type) {
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < type.days; i++) {
            List<SampleDay> days = getSampleDaysOfDay(day);
            // Each day queries the stored days and then the goal; getSteps is called without raw
            // samples, so only the stored day total counts.
            if (days.isEmpty() || getSteps(day.getTime(), false) < getStepGoal(day.getTime())) {
                return false;
            }
            // Moves the same calendar back one day, so the checks run for today, yesterday and so
            // on.
            day.add(Calendar.DATE, -1);
        }
        return true;
    }

    // ---- days ----

    public List<SampleDay> getSampleDaysOfDay(Calendar calendar) {
        // A clone moved one day on makes the half-open range cover exactly the calendar's day, and
        // leaves the caller's calendar unchanged.
        Calendar end = (Calendar) calendar.clone();
        end.add(Calendar.DATE, 1);
        return getSampleDaysInRange(calendar, end);
    }

    /** The stored days from the start's day up to, not including, the end's day. */
    public List<SampleDay> getSampleDaysInRange(Calendar start, Calendar end) {
        List<SampleDay> days = new ArrayList<>();
        int from = dayKey(start);
        int to = dayKey(end);
        try {
            for (SampleDay sampleDay : sampleDayDao().queryForAll()) {
                int key = dayKey(sampleDay.getYear(), sampleDay.getMonth(), sampleDay.getDay());
                if (key >= from && key < to) {
                    days.add(sampleDay);
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "getSampleDaysInRange - e=" + e);
        }
        return days;
    }

    public void saveSampleDay(SampleDay sampleDay) {
        AppDataProvider.getInstance().getFitnessProvider().saveSampleDay(sampleDay);
    }

    /** The stored form of a day from the server; months count from 1. */
    public SampleDay toSampleDay(FitnessDayData dayData) {
        DateTime date = dayData.getDate();
        // Joda months already start at 1, so no adjustment is needed here, unlike with Calendar.
        return new SampleDay(date.getYear(), date.getMonthOfYear(), date.getDayOfMonth(), dayData.getTimezoneId(),
                dayData.getDstOffset(), dayData.getSteps(), dayData.getCalories(), dayData.getDistance());
    }

    /** Whether a day is stored already for the server day's date. */
    public boolean hasSampleDay(FitnessDayData dayData) {
        // toGregorianCalendar keeps the DateTime's own zone, so the day key is taken from the date
        // fields in that zone.
        Calendar calendar = dayData.getDate().toGregorianCalendar();
        return !getSampleDaysOfDay(calendar).isEmpty();
    }

    /**
     * Steps of the date's day as the stored day says; withSamples also counts the raw samples
     * of the day, which are newer than the day's total until the next upload.
     */
    public float getSteps(Date date, boolean withSamples) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        double steps = 0;
        for (SampleDay sampleDay : getSampleDaysOfDay(calendar)) {
            steps += sampleDay.getSteps();
        }
        if (withSamples) {
            double sampleSteps = 0;
            for (SampleRaw sample : getSamplesForDay(date, true)) {
                sampleSteps += sample.getSteps();
            }
            // The larger of the two is taken, not their sum: a stored total of 4000 with samples
            // adding to 4300 gives 4300.
            steps = Math.max(steps, sampleSteps);
        }
        return (float) steps;
    }

    // ---- samples ----

    /**
     * Stores the minutes a sync read from the watch (epoch seconds) as raw samples, one a minute,
     * and pins them for BackendFitnessService.startUploadAll to send.
     */
    public void saveSyncedSamples(long[] timestamps, int[] steps) {
        List<SampleRaw> samples = new ArrayList<>();
        // steps must be at least as long as timestamps; each sample covers the 60 seconds from its
        // timestamp.
        for (int i = 0; i < timestamps.length; i++) {
            SampleRaw sample = new SampleRaw();
            sample.setStartTime(new Date(TimeUnit.SECONDS.toMillis(timestamps[i])));
            sample.setEndTime(new Date(TimeUnit.SECONDS.toMillis(timestamps[i] + 60)));
            sample.setSteps(steps[i]);
            AppDataProvider.getInstance().getFitnessDatabase().saveSampleRaw(sample);
            samples.add(sample);
        }
        // One pin carries every sample of this call.
        AppDataProvider.getInstance().getPinDatabase().addPinObject(
                new PinObject(SampleRawUploadRequest.PIN_TYPE, SampleRawUploadRequest.toJson(samples)));
    }

    /** The raw samples starting on the date's day, in time order when sorted. */
    public List<SampleRaw> getSamplesForDay(Date date, boolean sorted) {
        List<SampleRaw> samples = new ArrayList<>();
        int key = dayKey(date);
        try {
            for (SampleRaw sample : sampleRawDao().queryForAll()) {
                // Samples without a start time are skipped; the day is the start's date in the
                // default time zone.
                if (sample.getStartTime() != null && dayKey(sample.getStartTime()) == key) {
                    samples.add(sample);
                }
            }
        } catch (SQLException e) {
            Log.e(TAG, "getSamplesForDay - e=" + e);
        }
        if (sorted) {
            Collections.sort(samples, BY_START_TIME);
        }
        return samples;
    }

    /** A list of its own, so the caller may change it. */
    public List<SampleRaw> toSampleRawList(List<SampleRaw> samples) {
        // Null gives a new empty list; otherwise it is a shallow copy, so the samples themselves
        // are shared.
        return samples == null ? new ArrayList<SampleRaw>() : new ArrayList<>(samples);
    }

    /**
     * The samples in time order with one sample a start time: where a sync stored the same
     * interval twice, the copy with more steps stays.
     */
    public List<SampleRaw> centralizeSamples(List<SampleRaw> samples) {
        List<SampleRaw> sorted = toSampleRawList(samples);
        Collections.sort(sorted, BY_START_TIME);
        List<SampleRaw> result = new ArrayList<>();
        for (SampleRaw sample : sorted) {
            SampleRaw last = result.isEmpty() ? null : result.get(result.size() - 1);
            // Sorting puts equal start times next to each other, so comparing with the last kept
            // sample finds every duplicate.
            if (last != null && last.getStartTime().equals(sample.getStartTime())) {
                // The test is strictly greater, so with equal steps the first in sorted order
                // stays. Collections.sort is stable, so that is the first in input order. Two
                // samples with one start and 12 then 30 steps keep the 30.
                if (sample.getSteps() > last.getSteps()) {
                    result.set(result.size() - 1, sample);
                }
            } else {
                result.add(sample);
            }
        }
        return result;
    }

    /**
     * Every sample compared must have a start time, or compare throws.
     */
    private static final Comparator<SampleRaw> BY_START_TIME = new Comparator<SampleRaw>() {
        @Override
        public int compare(SampleRaw a, SampleRaw b) {
            return a.getStartTime().compareTo(b.getStartTime());
        }
    };

    // ---- what the screens have seen ----

    /**
     * A stamp that moves whenever fitness data is stored: the end of the newest raw sample and the
     * row ids and steps of all stored days.
     */
    public long queryForLastUpdatedTime() {
        long newestSample = 0;
        long newestDay = 0;
        try {
            for (SampleRaw sample : sampleRawDao().queryForAll()) {
                if (sample.getEndTime() != null) {
                    // Keeps the latest end time in milliseconds; samples without an end are
                    // ignored.
                    newestSample = Math.max(newestSample, sample.getEndTime().getTime());
                }
            }
            for (SampleDay sampleDay : sampleDayDao().queryForAll()) {
                // Adds each day's row id and rounded steps, so a new day or a changed step count
                // changes the sum.
                newestDay += sampleDay.getDbRowId() + Math.round(sampleDay.getSteps());
            }
        } catch (SQLException e) {
            Log.e(TAG, "queryForLastUpdatedTime - e=" + e);
        }
        // The stamp is also stored in the inherited lastActivityTime; an error partway leaves
        // whatever was summed before it.
        lastActivityTime = newestSample * 31 + newestDay;
        return lastActivityTime;
    }

    /** Whether data came in since the screen of that type last took it (refreshLastUpdated). */
    public boolean isLastUpdatedChanged(LastUpdatedType type) {
        // Recomputes the stamp by scanning every sample and day on each call.
        return getLastUpdated(type) != queryForLastUpdatedTime();
    }

    public boolean isUpToDate(LastUpdatedType type) {
        return !isLastUpdatedChanged(type);
    }

    /** The screen of that type has taken the data as it is now. */
    public void refreshLastUpdated(LastUpdatedType type) {
        // Stores a freshly computed stamp under the type, which isLastUpdatedChanged later
        // compares against.
        setLastUpdated(type, queryForLastUpdatedTime());
    }

    /** A sync runs for all of a device's data at once, so every type is syncing while it runs. */
    public boolean isSyncing(LastUpdatedType type) {
        return PortfolioApp.getInstance().isSyncing();
    }

    /**
     * Sums the stretches into one per hour of the day they start in (local time), each starting at
     * its hour and ending where its last stretch ends, in time order.
     */
    public static List<CustomWrapperActivitySync> aggregateByHour(List<CustomWrapperActivitySync> syncs) {
        // Sorting a copy leaves the caller's list unchanged and puts stretches of one hour next to
        // each other.
        List<CustomWrapperActivitySync> sorted = new ArrayList<>(syncs);
        Collections.sort(sorted, new Comparator<CustomWrapperActivitySync>() {
            @Override
            public int compare(CustomWrapperActivitySync a, CustomWrapperActivitySync b) {
                return Long.compare(a.getmStartTimestamp(), b.getmStartTimestamp());
            }
        });
        List<CustomWrapperActivitySync> hours = new ArrayList<>();
        CustomWrapperActivitySync current = null;
        Calendar calendar = Calendar.getInstance();
        for (CustomWrapperActivitySync sync : sorted) {
            // Start timestamps are in seconds; the calendar cuts them down to the start of their
            // hour in the default time zone.
            calendar.setTimeInMillis(sync.getmStartTimestamp() * 1000L);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long hourStart = calendar.getTimeInMillis() / 1000L;
            // For example, stretches starting at 10:05, 10:40 and 11:10 give two entries, starting
            // at 10:00 and 11:00.
            if (current == null || current.getmStartTimestamp() != hourStart) {
                // The new hour takes the tracker id and course type of its first stretch, and
                // starts with zero counts, calories and distance.
                current = new CustomWrapperActivitySync(hourStart, sync.getmEndTimestamp(), 0f, sync.mTrackerId,
                        sync.uvCourseType, 0f, 0f);
                hours.add(current);
            }
            current.mEndTimestamp = Math.max(current.mEndTimestamp, sync.getmEndTimestamp());
            current.mBipedalCountInDecimalType += sync.getmBipedalCountInDecimalType();
            // The whole count is cut from the decimal sum each time, so 3.6 and 2.7 give 6.3 and a
            // count of 6.
            current.mBipedalCount = (int) current.mBipedalCountInDecimalType;
            current.calories += sync.getCalories();
            current.distance += sync.getDistance();
        }
        return hours;
    }
}

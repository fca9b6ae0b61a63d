package com.solrerio;

import android.os.AsyncTask;
import android.util.Log;

import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepGoal;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.chart.models.WrapperSleepStateChange;
import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.model.MFSleepSessionExtend;
import com.portfolio.platform.service.UploadSleepSessionIntentService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Sleep-data store kept as one shared instance; the last-updated bookkeeping it inherits is saved
 * under the LastUpdatedStore prefix plus ".sleep".
 */
public class SleepSessionManager extends LastUpdatedStore {

    public static SleepSessionManager sInstance;
    public static final String TAG = "com.solrerio.x42";

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized SleepSessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new SleepSessionManager();
        }
        return sInstance;
    }

    @Override
    public String getPreferenceName() {
        return LastUpdatedStore.PREFERENCE_PREFIX + ".sleep";
    }

    public MFSleepSession getSleepSession2(final long createdAt) {

        return AppDataProvider.getInstance().getSleepSessionProvider().getSleepSession(createdAt);
    }

    /**
     * Runs on an AsyncTask, so the call returns before the row is deleted; callers must not read
     * the day back right away and expect it gone.
     */
    public static void deleteSleepSession2(MFSleepSession sleepSession) {
        new AsyncTask<MFSleepSession, Void, MFSleepSession>() {

            @Override
            public MFSleepSession doInBackground(MFSleepSession... params) {
                MFSleepSession sleepSession = params[0];
                AppDataProvider.getInstance().getSleepSessionProvider().deleteSleepSession(sleepSession);
                return sleepSession;
            }

            @Override
            public void onPostExecute(MFSleepSession sleepSession) {
                super.onPostExecute(sleepSession);
            }
        }.execute(sleepSession);
    }

    /**
     * Same threading as deleteSleepSession2: the edit happens later, on a background thread.
     */
    public static void editSleepSession2(MFSleepSession sleepSession) {
        new AsyncTask<MFSleepSession, Void, MFSleepSession>() {

            @Override
            public MFSleepSession doInBackground(MFSleepSession... params) {
                MFSleepSession sleepSession = params[0];
                AppDataProvider.getInstance().getSleepSessionProvider().editSleepSession(sleepSession);
                return sleepSession;
            }

            @Override
            public void onPostExecute(MFSleepSession sleepSession) {
                super.onPostExecute(sleepSession);
                // The server works out the day's sleep again; its answer rewrites the stored day.
                UploadSleepSessionIntentService.startUpdateSession(PortfolioApp.getInstance(), sleepSession);
            }
        }.execute(sleepSession);
    }


    /**
     * Synchronous, so it must not be called on the main thread; addSleepSessionAsync is the
     * background variant.
     */
    public void addSleepSession2(MFSleepSession sleepSession) {
        AppDataProvider.getInstance().getSleepSessionProvider().addSleepSession(sleepSession);
    }

    public void addSleepSessionAsync(MFSleepSession sleepSession) {
        new AsyncTask<MFSleepSession, Void, MFSleepSession>() {

            @Override
            public MFSleepSession doInBackground(MFSleepSession... params) {
                MFSleepSession sleepSession = params[0];
                AppDataProvider.getInstance().getSleepSessionProvider().addSleepSession(sleepSession);
                return sleepSession;
            }

            @Override
            public void onPostExecute(MFSleepSession sleepSession) {
                super.onPostExecute(sleepSession);
                // Sent with its stored row; the upload brings back the day's sleep.
                UploadSleepSessionIntentService.startUploadSession(PortfolioApp.getInstance(), sleepSession);
            }
        }.execute(sleepSession);
    }

    /**
     * Stores the sleep sessions in the minutes a sync read from the watch (epoch seconds; sleep
     * states 0 awake, 1 light, 2 deep): each run of minutes asleep, a minute apart, is one session.
     * Their upload is started, which brings back their days' sleep.
     */
    public void saveSyncedSessions(String serial, long[] timestamps, int[] sleepStates) {
        ArrayList<Integer> startTimes = new ArrayList<>();
        int first = -1;
        for (int i = 0; i <= timestamps.length; i++) {
            boolean asleep = i < timestamps.length && sleepStates[i] > 0;
            if (first >= 0 && (!asleep || timestamps[i] != timestamps[i - 1] + 60)) {
                List<WrapperSleepStateChange> changes = new ArrayList<>();
                int deepMinutes = 0;
                for (int j = first; j < i; j++) {
                    if (j == first || sleepStates[j] != sleepStates[j - 1]) {
                        changes.add(new WrapperSleepStateChange(sleepStates[j], j - first));
                    }
                    deepMinutes += sleepStates[j] == 2 ? 1 : 0;
                }
                addSleepSession2(MFSleepSessionExtend.cloneFromSyncDevice(new WrapperSleep(timestamps[first],
                        (i - first) * 60L, i - first, deepMinutes, 0, changes), serial));
                startTimes.add((int) timestamps[first]);
                first = -1;
            }
            if (asleep && first < 0) {
                first = i;
            }
        }
        UploadSleepSessionIntentService.startUploadSessionList(PortfolioApp.getInstance(), startTimes);
    }

    /**
     * Clamps the range to the sign-up date. Both ends are compared at start of day. With sign-up
     * on day 10: days 5–8 give an empty list, and days 5–12 are queried as 10–12.
     */
    public List<MFSleepDay> getSleepDays(Date startDate, Date endDate) {

        //This check to not allow any code to ask for date before user signing up date
        Date userSignUpDate = PortfolioApp.getInstance().getUserSignUpDate();
        if (TimeUtils2.startOfDay(startDate).before(userSignUpDate)) {
            if (TimeUtils2.startOfDay(endDate).before(userSignUpDate)) {
                MFLogger.d(TAG,
                        "Inside " + TAG + ".getSleepDays, this date before user signing up date, return null.");
                return new ArrayList<>();
            } else {
                // Only the start moves; the end already falls on or after sign-up.
                startDate = userSignUpDate;
            }
        }

        String startDateString = DateHelper2.formatDate(startDate);
        String endDateString = DateHelper2.formatDate(endDate);

        return AppDataProvider.getInstance().getSleepDatabase().getSleepDaysInRange(startDateString, endDateString);
    }

    /**
     * The week is Sunday to Saturday because Locale.US starts weeks on Sunday. Setting DAY_OF_WEEK
     * moves within the given date's week, so a Wednesday yields that week's Sunday.
     */
    public List<MFSleepDay> getSleepDaysInWeek(Date date) {

        Calendar calendarLimitEndDate = Calendar.getInstance(Locale.US);


        Calendar calendarStartDate = Calendar.getInstance(Locale.US);
        calendarStartDate.setTime(date);
        calendarStartDate.set(Calendar.DAY_OF_WEEK, calendarStartDate.getFirstDayOfWeek());

        //End date is after start date by 6 days
        Calendar calendarEndDate = (Calendar) calendarStartDate.clone();
        calendarEndDate.add(Calendar.DATE, 6);

        //if endDate is over today, limit it to today
        if (DateHelper2.isAfterDay(calendarEndDate.getTime(), calendarLimitEndDate.getTime())) {
            calendarEndDate = calendarLimitEndDate;
        }

        Log.d(TAG, "Inside " + TAG + ".getSleepDaysInWeek - startDate=" + calendarStartDate.getTime()
                + ", endDate=" + calendarEndDate.getTime());

        return getSleepDays(calendarStartDate.getTime(), calendarEndDate.getTime());
    }

    /**
     * One timestamp, today's updatedAt, feeds all four last-updated fields. With no row for today,
     * or no updatedAt, the fields keep their previous values.
     */
    public void queryForLastUpdatedTime() {
        MFLogger.d(TAG, "Inside " + TAG + ".queryForLastUpdatedTime");
        Date date = new Date();
        String dateString = DateHelper2.formatDate(date);
        MFSleepDay sleepDay = AppDataProvider.getInstance().getSleepSessionProvider().getSleepDay(dateString);
        if (sleepDay != null && sleepDay.getUpdatedAt() != null) {
            lastSleepTime = sleepDay.getUpdatedAt().getMillis();
            lastActivityTime = lastSleepTime;
            lastHeartRateTime = lastSleepTime;
            lastGoalTime = lastSleepTime;
        }
    }

    /**
     * Sessions of the same day are compared by edited start and end. Bounds are inclusive, so a
     * session starting at the exact minute another ends counts as overlapping. A null list means
     * no overlap.
     */
    public static boolean hasOverlappingSession(MFSleepSession sleepSession) {
        List<MFSleepSession> mfSleepSessions = AppDataProvider.getInstance().getSleepSessionProvider().getSleepSessions(sleepSession.getDay());
        long sessionStart = sleepSession.getEditedStartTime();
        long sessionEnd = sleepSession.getEditedEndTime();
        if (mfSleepSessions != null) {
            for (MFSleepSession oldSession : mfSleepSessions) {
                long oldStart = oldSession.getEditedStartTime();
                long oldEnd = oldSession.getEditedEndTime();

                // The four cases are: new start inside old, new end inside old, old wholly inside
                // new, and old end inside new.
                if (oldStart <= sessionStart && sessionStart <= oldEnd) {
                    return true;
                } else if (oldStart <= sessionEnd && sessionEnd <= oldEnd) {
                    return true;
                } else if (sessionStart <= oldStart && oldEnd <= sessionEnd) {
                    return true;
                } else if (sessionStart <= oldEnd && oldEnd <= sessionEnd) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null both for a null date and for dates before sign-up, so callers cannot tell the
     * two apart.
     */
    public MFSleepDay getSleepDayFromDB(Date date) {
        if (date == null) {
            MFLogger.e(TAG, "Inside " + TAG + ".getSleepDayFromDB - date is NULL");
            return null;
        }

        //This check to not allow any code to ask for date before user signing up date
        if (TimeUtils2.startOfDay(date).before(PortfolioApp.getInstance().getUserSignUpDate())) {
            MFLogger.d(TAG,
                    "Inside " + TAG + ".getSleepDayFromDB, this date before user signing up date, return null.");
            return null;
        }

        MFLogger.d(TAG, "Inside " + TAG + ".getSleepDayFromDB - date=" + date);

        String dateString = DateHelper2.formatDate(date);
        return AppDataProvider.getInstance().getSleepSessionProvider().getSleepDay(dateString);
    }

    public List<MFSleepSession> getSleepSessionsForDay(long date) {
        return AppDataProvider.getInstance().getSleepSessionProvider().getSleepSessions(DateHelper2.formatDate(new Date(date)));
    }

    /**
     * 0 is the result for dates before sign-up, not a stored goal.
     */
    public int getLastSleepGoalFromDate(Date date) {
        //This check to not allow any code to ask for date before user signing up date
        if (TimeUtils2.startOfDay(date).before(PortfolioApp.getInstance().getUserSignUpDate())) {
            MFLogger.d(TAG,
                    "Inside " + TAG + ".getLastSleepGoalFromDate, this date before user signing up date, return null.");
            return 0;
        }

        String dateString = DateHelper2.formatDate(date);
        return AppDataProvider.getInstance().getSleepDatabase().getLastSleepGoalFromDate(dateString);
    }

    /**
     * An existing day is overwritten only when the incoming updatedAt is strictly newer. Both days
     * then need a non-null updatedAt.
     */
    public void saveSleepDay(MFSleepDay sleepDay) {

        MFSleepDay oldSleepDay = AppDataProvider.getInstance().getSleepSessionProvider().getSleepDay(sleepDay.getDate());
        if (oldSleepDay != null) {
            if (oldSleepDay.getUpdatedAt().getMillis() < sleepDay.getUpdatedAt().getMillis()) {
                // Reusing the stored row id makes the update replace that row rather than add a
                // second one.
                sleepDay.setDbRowId(oldSleepDay.getDbRowId());
                AppDataProvider.getInstance().getSleepSessionProvider().updateSleepDay(sleepDay);
            }
        } else {
            AppDataProvider.getInstance().getSleepSessionProvider().addSleepDay(sleepDay);
        }

        // The goal is written even when the day itself was left unchanged as older.
        MFSleepGoal goal = new MFSleepGoal(sleepDay.getDate(), sleepDay.getGoalMinutes(),
                DateHelper2.getTimezoneOffset());
        AppDataProvider.getInstance().getSleepSessionProvider().updateDailySleepGoal(goal);
    }

    /**
     * Dates before sign-up give an empty list, not null.
     */
    public List<MFSleepSession> getSleepSessionsFromDB(Date date) {

        //This check to not allow any code to ask for date before user signing up date
        if (TimeUtils2.startOfDay(date).before(PortfolioApp.getInstance().getUserSignUpDate())) {
            MFLogger.d(TAG,
                    "Inside " + TAG + ".getSleepSessionsFromDB, this date before user signing up date, return null.");
            return new ArrayList<>();
        }

        String dateString = DateHelper2.formatDate(date);
        return AppDataProvider.getInstance().getSleepSessionProvider().getSleepSessions(dateString);
    }

    public int getLastSleepGoal2() {
        return AppDataProvider.getInstance().getSleepDatabase().getLastSleepGoal();
    }

    public void refreshLastUpdated(LastUpdatedType type) {
        // Re-read first so the stored value reflects the database now; unlisted types store 0.
        queryForLastUpdatedTime();
        long updatedTime = 0;
        switch (type) {
            case SLEEP_DAY:
                updatedTime = lastSleepTime;
                break;
            case SLEEP_DAY_DETAILS:
                updatedTime = lastActivityTime;
                break;
            case SLEEP_WEEK:
                updatedTime = lastHeartRateTime;
                break;
            case SLEEP_MONTH:
                updatedTime = lastGoalTime;
                break;
            default:
                break;
        }
        setLastUpdated(type, updatedTime);
    }

    public List<MFSleepSession> getSleepSessionsByIds(List<Integer> garbageSessions) {
        return AppDataProvider.getInstance().getSleepDatabase().getSleepSessionsByIds(garbageSessions);
    }

    public boolean isSameSleepDay(MFSleepDay sleepDay) {
        MFSleepDay dbSleepDay = null;
        try {
            // A date that cannot be parsed leaves dbSleepDay null, so the result is false.
            dbSleepDay = getSleepDayFromDB(DateHelper2.parseDateStrict(sleepDay.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dbSleepDay != null && sleepDay.getSleepStateDistInMinute().equals(dbSleepDay.getSleepStateDistInMinute())
                && sleepDay.getSleepMinutes() == dbSleepDay.getSleepMinutes()
                && sleepDay.getGoalMinutes() == dbSleepDay.getGoalMinutes()) {
            return true;
        }
        return false;
    }

    public boolean isLastUpdatedChanged(LastUpdatedType type) {
        // Read before queryForLastUpdatedTime, because that call overwrites the in-memory times
        // being compared.
        long lastTime = getLastUpdated(type);
        queryForLastUpdatedTime();
        switch (type) {
            case SLEEP_DAY:
                return lastTime != lastSleepTime;
            case SLEEP_DAY_DETAILS:
                return lastTime != lastActivityTime;
            case SLEEP_WEEK:
                return lastTime != lastHeartRateTime;
            case SLEEP_MONTH:
                return lastTime != lastGoalTime;
            default:
                return false;
        }
    }

}

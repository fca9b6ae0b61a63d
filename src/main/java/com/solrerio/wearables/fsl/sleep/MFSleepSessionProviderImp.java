/*
 * Each method fetches its DAO from databaseHelper and runs the work inside tryRun or tryQuery. It
 * passes its own name and, for queries, the value to return when the work throws. The add methods
 * reject null with a log, while the updates go through saveRow.
 */
package com.solrerio.wearables.fsl.sleep;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sleep data on an ORMLite database; errors are logged and the caller gets null or an empty list.
 */
public class MFSleepSessionProviderImp extends BaseDbProvider implements MFSleepSessionProvider {
    private static final String TAG = "MFSleepSessionProviderImp";

    public MFSleepSessionProviderImp(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        // The three entity classes whose DAOs this provider asks databaseHelper for.
        return new Class<?>[]{MFSleepSession.class, MFSleepDay.class, MFSleepGoal.class};
    }

    private Dao<MFSleepSession, Integer> getSessionDao() throws SQLException {
        return databaseHelper.getDao(MFSleepSession.class);
    }

    private Dao<MFSleepDay, Integer> getDayDao() throws SQLException {
        return databaseHelper.getDao(MFSleepDay.class);
    }

    private Dao<MFSleepGoal, Integer> getGoalDao() throws SQLException {
        return databaseHelper.getDao(MFSleepGoal.class);
    }

    @Override
    public void addSleepDay(MFSleepDay sleepDay) {
        // Stops a null day before the DAO is reached; updateSleepDay has no such check and leaves
        // null handling to saveRow.
        if (sleepDay == null) {
            Log.e(TAG, "Can't addSleepDay");
            return;
        }
        tryRun("addSleepDay", () -> getDayDao().create(sleepDay));
    }

    @Override
    public void updateSleepDay(MFSleepDay sleepDay) {
        saveRow("updateSleepDay", MFSleepDay.class, sleepDay);
    }

    @Override
    public MFSleepDay getSleepDay(String date) {
        // SelectArg binds the text as a parameter. queryForFirst returns null when no row matches,
        // and returns only the first of several rows that share the date.
        return tryQuery("getSleepDay", null, () -> getDayDao().queryBuilder().where().eq("date", new SelectArg(date)).queryForFirst());
    }

    @Override
    public int getLastSleepGoal() {
        return tryQuery("getLastSleepGoal", 0, () -> {
            // The row with the largest dbRowId counts as last. updateDailySleepGoal creates a
            // replaced goal anew, so if ids grow with each insert, that goal becomes last even
            // when its date is earlier than other goals.
            MFSleepGoal last = getGoalDao().queryBuilder().orderBy("dbRowId", false).queryForFirst();
            return last == null ? 0 : last.getMinutes();
        });
    }

    /**
     * Keeps one goal per date: a new goal for a date replaces the one set before.
     */
    @Override
    public void updateDailySleepGoal(MFSleepGoal sleepGoal) {
        if (sleepGoal == null) {
            Log.e(TAG, "Can't updateDailySleepGoal");
            return;
        }
        tryRun("updateDailySleepGoal", () -> {
            // Deleting and then creating keeps one row per date and gives the new goal a fresh
            // row, which is what getLastSleepGoal ranks by.
            MFSleepGoal existing = getGoalDao().queryBuilder().where().eq("date", new SelectArg(sleepGoal.getDate())).queryForFirst();
            if (existing != null) {
                getGoalDao().delete(existing);
            }
            getGoalDao().create(sleepGoal);
        });
    }

    @Override
    public void addSleepSession(MFSleepSession sleepSession) {
        if (sleepSession == null) {
            Log.e(TAG, "Can't addSleepSession");
            return;
        }
        tryRun("addSleepSession", () -> getSessionDao().create(sleepSession));
    }

    @Override
    public void editSleepSession(MFSleepSession sleepSession) {
        saveRow("editSleepSession", MFSleepSession.class, sleepSession);
    }

    @Override
    public void deleteSleepSession(MFSleepSession sleepSession) {
        if (sleepSession != null) {
            // Only the row id of the passed session is used; a null session is ignored without a
            // log.
            tryRun("deleteSleepSession", () -> getSessionDao().deleteById(sleepSession.getDbRowId()));
        }
    }

    @Override
    public MFSleepSession getSleepSession(long realEndTime) {
        // The number goes to eq directly, without a SelectArg; when several sessions share the end
        // time, the first row returned wins.
        return tryQuery("getSleepSession", null,
                () -> getSessionDao().queryBuilder().where().eq("realEndTime", realEndTime).queryForFirst());
    }

    @Override
    public List<MFSleepSession> getSleepSessions(String day) {
        // The fallback is a new list on every call. orderBy is set before where, but the built
        // query still filters first and then sorts the result.
        return tryQuery("getSleepSessions", new ArrayList<MFSleepSession>(),
                () -> getSessionDao().queryBuilder().orderBy("realStartTime", true).where().eq("day", new SelectArg(day)).query());
    }
}

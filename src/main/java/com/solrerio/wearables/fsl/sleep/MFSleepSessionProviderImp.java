package com.solrerio.wearables.fsl.sleep;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sleep data on an ORMLite database; errors are logged and the caller gets null or an empty list.
 */
public class MFSleepSessionProviderImp extends BaseDbProvider implements MFSleepSessionProvider {
    private static final String TAG = "MFSleepSessionProviderImp";

    public MFSleepSessionProviderImp(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{MFSleepSession.class, MFSleepDay.class, MFSleepGoal.class};
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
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
        if (sleepDay == null) {
            Log.e(TAG, "Can't addSleepDay");
            return;
        }
        try {
            getDayDao().create(sleepDay);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".addSleepDay - e=" + e);
        }
    }

    @Override
    public void updateSleepDay(MFSleepDay sleepDay) {
        if (sleepDay == null) {
            Log.e(TAG, "Can't updateSleepDay");
            return;
        }
        try {
            getDayDao().createOrUpdate(sleepDay);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".updateSleepDay - e=" + e);
        }
    }

    @Override
    public MFSleepDay getSleepDay(String date) {
        try {
            return getDayDao().queryBuilder().where().eq("date", date).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getSleepDay - e=" + e);
            return null;
        }
    }

    @Override
    public int getLastSleepGoal() {
        try {
            MFSleepGoal last = getGoalDao().queryBuilder().orderBy("dbRowId", false).queryForFirst();
            return last == null ? 0 : last.getMinutes();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getLastSleepGoal - e=" + e);
            return 0;
        }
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
        try {
            MFSleepGoal existing = getGoalDao().queryBuilder().where().eq("date", sleepGoal.getDate()).queryForFirst();
            if (existing != null) {
                getGoalDao().delete(existing);
            }
            getGoalDao().create(sleepGoal);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".updateDailySleepGoal - e=" + e);
        }
    }

    @Override
    public void addSleepSession(MFSleepSession sleepSession) {
        if (sleepSession == null) {
            Log.e(TAG, "Can't addSleepSession");
            return;
        }
        try {
            getSessionDao().create(sleepSession);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".addSleepSession - e=" + e);
        }
    }

    @Override
    public void editSleepSession(MFSleepSession sleepSession) {
        if (sleepSession == null) {
            Log.e(TAG, "Can't editSleepSession");
            return;
        }
        try {
            getSessionDao().createOrUpdate(sleepSession);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".editSleepSession - e=" + e);
        }
    }

    @Override
    public void deleteSleepSession(MFSleepSession sleepSession) {
        if (sleepSession == null) {
            return;
        }
        try {
            getSessionDao().deleteById(sleepSession.getDbRowId());
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".deleteSleepSession - e=" + e);
        }
    }

    @Override
    public MFSleepSession getSleepSession(long realEndTime) {
        try {
            return getSessionDao().queryBuilder().where().eq("realEndTime", realEndTime).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getSleepSession - e=" + e);
            return null;
        }
    }

    @Override
    public List<MFSleepSession> getSleepSessions(String day) {
        try {
            return getSessionDao().queryBuilder().orderBy("realStartTime", true).where().eq("day", day).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getSleepSessions - e=" + e);
            return new ArrayList<MFSleepSession>();
        }
    }
}

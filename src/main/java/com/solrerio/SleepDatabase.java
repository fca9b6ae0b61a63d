/*
 * Adds three ORMLite queries on top of MFSleepSessionProviderImp, each through a typed DAO from
 * the inherited databaseHelper. Every query catches SQLException, logs it and returns an empty
 * list or 0. Callers therefore cannot tell a failed query from an empty result.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepGoal;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProviderImp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sleep store with the range and goal queries the sleep screens and services use.
 */
public class SleepDatabase extends MFSleepSessionProviderImp {
    private static final String TAG = "SleepDatabase";

    public SleepDatabase(Context context, String databaseName) {
        super(context, databaseName);
    }

    /**
     * Returns the DAO for the entity class, typed with an Integer id. Failure surfaces as the
     * checked SQLException that each caller catches.
     */
    private <T> Dao<T, Integer> dao(Class<T> entity) throws SQLException {
        return databaseHelper.getDao(entity);
    }

    /**
     * The sleep days from startDate to endDate (yyyy-MM-dd, both included), earliest first.
     */
    public List<MFSleepDay> getSleepDaysInRange(String startDate, String endDate) {
        try {
            // SQL BETWEEN includes both ends. If startDate is after endDate, no rows match and the
            // list is empty.
            return dao(MFSleepDay.class).queryBuilder()
                    .orderBy("date", true).where().between("date", startDate, endDate).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getSleepDaysInRange - e=" + e);
            return new ArrayList<MFSleepDay>();
        }
    }

    /**
     * The minutes of the goal in force on the date (yyyy-MM-dd): the latest set on or before it,
     * 0 if none.
     */
    public int getLastSleepGoalFromDate(String date) {
        try {
            // Newest first, limited to dates not after the given one, so queryForFirst yields the
            // most recent goal. Example: goals set on day 1 and day 5, queried for day 3, return
            // day 1's minutes.
            MFSleepGoal goal = dao(MFSleepGoal.class).queryBuilder()
                    .orderBy("date", false).where().le("date", date).queryForFirst();
            return goal == null ? 0 : goal.getMinutes();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getLastSleepGoalFromDate - e=" + e);
            return 0;
        }
    }

    /**
     * The sessions with these identities: their start times (epoch seconds), as
     * UploadSleepSessionIntentService.startUploadSessionList takes them.
     */
    public List<MFSleepSession> getSleepSessionsByIds(List<Integer> ids) {
        try {
            // Matches on realStartTime, so the ids are start times rather than row ids. No order
            // is set on the result.
            return dao(MFSleepSession.class).queryBuilder()
                    .where().in("realStartTime", ids).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getSleepSessionsByIds - e=" + e);
            return new ArrayList<MFSleepSession>();
        }
    }
}

/*
 * Implements the fitness store on the shared database base class with tables for goals, daily
 * totals and intervals. The goal in force today is found by loading every goal and keeping the
 * latest one dated on or before today, comparing dates as year*10000+month*100+day numbers. A day
 * is saved after its goal, so the day's goal link always names a stored row.
 */
package com.solrerio.wearables.fsl.fitness;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Fitness data on an ORMLite database; errors are logged.
 */
public class FitnessProviderImpl extends BaseDbProvider implements FitnessProvider {
    private static final String TAG = "FitnessProviderImpl";

    public FitnessProviderImpl(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    /**
     * @param tag names the store in the errors the base's helpers log
     */
    protected FitnessProviderImpl(Context context, String databaseName, String tag) {
        super(context, databaseName, tag);
    }

    @Override
    public Class<?>[] getDbEntities() {
        // SampleRaw is registered as a table here even though this class has no DAO for it.
        return new Class<?>[]{DailyGoal.class, SampleDay.class, SampleRaw.class};
    }

    private Dao<DailyGoal, Integer> getDailyGoalDao() throws SQLException {
        return databaseHelper.getDao(DailyGoal.class);
    }

    private Dao<SampleDay, Integer> getSampleDayDao() throws SQLException {
        return databaseHelper.getDao(SampleDay.class);
    }

    @Override
    public int getTodayStepGoal() {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1 to match the 1 to 12 stored in DailyGoal.
        int todayKey = dayKey(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        DailyGoal latest = null;
        // All goals are read and scanned in memory; a failed query leaves the loop empty and the
        // result 0.
        for (DailyGoal goal : tryQuery("getTodayStepGoal", new ArrayList<DailyGoal>(), () -> getDailyGoalDao().queryForAll())) {
            int key = dayKey(goal.getYear(), goal.getMonth(), goal.getDay());
            // Future goals are skipped; among the rest the highest key wins, and on equal keys the
            // later one in the list replaces the earlier.
            if (key <= todayKey && (latest == null || key >= dayKey(latest.getYear(), latest.getMonth(), latest.getDay()))) {
                latest = goal;
            }
        }
        return latest == null ? 0 : latest.getSteps();
    }

    private static int dayKey(int year, int month, int day) {
        // Month and day each fit two digits, so the number orders like the date: month 3 day 5
        // gives 305, month 12 day 1 gives 1201.
        return year * 10000 + month * 100 + day;
    }

    @Override
    public void saveSampleDay(SampleDay sampleDay) {
        // A null day is logged and nothing is written.
        if (sampleDay == null) {
            Log.e(TAG, "Can't saveSampleDay");
            return;
        }
        tryRun("saveSampleDay", () -> {
            // The goal is written first so the day row's goal column can point at a stored goal; a
            // day without a goal is saved alone.
            if (sampleDay.getGoal() != null) {
                getDailyGoalDao().createOrUpdate(sampleDay.getGoal());
            }
            getSampleDayDao().createOrUpdate(sampleDay);
        });
    }
}

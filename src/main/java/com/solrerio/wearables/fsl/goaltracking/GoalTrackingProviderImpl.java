package com.solrerio.wearables.fsl.goaltracking;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracked goals on an ORMLite database; errors are logged and the caller gets null or an empty
 * result.
 */
public class GoalTrackingProviderImpl extends BaseDbProvider implements GoalTrackingProvider {
    private static final String TAG = "GoalTrackingProviderImpl";

    private static final Class<?>[] ENTITIES = {GoalTracking.class, GoalPhase.class, GoalTrackingEvent.class, GoalTrackingSummary.class};

    public GoalTrackingProviderImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return ENTITIES;
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    private Dao<GoalTracking, Long> getGoalDao() throws SQLException {
        return databaseHelper.getDao(GoalTracking.class);
    }

    private Dao<GoalPhase, Long> getPhaseDao() throws SQLException {
        return databaseHelper.getDao(GoalPhase.class);
    }

    private Dao<GoalTrackingEvent, Long> getEventDao() throws SQLException {
        return databaseHelper.getDao(GoalTrackingEvent.class);
    }

    private Dao<GoalTrackingSummary, Long> getSummaryDao() throws SQLException {
        return databaseHelper.getDao(GoalTrackingSummary.class);
    }

    @Override
    public void saveGoalTracking(GoalTracking goalTracking) {
        if (goalTracking == null) {
            Log.e(TAG, "Can't saveGoalTracking");
            return;
        }
        try {
            getGoalDao().createOrUpdate(goalTracking);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveGoalTracking - e=" + e);
        }
    }

    @Override
    public GoalTracking getGoalTracking(long id) {
        try {
            return getGoalDao().queryForId(id);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalTracking - e=" + e);
            return null;
        }
    }

    @Override
    public GoalTracking getGoalTracking(String uri) {
        return queryFirstGoal("uri", uri);
    }

    @Override
    public GoalTracking getGoalTracking(String name, Frequency frequency, int target) {
        try {
            return getGoalDao().queryBuilder().where().eq("name", name).and().eq("frequency", frequency).and().eq("target", target)
                    .queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalTracking - e=" + e);
            return null;
        }
    }

    @Override
    public List<GoalTracking> getGoalTracking(GoalStatus status) {
        try {
            return getGoalDao().queryForEq("status", status);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalTracking - e=" + e);
            return new ArrayList<GoalTracking>();
        }
    }

    @Override
    public GoalTracking getGoalTrackingByServerId(String serverId) {
        return queryFirstGoal("serverId", serverId);
    }

    @Override
    public GoalTracking getActiveGoalTracking() {
        return queryFirstGoal("status", GoalStatus.ACTIVE);
    }

    private GoalTracking queryFirstGoal(String column, Object value) {
        try {
            return getGoalDao().queryBuilder().where().eq(column, value).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".queryFirstGoal - e=" + e);
            return null;
        }
    }

    @Override
    public GoalTracking getOldedGoalTracking() {
        try {
            return getGoalDao().queryBuilder().orderBy("updatedAt", false).where().eq("status", GoalStatus.INACTIVE).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getOldedGoalTracking - e=" + e);
            return null;
        }
    }

    @Override
    public List<GoalTracking> getAllGoalTrackings() {
        try {
            return getGoalDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getAllGoalTrackings - e=" + e);
            return new ArrayList<GoalTracking>();
        }
    }

    @Override
    public void setGoalTrackingStatus(String uri, GoalStatus status) {
        GoalTracking goalTracking = getGoalTracking(uri);
        if (goalTracking == null) {
            Log.e(TAG, "No goal tracking to set the status of, uri=" + uri);
            return;
        }
        goalTracking.setStatus(status);
        goalTracking.setUpdatedAt(System.currentTimeMillis());
        saveGoalTracking(goalTracking);
    }

    @Override
    public void disposeGoalTrackingFromDB(long id) {
        try {
            deleteByGoal(getEventDao().deleteBuilder(), id);
            deleteAllGoalPhases(id);
            deleteGoalTrackingSummary(id);
            getGoalDao().deleteById(id);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".disposeGoalTrackingFromDB - e=" + e);
        }
    }

    @Override
    public void disposeGoalTrackingFromDB(String uri) {
        GoalTracking goalTracking = getGoalTracking(uri);
        if (goalTracking != null) {
            disposeGoalTrackingFromDB(goalTracking.getId());
        }
    }

    private static <T> void deleteByGoal(DeleteBuilder<T, Long> deleteBuilder, long goalTrackingId) throws SQLException {
        deleteBuilder.where().eq("goalTracking", goalTrackingId);
        deleteBuilder.delete();
    }

    @Override
    public void saveGoalPhase(GoalPhase goalPhase) {
        if (goalPhase == null) {
            Log.e(TAG, "Can't saveGoalPhase");
            return;
        }
        try {
            getPhaseDao().createOrUpdate(goalPhase);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveGoalPhase - e=" + e);
        }
    }

    @Override
    public List<GoalPhase> getGoalPhases(long goalTrackingId) {
        try {
            return getPhaseDao().queryBuilder().orderBy("startDate", false).where().eq("goalTracking", goalTrackingId).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalPhases - e=" + e);
            return new ArrayList<GoalPhase>();
        }
    }

    @Override
    public void deleteAllGoalPhases(long goalTrackingId) {
        try {
            deleteByGoal(getPhaseDao().deleteBuilder(), goalTrackingId);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".deleteAllGoalPhases - e=" + e);
        }
    }

    @Override
    public void saveGoalTrackingEvent(GoalTrackingEvent goalTrackingEvent) {
        if (goalTrackingEvent == null) {
            Log.e(TAG, "Can't saveGoalTrackingEvent");
            return;
        }
        try {
            getEventDao().createOrUpdate(goalTrackingEvent);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveGoalTrackingEvent - e=" + e);
        }
    }

    @Override
    public List<GoalTrackingEvent> getGoalTrackingEvent(long goalTrackingId) {
        try {
            return getEventDao().queryBuilder().orderBy("trackedAt", true).where().eq("goalTracking", goalTrackingId).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalTrackingEvent - e=" + e);
            return new ArrayList<GoalTrackingEvent>();
        }
    }

    @Override
    public SparseArray<List<GoalTrackingEvent>> getGoalTrackingEvent(int startDay, int endDay, long goalTrackingId) {
        SparseArray<List<GoalTrackingEvent>> eventsByDay = new SparseArray<List<GoalTrackingEvent>>();
        try {
            List<GoalTrackingEvent> events = getEventDao().queryBuilder().orderBy("trackedAt", true).where()
                    .eq("goalTracking", goalTrackingId).and().between("date", startDay, endDay).query();
            for (GoalTrackingEvent event : events) {
                List<GoalTrackingEvent> dayEvents = eventsByDay.get(event.getDate());
                if (dayEvents == null) {
                    dayEvents = new ArrayList<GoalTrackingEvent>();
                    eventsByDay.put(event.getDate(), dayEvents);
                }
                dayEvents.add(event);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalTrackingEvent - e=" + e);
        }
        return eventsByDay;
    }

    @Override
    public List<GoalTrackingEvent> getGoalTrackingEventByTrackingTimes(List<Long> trackedAts) {
        if (trackedAts == null || trackedAts.isEmpty()) {
            return new ArrayList<GoalTrackingEvent>();
        }
        try {
            return getEventDao().queryBuilder().where().in("trackedAt", trackedAts).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalTrackingEventByTrackingTimes - e=" + e);
            return new ArrayList<GoalTrackingEvent>();
        }
    }

    @Override
    public List<Integer> getGoalTrackingEventDates(long goalTrackingId) {
        List<Integer> dates = new ArrayList<Integer>();
        for (GoalTrackingEvent event : getGoalTrackingEvent(goalTrackingId)) {
            if (!dates.contains(event.getDate())) {
                dates.add(event.getDate());
            }
        }
        Collections.sort(dates);
        return dates;
    }

    @Override
    public void saveGoalTrackingSummary(GoalTrackingSummary goalTrackingSummary) {
        if (goalTrackingSummary == null || goalTrackingSummary.getGoalTracking() == null) {
            Log.e(TAG, "Can't saveGoalTrackingSummary");
            return;
        }
        try {
            GoalTrackingSummary old = getGoalTrackingSummary(goalTrackingSummary.getGoalTracking().getId());
            if (old != null && old.getId() != goalTrackingSummary.getId()) {
                getSummaryDao().delete(old);
            }
            getSummaryDao().createOrUpdate(goalTrackingSummary);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveGoalTrackingSummary - e=" + e);
        }
    }

    @Override
    public GoalTrackingSummary getGoalTrackingSummary(long goalTrackingId) {
        try {
            return getSummaryDao().queryBuilder().where().eq("goalTracking", goalTrackingId).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalTrackingSummary - e=" + e);
            return null;
        }
    }

    @Override
    public void deleteGoalTrackingSummary(long goalTrackingId) {
        try {
            deleteByGoal(getSummaryDao().deleteBuilder(), goalTrackingId);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".deleteGoalTrackingSummary - e=" + e);
        }
    }

    @Override
    public List<GoalTrackingSummary> getGoalTrackingSummariesPaging(int offset, int limit) {
        try {
            return getSummaryDao().queryBuilder().orderBy("createdAt", false).offset((long) offset).limit((long) limit).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getGoalTrackingSummariesPaging - e=" + e);
            return new ArrayList<GoalTrackingSummary>();
        }
    }

    @Override
    public void clearData() {
        try {
            for (Class<?> entity : ENTITIES) {
                TableUtils.clearTable(databaseHelper.getConnectionSource(), entity);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".clearData - e=" + e);
        }
    }

    @Override
    public void dropThenCreateTables() {
        try {
            for (Class<?> entity : ENTITIES) {
                TableUtils.dropTable(databaseHelper.getConnectionSource(), entity, true);
                TableUtils.createTable(databaseHelper.getConnectionSource(), entity);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".dropThenCreateTables - e=" + e);
        }
    }
}

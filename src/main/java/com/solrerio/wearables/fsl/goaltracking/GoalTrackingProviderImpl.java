/*
 * Implements the goal store on four ORMLite tables in one file, registered through getDbEntities.
 * Every call goes through BaseDbProvider's tryQuery, tryRun, saveRow or deleteWhere. A
 * SQLException is therefore logged under this class's tag and turned into null, an empty list or a
 * skipped write instead of being thrown. Phases, events and summaries hang off a goal through
 * their goalTracking column, which the lookups and deletes filter on by goal id.
 */
package com.solrerio.wearables.fsl.goaltracking;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tracked goals on an ORMLite database; errors are logged and the caller gets null or an empty
 * result.
 */
public class GoalTrackingProviderImpl extends BaseDbProvider implements GoalTrackingProvider {
    private static final String TAG = "GoalTrackingProviderImpl";

    public GoalTrackingProviderImpl(Context context, String databaseName) {
        // Passes TAG so the helpers' error logs read GoalTrackingProviderImpl.<method>.
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        // clearData and dropThenCreateTables walk this array in order and stop at the first table
        // that fails.
        return new Class<?>[]{GoalTracking.class, GoalPhase.class, GoalTrackingEvent.class, GoalTrackingSummary.class};
    }

    /**
     * These getters throw SQLException, so they are called only inside tryQuery or tryRun lambdas.
     */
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
        saveRow("saveGoalTracking", GoalTracking.class, goalTracking);
    }

    @Override
    public GoalTracking getGoalTracking(long id) {
        return tryQuery("getGoalTracking", null, () -> getGoalDao().queryForId(id));
    }

    @Override
    public GoalTracking getGoalTracking(String uri) {
        return queryFirstGoal("uri", uri);
    }

    @Override
    public GoalTracking getGoalTracking(String name, Frequency frequency, int target) {
        // Only name is bound through a SelectArg; frequency and target go in directly. With
        // several matches, the first row returned wins.
        return tryQuery("getGoalTracking", null, () -> getGoalDao().queryBuilder().where().eq("name", new SelectArg(name)).and().eq("frequency", frequency)
                .and().eq("target", target).queryForFirst());
    }

    @Override
    public List<GoalTracking> getGoalTracking(GoalStatus status) {
        // Each call builds its own empty fallback list, so an error never hands out a shared
        // instance.
        return tryQuery("getGoalTracking", new ArrayList<GoalTracking>(), () -> getGoalDao().queryForEq("status", status));
    }

    @Override
    public GoalTracking getGoalTrackingByServerId(String serverId) {
        return queryFirstGoal("serverId", serverId);
    }

    @Override
    public GoalTracking getActiveGoalTracking() {
        // Returns one row even when several goals are ACTIVE; without an orderBy, which one comes
        // back is left to the database.
        return queryFirstGoal("status", GoalStatus.ACTIVE);
    }

    /**
     * Shared by the uri, serverId and status lookups. The value is bound through a SelectArg, and
     * only the first matching row is read; the result is null when nothing matches or on error.
     */
    private GoalTracking queryFirstGoal(String column, Object value) {
        return tryQuery("queryFirstGoal", null, () -> getGoalDao().queryBuilder().where().eq(column, new SelectArg(value)).queryForFirst());
    }

    @Override
    public GoalTracking getOldedGoalTracking() {
        // Sorts by updatedAt descending, which setGoalTrackingStatus stamps. Example: goals made
        // INACTIVE at times 100 and 250 return the one stamped 250.
        return tryQuery("getOldedGoalTracking", null,
                () -> getGoalDao().queryBuilder().orderBy("updatedAt", false).where().eq("status", GoalStatus.INACTIVE).queryForFirst());
    }

    @Override
    public List<GoalTracking> getAllGoalTrackings() {
        return tryQuery("getAllGoalTrackings", new ArrayList<GoalTracking>(), () -> getGoalDao().queryForAll());
    }

    @Override
    public void setGoalTrackingStatus(String uri, GoalStatus status) {
        // Loads the full row, so the save below rewrites every column through createOrUpdate, not
        // just status.
        GoalTracking goalTracking = getGoalTracking(uri);
        if (goalTracking == null) {
            Log.e(TAG, "No goal tracking to set the status of, uri=" + uri);
            return;
        }
        goalTracking.setStatus(status);
        // Refreshing updatedAt makes this change the latest one for getOldedGoalTracking.
        goalTracking.setUpdatedAt(System.currentTimeMillis());
        saveGoalTracking(goalTracking);
    }

    @Override
    public void disposeGoalTrackingFromDB(long id) {
        // Child rows go before the goal row. Events are deleted through deleteWhere directly, so a
        // failure there ends the whole step. Phases and summary run through their own tryRun, so a
        // failure in either is only logged and the goal row is still deleted.
        tryRun("disposeGoalTrackingFromDB", () -> {
            deleteWhere(GoalTrackingEvent.class, "goalTracking", id);
            deleteAllGoalPhases(id);
            deleteGoalTrackingSummary(id);
            getGoalDao().deleteById(id);
        });
    }

    @Override
    public void disposeGoalTrackingFromDB(String uri) {
        // Resolves the uri to the first matching goal's id; an unknown uri does nothing and logs
        // nothing.
        GoalTracking goalTracking = getGoalTracking(uri);
        if (goalTracking != null) {
            disposeGoalTrackingFromDB(goalTracking.getId());
        }
    }

    @Override
    public void saveGoalPhase(GoalPhase goalPhase) {
        saveRow("saveGoalPhase", GoalPhase.class, goalPhase);
    }

    @Override
    public List<GoalPhase> getGoalPhases(long goalTrackingId) {
        // Returns the latest startDate first, and an empty list when the goal has no phases or on
        // error.
        return tryQuery("getGoalPhases", new ArrayList<GoalPhase>(),
                () -> getPhaseDao().queryBuilder().orderBy("startDate", false).where().eq("goalTracking", goalTrackingId).query());
    }

    @Override
    public void deleteAllGoalPhases(long goalTrackingId) {
        tryRun("deleteAllGoalPhases", () -> deleteWhere(GoalPhase.class, "goalTracking", goalTrackingId));
    }

    @Override
    public void saveGoalTrackingEvent(GoalTrackingEvent goalTrackingEvent) {
        saveRow("saveGoalTrackingEvent", GoalTrackingEvent.class, goalTrackingEvent);
    }

    @Override
    public List<GoalTrackingEvent> getGoalTrackingEvent(long goalTrackingId) {
        return tryQuery("getGoalTrackingEvent", new ArrayList<GoalTrackingEvent>(),
                () -> getEventDao().queryBuilder().orderBy("trackedAt", true).where().eq("goalTracking", goalTrackingId).query());
    }

    @Override
    public SparseArray<List<GoalTrackingEvent>> getGoalTrackingEvent(int startDay, int endDay, long goalTrackingId) {
        SparseArray<List<GoalTrackingEvent>> eventsByDay = new SparseArray<List<GoalTrackingEvent>>();
        // between includes both ends. Ordering by trackedAt here keeps each day's list below in
        // tap order.
        List<GoalTrackingEvent> events = tryQuery("getGoalTrackingEvent", new ArrayList<GoalTrackingEvent>(),
                () -> getEventDao().queryBuilder().orderBy("trackedAt", true).where().eq("goalTracking", goalTrackingId).and()
                        .between("date", startDay, endDay).query());
        // The first event of a day creates that day's list. Example: events on days A, A, B give
        // two keys, A holding two events and B holding one. A day with no events has no key, so
        // get returns null for it.
        for (GoalTrackingEvent event : events) {
            List<GoalTrackingEvent> dayEvents = eventsByDay.get(event.getDate());
            if (dayEvents == null) {
                dayEvents = new ArrayList<GoalTrackingEvent>();
                eventsByDay.put(event.getDate(), dayEvents);
            }
            dayEvents.add(event);
        }
        return eventsByDay;
    }

    @Override
    public List<GoalTrackingEvent> getGoalTrackingEventByTrackingTimes(List<Long> trackedAts) {
        // Returns early without building an IN query.
        if (trackedAts == null || trackedAts.isEmpty()) {
            return new ArrayList<GoalTrackingEvent>();
        }
        return tryQuery("getGoalTrackingEventByTrackingTimes", new ArrayList<GoalTrackingEvent>(),
                () -> getEventDao().queryBuilder().where().in("trackedAt", trackedAts).query());
    }

    @Override
    public List<Integer> getGoalTrackingEventDates(long goalTrackingId) {
        List<Integer> dates = new ArrayList<Integer>();
        // contains keeps each day once, and the sort below orders the result. Example: date values
        // 12, 10, 12 in tap order give [10, 12].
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
        // Without a goal there is no id to find the old summary by, so nothing is written.
        if (goalTrackingSummary == null || goalTrackingSummary.getGoalTracking() == null) {
            Log.e(TAG, "Can't saveGoalTrackingSummary");
            return;
        }
        tryRun("saveGoalTrackingSummary", () -> {
            // If this lookup fails, getGoalTrackingSummary logs and returns null, so no old row is
            // deleted and the save still runs.
            GoalTrackingSummary old = getGoalTrackingSummary(goalTrackingSummary.getGoalTracking().getId());
            // Resaving the stored summary under the same id skips the delete and updates that row
            // in place.
            if (old != null && old.getId() != goalTrackingSummary.getId()) {
                getSummaryDao().delete(old);
            }
            getSummaryDao().createOrUpdate(goalTrackingSummary);
        });
    }

    @Override
    public GoalTrackingSummary getGoalTrackingSummary(long goalTrackingId) {
        return tryQuery("getGoalTrackingSummary", null,
                () -> getSummaryDao().queryBuilder().where().eq("goalTracking", goalTrackingId).queryForFirst());
    }

    @Override
    public void deleteGoalTrackingSummary(long goalTrackingId) {
        tryRun("deleteGoalTrackingSummary", () -> deleteWhere(GoalTrackingSummary.class, "goalTracking", goalTrackingId));
    }

    @Override
    public List<GoalTrackingSummary> getGoalTrackingSummariesPaging(int offset, int limit) {
        // Example: offset 20 with limit 10 returns the 21st to 30th newest summaries.
        return tryQuery("getGoalTrackingSummariesPaging", new ArrayList<GoalTrackingSummary>(),
                () -> getSummaryDao().queryBuilder().orderBy("createdAt", false).offset((long) offset).limit((long) limit).query());
    }
}

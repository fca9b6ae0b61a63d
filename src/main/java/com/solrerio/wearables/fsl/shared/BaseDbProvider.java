/*
 * A subclass lists its entity classes and may raise the version and add upgrade steps. The
 * constructor then builds a DatabaseHelper for the named file at that version. The helper creates
 * missing tables when the file is created and again after each upgrade, running the keyed steps in
 * version order. Subclasses reach the database through tryQuery, tryRun, saveRow and deleteWhere,
 * which log SQLExceptions under the store's tag and fall back instead of throwing.
 */
package com.solrerio.wearables.fsl.shared;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the ORMLite stores. Each store keeps its entities in its own SQLite file; the file is
 * created with a table per entity and upgraded step by step with the commands of
 * {@link #getDbUpgrades()}.
 */
public abstract class BaseDbProvider {
    private static final String TAG = "BaseDbProvider";

    public final Context context;
    public final String databaseName;
    public final DatabaseHelper databaseHelper;
    /**
     * Used by the helper methods' logs; table-creation errors in DatabaseHelper use the fixed TAG
     * instead.
     */
    private final String tag;

    public BaseDbProvider(Context context, String databaseName) {
        this(context, databaseName, TAG);
    }

    /**
     * @param tag names the store in the errors its helpers below log
     */
    protected BaseDbProvider(Context context, String databaseName, String tag) {
        this.context = context;
        this.databaseName = databaseName;
        this.tag = tag;
        // getDbVersion is called here, before subclass fields are initialized, so an override must
        // return its value without reading instance state.
        this.databaseHelper = new DatabaseHelper(context, databaseName, getDbVersion());
    }

    /**
     * The entity classes stored in this database, one table each.
     */
    public abstract Class<?>[] getDbEntities();

    /**
     * Version 1 unless the store says otherwise.
     */
    public int getDbVersion() {
        // Raising this makes the open helper call onUpgrade on files stored at a lower version.
        return 1;
    }

    /**
     * Upgrade steps keyed by the version they lead to; null or a missing key means no step. None
     * here; subclasses add theirs to the returned map.
     */
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * A database call that may fail.
     */
    protected interface DbCall<R> {
        R call() throws SQLException;
    }

    /**
     * A database step with no result that may fail.
     */
    protected interface DbStep {
        void run() throws SQLException;
    }

    /**
     * Runs the call; a database error is logged as one inside the named method and fallback is
     * returned instead.
     */
    protected <R> R tryQuery(String method, R fallback, DbCall<R> call) {
        try {
            // Only SQLException is caught; runtime exceptions from the call still reach the
            // caller.
            return call.call();
        } catch (SQLException e) {
            // Example message: "Error inside GoalTrackingProviderImpl.getGoalPhases - e=...".
            Log.e(tag, "Error inside " + tag + "." + method + " - e=" + e);
            return fallback;
        }
    }

    /**
     * Runs the step; a database error is logged as one inside the named method.
     */
    protected void tryRun(String method, DbStep step) {
        tryQuery(method, null, () -> {
            step.run();
            return null;
        });
    }

    /**
     * Inserts the row or updates the one with its id; a null row is only logged.
     */
    protected <T> void saveRow(String method, Class<T> entity, T row) {
        if (row == null) {
            Log.e(tag, "Can't " + method);
            return;
        }
        // createOrUpdate inserts when the row's id is not in the table and updates that row
        // otherwise.
        tryRun(method, () -> databaseHelper.getDao(entity).createOrUpdate(row));
    }

    /**
     * Deletes every row of the entity whose column holds the value.
     */
    protected <T> void deleteWhere(Class<T> entity, String column, Object value) throws SQLException {
        // Throws instead of logging, so the caller decides whether a failure stops its later
        // steps.
        Dao<T, ?> dao = databaseHelper.getDao(entity);
        DeleteBuilder<T, ?> deleteBuilder = dao.deleteBuilder();
        deleteBuilder.where().eq(column, new SelectArg(value));
        deleteBuilder.delete();
    }

    /**
     * Empties every table of the store.
     */
    public void clearData() {
        tryRun("clearData", () -> {
            // One tryRun wraps the loop, so the first failing table ends it and later tables keep
            // their rows.
            for (Class<?> entity : getDbEntities()) {
                TableUtils.clearTable(databaseHelper.getConnectionSource(), entity);
            }
        });
    }

    /**
     * Drops every table of the store and creates it again, empty.
     */
    public void dropThenCreateTables() {
        tryRun("dropThenCreateTables", () -> {
            for (Class<?> entity : getDbEntities()) {
                // Passing true makes dropTable ignore errors, so a missing table does not stop the
                // loop; each table is recreated right after its drop.
                TableUtils.dropTable(databaseHelper.getConnectionSource(), entity, true);
                TableUtils.createTable(databaseHelper.getConnectionSource(), entity);
            }
        });
    }

    /**
     * Opens the store's file and keeps its tables in step with the entities.
     */
    public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {

        DatabaseHelper(Context context, String databaseName, int version) {
            super(context, databaseName, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
            createTables(connectionSource);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            // Example: stored version 1 and new version 3 run the step keyed 2, then the step
            // keyed 3; a missing key is skipped.
            Map<Integer, UpgradeCommand> upgrades = getDbUpgrades();
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                UpgradeCommand command = upgrades != null ? upgrades.get(version) : null;
                if (command != null) {
                    // Steps run before createTables, so a step cannot count on a table for an
                    // entity added in this upgrade.
                    command.execute(db);
                }
            }
            // Entities added since the old version get their tables.
            createTables(connectionSource);
        }

        /**
         * Existing tables and their rows are left alone. An entity whose table fails is logged,
         * and the others still get theirs.
         */
        private void createTables(ConnectionSource connectionSource) {
            for (Class<?> entity : getDbEntities()) {
                try {
                    TableUtils.createTableIfNotExists(connectionSource, entity);
                } catch (SQLException e) {
                    Log.e(TAG, "Can't create table for " + entity.getSimpleName() + " in " + databaseName, e);
                }
            }
        }
    }
}

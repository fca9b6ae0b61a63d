package com.solrerio.wearables.fsl.shared;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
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

    public BaseDbProvider(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
        this.databaseHelper = new DatabaseHelper(context, databaseName, getDbVersion());
    }

    /**
     * The entity classes stored in this database, one table each.
     */
    public abstract Class<?>[] getDbEntities();

    public abstract int getDbVersion();

    /**
     * Upgrade steps keyed by the version they lead to; null or a missing key means no step.
     */
    public abstract Map<Integer, UpgradeCommand> getDbUpgrades();

    public String getDatabaseName() {
        return databaseName;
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
            Map<Integer, UpgradeCommand> upgrades = getDbUpgrades();
            for (int version = oldVersion + 1; version <= newVersion; version++) {
                UpgradeCommand command = upgrades != null ? upgrades.get(version) : null;
                if (command != null) {
                    command.execute(db);
                }
            }
            // Entities added since the old version get their tables.
            createTables(connectionSource);
        }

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

package com.solrerio;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.portfolio.platform.model.SecondTimezone;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ORMLite-backed store of SecondTimezone rows, looked up by their uri column. Database errors are
 * logged and swallowed, never thrown to callers.
 */
public class SecondTimezoneDbProvider extends BaseDbProvider implements SecondTimezoneProvider {
    public static final String TAG = "l62";

    public SecondTimezoneDbProvider(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public void addOrUpdateTimeZone(SecondTimezone secondTimezone) {
        String logTag = TAG;
        Log.d(logTag, "---Inside .addOrUpdateTimeZone timezone " + (secondTimezone != null ? secondTimezone.getUri() : null));
        // A null timezone is only logged; nothing is written.
        if (secondTimezone != null) {
            try {
                // Inserts a new row or updates the one with the same id.
                getTimezoneDao().createOrUpdate(secondTimezone);
            } catch (Exception e) {
                Log.e(TAG, "Error inside " + TAG + ".addOrUpdateTimeZone - e=" + e.toString());
            }
        } else {
            Log.e(logTag, "Can't addOrUpdateTimeZone");
        }
    }

    @Override
    public void removeSecondTimezone(String uri) {
        // An empty uri is only logged and execution continues. A null uri makes replaceAll throw,
        // and the catch below logs it.
        if (TextUtils.isEmpty(uri)) {
            Log.e(TAG, "Error when removeSecondTimezone, uri=" + uri);
        }
        try {
            // Single quotes are doubled before the value is put into the query
            String escapedUri = uri.replaceAll("'", "''");
            DeleteBuilder<SecondTimezone, Integer> deleteBuilder = getTimezoneDao().deleteBuilder();
            // For example, a uri it's is matched as it''s.
            deleteBuilder.where().eq("uri", escapedUri);
            // Deletes every matching row, not just the first.
            deleteBuilder.delete();
        } catch (Exception e) {
            Log.e(TAG, "Error inside " + TAG + ".removeSecondTimezone - e=" + e.toString());
        }
    }

    @Override
    public void deactivateActiveSecondTimezone() {
        // Only the first active row found is deactivated; any other active rows stay active.
        SecondTimezone activeSecondTimezone = getActiveSecondTimezone();
        if (activeSecondTimezone != null) {
            activeSecondTimezone.setActive(false);
            // The write goes through addOrUpdateTimeZone, so a failure is only logged.
            addOrUpdateTimeZone(activeSecondTimezone);
        }
    }

    @Override
    public SecondTimezone getActiveSecondTimezone() {
        try {
            QueryBuilder<SecondTimezone, Integer> queryBuilder = getTimezoneDao().queryBuilder();
            queryBuilder.where().eq("isActive", true);
            // Returns null both when no row is active and on any query error.
            return queryBuilder.queryForFirst();
        } catch (Exception e) {
            Log.e(TAG, "Error inside " + TAG + ".getActiveSecondTimezone - e=" + e.toString());
            return null;
        }
    }

    @Override
    public int getDbVersion() {
        return 2;
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class[]{SecondTimezone.class};
    }

    @Override
    public SecondTimezone getSecondTimeZoneById(String uri) {
        if (TextUtils.isEmpty(uri)) {
            Log.e(TAG, "Error when get getSecondTimeZoneById, uri=" + uri);
        }
        try {
            // Single quotes are doubled before the value is put into the query
            String escapedUri = uri.replaceAll("'", "''");
            QueryBuilder<SecondTimezone, Integer> queryBuilder = getTimezoneDao().queryBuilder();
            queryBuilder.where().eq("uri", escapedUri);
            return queryBuilder.queryForFirst();
        } catch (Exception e) {
            Log.e(TAG, "Error inside " + TAG + ".getSecondTimeZoneById - e=" + e.toString());
            return null;
        }
    }

    @Override
    public List<SecondTimezone> getAllSecondTimezones() {
        List<SecondTimezone> timezones = new ArrayList<>();
        try {
            // Active rows come first, then rows by ascending timezone_offset. On error the empty
            // list is returned.
            timezones = getTimezoneDao().query(getTimezoneDao().queryBuilder().orderBy("isActive", false).orderBy("timezone_offset", true).prepare());
        } catch (Exception e) {
            Log.e(TAG, "Error when getAllSecondTimezone " + e);
        }
        return timezones;
    }

    @Override
    public void deleteAll() {
        try {
            getTimezoneDao().deleteBuilder().delete();
        } catch (Exception e) {
            Log.e(TAG, "Error inside " + TAG + ".deleteAll - e=" + e.toString());
        }
    }

    public final Dao<SecondTimezone, Integer> getTimezoneDao() throws SQLException {
        return this.databaseHelper.getDao(SecondTimezone.class);
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        // No upgrade steps are supplied for any version; the result is null rather than an empty
        // map.
        return null;
    }
}

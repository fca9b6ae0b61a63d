/*
 * Stores hour notifications in an ORMLite table keyed by a Long row id, with one row per id and
 * device family. getHourNotification finds that row. saveHourNotification copies the found row id
 * onto the incoming object before handing it to saveRow, and removeContact uses the found row to
 * know what to delete. All database access goes through the base provider's tryQuery, saveRow and
 * tryRun helpers, each given a per-call label.
 */
package com.portfolio.platform.provider;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.solrerio.HourNotification;
import com.solrerio.HourNotificationProvider;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Hour notifications on an ORMLite database; errors are logged and the caller gets null or an
 * empty list.
 */
public class HourNotificationProviderImp extends BaseDbProvider implements HourNotificationProvider {
    private static final String TAG = "HourNotificationProviderImp";

    public HourNotificationProviderImp(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        // The one entity class this provider hands to BaseDbProvider.
        return new Class<?>[]{HourNotification.class};
    }

    private Dao<HourNotification, Long> getHourNotificationDao() throws SQLException {
        return databaseHelper.getDao(HourNotification.class);
    }

    @Override
    public List<HourNotification> getAllHourNotifications() {
        return tryQuery("getAllHourNotifications", new ArrayList<HourNotification>(), () -> getHourNotificationDao().queryForAll());
    }

    @Override
    public HourNotification getHourNotification(String id, String deviceFamily) {
        // SelectArg binds id and deviceFamily as query arguments instead of splicing them into the
        // SQL. queryForFirst returns the first match, or null when nothing matches, and null is
        // also the fallback passed to tryQuery.
        return tryQuery("getHourNotification", null,
                () -> getHourNotificationDao().queryBuilder().where().eq("id", new SelectArg(id)).and().eq("deviceFamily", new SelectArg(deviceFamily)).queryForFirst());
    }

    @Override
    public void saveHourNotification(HourNotification hourNotification) {
        // A null notification skips the lookup and goes straight to saveRow.
        if (hourNotification != null) {
            HourNotification stored = getHourNotification(hourNotification.getId(), hourNotification.getDeviceFamily());
            if (stored != null) {
                // The same contact or app and family keeps its one row.
                hourNotification.setDbRowId(stored.getDbRowId());
            }
        }
        saveRow("saveHourNotification", HourNotification.class, hourNotification);
    }

    @Override
    public void removeContact(String id, String deviceFamily) {
        // Nothing is deleted when no row matches, so removing an absent contact changes nothing.
        HourNotification stored = getHourNotification(id, deviceFamily);
        if (stored != null) {
            tryRun("removeContact", () -> getHourNotificationDao().delete(stored));
        }
    }
}

package com.portfolio.platform.provider;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.HourNotification;
import com.solrerio.HourNotificationProvider;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hour notifications on an ORMLite database; errors are logged and the caller gets null or an
 * empty list.
 */
public class HourNotificationProviderImp extends BaseDbProvider implements HourNotificationProvider {
    private static final String TAG = "HourNotificationProviderImp";

    public HourNotificationProviderImp(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{HourNotification.class};
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    private Dao<HourNotification, Long> getHourNotificationDao() throws SQLException {
        return databaseHelper.getDao(HourNotification.class);
    }

    @Override
    public List<HourNotification> getAllHourNotifications() {
        try {
            return getHourNotificationDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getAllHourNotifications - e=" + e);
            return new ArrayList<HourNotification>();
        }
    }

    @Override
    public HourNotification getHourNotification(String id, String deviceFamily) {
        try {
            return getHourNotificationDao().queryBuilder().where().eq("id", id).and().eq("deviceFamily", deviceFamily).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getHourNotification - e=" + e);
            return null;
        }
    }

    @Override
    public void saveHourNotification(HourNotification hourNotification) {
        if (hourNotification == null) {
            Log.e(TAG, "Can't saveHourNotification");
            return;
        }
        try {
            HourNotification stored = getHourNotification(hourNotification.getId(), hourNotification.getDeviceFamily());
            if (stored != null) {
                // The same contact or app and family keeps its one row.
                hourNotification.setDbRowId(stored.getDbRowId());
            }
            getHourNotificationDao().createOrUpdate(hourNotification);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveHourNotification - e=" + e);
        }
    }

    @Override
    public void removeContact(String id, String deviceFamily) {
        try {
            HourNotification stored = getHourNotification(id, deviceFamily);
            if (stored != null) {
                getHourNotificationDao().delete(stored);
            }
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".removeContact - e=" + e);
        }
    }
}

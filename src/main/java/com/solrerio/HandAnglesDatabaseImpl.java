package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.portfolio.platform.data.HandAngles;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Hand angle settings on an ORMLite database; errors are logged and the caller gets null.
 */
public class HandAnglesDatabaseImpl extends BaseDbProvider implements HandAnglesDatabase {
    private static final String TAG = "HandAnglesDatabaseImpl";

    public HandAnglesDatabaseImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{HandAngles.class};
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    private Dao<HandAngles, String> getHandAnglesDao() throws SQLException {
        return databaseHelper.getDao(HandAngles.class);
    }

    @Override
    public HandAngles getHandAngles(String productCode) {
        try {
            HandAngles handAngles = getHandAnglesDao().queryForId(productCode);
            if (handAngles != null) {
                // The settings are stored as JSON; the list is read back from it.
                handAngles.setSettingsJsonToList();
            }
            return handAngles;
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getHandAngles - e=" + e);
            return null;
        }
    }

    @Override
    public void saveHandAngles(HandAngles handAngles) {
        if (handAngles == null) {
            Log.e(TAG, "Can't saveHandAngles");
            return;
        }
        try {
            getHandAnglesDao().createOrUpdate(handAngles);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveHandAngles - e=" + e);
        }
    }
}

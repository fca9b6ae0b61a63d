package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.portfolio.platform.model.Firmware;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The latest firmware per device model on an ORMLite database; errors are logged and the caller
 * gets null.
 */
public class FirmwareDatabaseImpl extends BaseDbProvider implements FirmwareCache {
    private static final String TAG = "FirmwareDatabaseImpl";

    public FirmwareDatabaseImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{Firmware.class};
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    private Dao<Firmware, String> getFirmwareDao() throws SQLException {
        return databaseHelper.getDao(Firmware.class);
    }

    /**
     * Keeps one firmware per device model: a newer one replaces the one saved before.
     */
    @Override
    public void saveFirmware(Firmware firmware) {
        if (firmware == null || firmware.getDeviceModel() == null) {
            Log.e(TAG, "Can't saveFirmware");
            return;
        }
        try {
            getFirmwareDao().createOrUpdate(firmware);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveFirmware - e=" + e);
        }
    }

    @Override
    public Firmware findFirmware(String modelName) {
        try {
            return getFirmwareDao().queryForId(modelName);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".findFirmware - e=" + e);
            return null;
        }
    }
}

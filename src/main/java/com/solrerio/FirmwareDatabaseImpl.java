/*
 * Firmware cache on the shared ORMLite base: getDbEntities registers the Firmware table, and
 * records are keyed by device model, so findFirmware is a primary-key lookup.
 */
package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.portfolio.platform.model.Firmware;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;

/**
 * The latest firmware per device model on an ORMLite database; errors are logged and the caller
 * gets null.
 */
public class FirmwareDatabaseImpl extends BaseDbProvider implements FirmwareCache {
    private static final String TAG = "FirmwareDatabaseImpl";

    public FirmwareDatabaseImpl(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{Firmware.class};
    }

    private Dao<Firmware, String> getFirmwareDao() throws SQLException {
        return databaseHelper.getDao(Firmware.class);
    }

    /**
     * Keeps one firmware per device model: a newer one replaces the one saved before.
     */
    @Override
    public void saveFirmware(Firmware firmware) {
        // The device model is the record key, so a firmware without one is logged and not saved.
        if (firmware != null && firmware.getDeviceModel() == null) {
            Log.e(TAG, "Can't saveFirmware");
            return;
        }
        saveRow("saveFirmware", Firmware.class, firmware);
    }

    @Override
    public Firmware findFirmware(String modelName) {
        // queryForId returns null when no firmware is stored for the model; a SQLException also
        // yields the null default given to tryQuery.
        return tryQuery("findFirmware", null, () -> getFirmwareDao().queryForId(modelName));
    }
}

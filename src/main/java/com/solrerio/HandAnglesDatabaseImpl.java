/*
 * Implements the hand angle store on top of BaseDbProvider, which supplies databaseHelper and the
 * tryQuery and saveRow helpers. getDbEntities tells the base class which table to manage, and the
 * private DAO getter finds rows by their id, the product code. Reads rebuild the settings list
 * from its stored JSON before the object is returned.
 */
package com.solrerio;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.portfolio.platform.data.HandAngles;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;

/**
 * Hand angle settings on an ORMLite database; errors are logged and the caller gets null.
 */
public class HandAnglesDatabaseImpl extends BaseDbProvider implements HandAnglesDatabase {
    private static final String TAG = "HandAnglesDatabaseImpl";

    public HandAnglesDatabaseImpl(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        // Only the HandAngles table is registered with this database.
        return new Class<?>[]{HandAngles.class};
    }

    private Dao<HandAngles, String> getHandAnglesDao() throws SQLException {
        return databaseHelper.getDao(HandAngles.class);
    }

    @Override
    public HandAngles getHandAngles(String productCode) {
        // ORMLite's queryForId looks the row up by its id column, here the product code, and gives
        // null when no row matches; the null check below covers that case.
        HandAngles handAngles = tryQuery("getHandAngles", null, () -> getHandAnglesDao().queryForId(productCode));
        if (handAngles != null) {
            // The settings are stored as JSON; the list is read back from it.
            handAngles.setSettingsJsonToList();
        }
        return handAngles;
    }

    @Override
    public void saveHandAngles(HandAngles handAngles) {
        saveRow("saveHandAngles", HandAngles.class, handAngles);
    }
}

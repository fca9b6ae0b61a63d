package com.solrerio;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.portfolio.platform.model.PinObject;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Failed requests on an ORMLite database; errors are logged and the caller gets an empty list.
 */
public class PinDatabaseImpl extends BaseDbProvider implements FailedRequestStore {
    private static final String TAG = "PinDatabaseImpl";

    public PinDatabaseImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{PinObject.class};
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    private Dao<PinObject, Integer> getPinDao() throws SQLException {
        return databaseHelper.getDao(PinObject.class);
    }

    @Override
    public void addPinObject(PinObject pinObject) {
        if (pinObject == null) {
            Log.e(TAG, "Can't addPinObject");
            return;
        }
        try {
            getPinDao().createOrUpdate(pinObject);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".addPinObject - e=" + e);
        }
    }

    @Override
    public void removePinObject(PinObject pinObject) {
        if (pinObject == null) {
            return;
        }
        try {
            getPinDao().deleteById(pinObject.getId());
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".removePinObject - e=" + e);
        }
    }

    @Override
    public void removePinObjects(String type) {
        try {
            DeleteBuilder<PinObject, Integer> deleteBuilder = getPinDao().deleteBuilder();
            deleteBuilder.where().eq("type", type);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".removePinObjects - e=" + e);
        }
    }

    @Override
    public List<PinObject> getPinObjects(String type) {
        try {
            return getPinDao().queryBuilder().orderBy("id", true).where().eq("type", type).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getPinObjects - e=" + e);
            return new ArrayList<PinObject>();
        }
    }
}

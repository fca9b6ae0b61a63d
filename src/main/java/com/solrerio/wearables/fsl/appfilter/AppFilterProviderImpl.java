package com.solrerio.wearables.fsl.appfilter;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App filters on an ORMLite database; errors are logged and the caller gets an empty result.
 */
public class AppFilterProviderImpl extends BaseDbProvider implements AppFilterProvider {
    private static final String TAG = "AppFilterProviderImpl";

    public AppFilterProviderImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{AppFilter.class};
    }

    @Override
    public int getDbVersion() {
        return 2;
    }

    /**
     * No steps of its own; subclasses add theirs to the returned map.
     */
    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    private Dao<AppFilter, Integer> getAppFilterDao() throws SQLException {
        return databaseHelper.getDao(AppFilter.class);
    }

    @Override
    public List<AppFilter> getAllAppFilters() {
        try {
            return getAppFilterDao().queryForAll();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getAllAppFilters - e=" + e);
            return new ArrayList<AppFilter>();
        }
    }

    @Override
    public void saveAppFilter(AppFilter appFilter) {
        if (appFilter == null) {
            Log.e(TAG, "Can't saveAppFilter");
            return;
        }
        try {
            getAppFilterDao().createOrUpdate(appFilter);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveAppFilter - e=" + e);
        }
    }

    @Override
    public void removeAppFilter(AppFilter appFilter) {
        if (appFilter == null) {
            Log.e(TAG, "Can't removeAppFilter");
            return;
        }
        try {
            getAppFilterDao().delete(appFilter);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".removeAppFilter - e=" + e);
        }
    }

    @Override
    public void removeAllAppFilters() {
        try {
            getAppFilterDao().deleteBuilder().delete();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".removeAllAppFilters - e=" + e);
        }
    }
}

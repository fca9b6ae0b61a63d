/*
 * Implements AppFilterProvider on the database that BaseDbProvider opens under the given name.
 * AppFilter is its only entity and 2 its version. Every operation goes through BaseDbProvider's
 * tryQuery, tryRun or saveRow, labelled with its own method name.
 */
package com.solrerio.wearables.fsl.appfilter;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * App filters on an ORMLite database; errors are logged and the caller gets an empty result.
 */
public class AppFilterProviderImpl extends BaseDbProvider implements AppFilterProvider {
    private static final String TAG = "AppFilterProviderImpl";

    public AppFilterProviderImpl(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{AppFilter.class};
    }

    @Override
    public int getDbVersion() {
        return 2;
    }

    private Dao<AppFilter, Integer> getAppFilterDao() throws SQLException {
        return databaseHelper.getDao(AppFilter.class);
    }

    @Override
    public List<AppFilter> getAllAppFilters() {
        // A new list is created on every call as the fallback tryQuery is given, so one caller's
        // changes never reach another.
        return tryQuery("getAllAppFilters", new ArrayList<AppFilter>(), () -> getAppFilterDao().queryForAll());
    }

    @Override
    public void saveAppFilter(AppFilter appFilter) {
        saveRow("saveAppFilter", AppFilter.class, appFilter);
    }

    @Override
    public void removeAppFilter(AppFilter appFilter) {
        // A null filter is logged and ignored instead of being passed to the DAO.
        if (appFilter == null) {
            Log.e(TAG, "Can't removeAppFilter");
            return;
        }
        tryRun("removeAppFilter", () -> getAppFilterDao().delete(appFilter));
    }

    @Override
    public void removeAllAppFilters() {
        // A DeleteBuilder with no where clause deletes every row of the table.
        tryRun("removeAllAppFilters", () -> getAppFilterDao().deleteBuilder().delete());
    }
}

package com.solrerio.wearables.fsl.countdown;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.table.TableUtils;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Countdowns on an ORMLite database; errors are logged and the caller gets null or an empty list.
 */
public class CountDownProviderImpl extends BaseDbProvider implements CountDownProvider {
    private static final String TAG = "CountDownProviderImpl";

    public CountDownProviderImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{CountDown.class};
    }

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }

    private Dao<CountDown, Integer> getCountDownDao() throws SQLException {
        return databaseHelper.getDao(CountDown.class);
    }

    @Override
    public CountDown getActiveCountDown() {
        try {
            return getCountDownDao().queryBuilder().where().eq("status", CountDownStatus.ACTIVE).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getActiveCountDown - e=" + e);
            return null;
        }
    }

    @Override
    public List<CountDown> getPastCountDownsPaging(int offset, int limit) {
        try {
            return getCountDownDao().queryBuilder().orderBy("endedAt", false).offset((long) offset).limit((long) limit)
                    .where().eq("status", CountDownStatus.COMPLETED).query();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getPastCountDownsPaging - e=" + e);
            return new ArrayList<CountDown>();
        }
    }

    @Override
    public CountDown getCountDownByClientId(String uri) {
        try {
            return getCountDownDao().queryBuilder().where().eq("uri", uri).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getCountDownByClientId - e=" + e);
            return null;
        }
    }

    @Override
    public CountDown getCountDown(String name, long endedAt) {
        try {
            return getCountDownDao().queryBuilder().where().eq("name", name).and().eq("endedAt", endedAt).queryForFirst();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".getCountDown - e=" + e);
            return null;
        }
    }

    @Override
    public void saveCountDown(CountDown countDown) {
        if (countDown == null) {
            Log.e(TAG, "Can't saveCountDown");
            return;
        }
        try {
            getCountDownDao().createOrUpdate(countDown);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".saveCountDown - e=" + e);
        }
    }

    @Override
    public void deleteCountDown(String name) {
        try {
            DeleteBuilder<CountDown, Integer> deleteBuilder = getCountDownDao().deleteBuilder();
            deleteBuilder.where().eq("name", name);
            deleteBuilder.delete();
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".deleteCountDown - e=" + e);
        }
    }

    @Override
    public void clearData() {
        try {
            TableUtils.clearTable(databaseHelper.getConnectionSource(), CountDown.class);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".clearData - e=" + e);
        }
    }

    @Override
    public void dropThenCreateTables() {
        try {
            TableUtils.dropTable(databaseHelper.getConnectionSource(), CountDown.class, true);
            TableUtils.createTable(databaseHelper.getConnectionSource(), CountDown.class);
        } catch (SQLException e) {
            Log.e(TAG, "Error inside " + TAG + ".dropThenCreateTables - e=" + e);
        }
    }
}

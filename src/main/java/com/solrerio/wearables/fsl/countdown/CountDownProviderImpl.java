/*
 * Implements the countdown store on the shared database base class with a single table. Reads are
 * query-builder lookups on status, uri or name with end value, wrapped in tryQuery; writes go
 * through saveRow and deletes through deleteWhere inside tryRun.
 */
package com.solrerio.wearables.fsl.countdown;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Countdowns on an ORMLite database; errors are logged and the caller gets null or an empty list.
 */
public class CountDownProviderImpl extends BaseDbProvider implements CountDownProvider {
    private static final String TAG = "CountDownProviderImpl";

    public CountDownProviderImpl(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    @Override
    public Class<?>[] getDbEntities() {
        // The only row type kept in this database.
        return new Class<?>[]{CountDown.class};
    }

    private Dao<CountDown, Integer> getCountDownDao() throws SQLException {
        return databaseHelper.getDao(CountDown.class);
    }

    @Override
    public CountDown getActiveCountDown() {
        // queryForFirst returns one row; if several are ACTIVE the first the database yields is
        // the one returned.
        return tryQuery("getActiveCountDown", null,
                () -> getCountDownDao().queryBuilder().where().eq("status", CountDownStatus.ACTIVE).queryForFirst());
    }

    @Override
    public List<CountDown> getPastCountDownsPaging(int offset, int limit) {
        // Offset and limit apply after ordering: offset 20, limit 10 gives the 21st to 30th
        // completed countdowns by latest end.
        return tryQuery("getPastCountDownsPaging", new ArrayList<CountDown>(),
                () -> getCountDownDao().queryBuilder().orderBy("endedAt", false).offset((long) offset).limit((long) limit)
                        .where().eq("status", CountDownStatus.COMPLETED).query());
    }

    @Override
    public CountDown getCountDownByClientId(String uri) {
        // SelectArg binds the uri as a parameter, so quotes in it cannot alter the SQL.
        return tryQuery("getCountDownByClientId", null, () -> getCountDownDao().queryBuilder().where().eq("uri", new SelectArg(uri)).queryForFirst());
    }

    @Override
    public CountDown getCountDown(String name, long endedAt) {
        // Both name and endedAt must be equal; the name is bound as a parameter.
        return tryQuery("getCountDown", null,
                () -> getCountDownDao().queryBuilder().where().eq("name", new SelectArg(name)).and().eq("endedAt", endedAt).queryForFirst());
    }

    @Override
    public void saveCountDown(CountDown countDown) {
        saveRow("saveCountDown", CountDown.class, countDown);
    }

    @Override
    public void deleteCountDown(String name) {
        tryRun("deleteCountDown", () -> deleteWhere(CountDown.class, "name", name));
    }
}

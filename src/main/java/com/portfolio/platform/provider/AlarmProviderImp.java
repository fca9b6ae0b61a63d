package com.portfolio.platform.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.solrerio.AlarmProvider;
import com.solrerio.DateHelper2;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.log.MFLogger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Alarm storage on an ORMLite-backed database, holding the single Alarm entity table.
 */
public class AlarmProviderImp extends BaseDbProvider implements AlarmProvider {

    public static final String logTag = "AlarmProviderImp";

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Creates the alarm provider backed by the given database.
     *
     * @param databaseName is key for db store
     */
    public AlarmProviderImp(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{Alarm.class};
    }

    @Override
    public int getDbVersion() {
        // Raising this value needs a matching entry in getDbUpgrades keyed by the new version.
        return 2;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>() {{
            // Upgrade to version 2 adds the days column, then fills it for every existing row from
            // its isRepeat flag.
            put(2, new UpgradeCommand() {
                @Override
                public void execute(SQLiteDatabase database) {
                    try {
                        SQLiteStatement sql =
                                database.compileStatement("ALTER TABLE alarm ADD COLUMN days VARCHAR;");
                        sql.execute();

                        Cursor cursor = database.query(true, "alarm", new String[]{
                                        "objectId",
                                        "updatedAt",
                                        "createdAt",
                                        "alarmTitle",
                                        "alarmMinute",
                                        "isActiveAlarm",
                                        "isRepeat",
                                        "uri"
                                }, null,
                                null, null, null, null, null);
                        MFLogger.e(getLogTag(), ".getDbUpgrades - cursor size=" + (cursor != null ? cursor.getCount() : 0));
                        if (cursor != null) {
                            cursor.moveToFirst();
                            while (!cursor.isAfterLast()) {
                                // These two reads discard their results; the row's updatedAt is
                                // overwritten below.
                                cursor.getString(cursor.getColumnIndex("updatedAt"));
                                cursor.getString(cursor.getColumnIndex("createdAt"));
                                boolean isRepeat = cursor.getInt(cursor.getColumnIndex("isRepeat")) == 1;
                                String alarmUri = cursor.getString(cursor.getColumnIndex("uri"));
                                // A non-repeating alarm keeps days as null, and
                                // Arrays.toString(null) stores the text "null"; a repeating one
                                // stores "[1, 2, 3, 4, 5, 6, 7]".
                                int[] days = null;
                                if (isRepeat) {
                                    days = new int[]{1, 2, 3, 4, 5, 6, 7};
                                }
                                String currentUpdatedAt = DateHelper2.formatDate(Calendar.getInstance().getTime());
                                SQLiteStatement update =
                                        database.compileStatement("UPDATE alarm SET days = ? , updatedAt = ? WHERE uri = ?");
                                update.bindAllArgsAsStrings(new String[]{Arrays.toString(days), currentUpdatedAt, alarmUri});
                                update.executeUpdateDelete();
                                cursor.moveToNext();
                            }
                            cursor.close();
                        }
                    } catch (Exception e) {
                        MFLogger.e(getLogTag(), ".getDbUpgrades - ex=" + e.toString());
                    }
                }
            });
        }};
    }

    public final Dao<Alarm, Integer> getAlarmDao() throws SQLException {
        return databaseHelper.getDao(Alarm.class);
    }

    @Override
    public void addOrUpdateAlarm(Alarm alarm) {
        if (alarm == null) {
            Log.e(logTag, "Can't addOrUpdateAlarm");
            return;
        }
        try {
            getAlarmDao().createOrUpdate(alarm);
        } catch (Exception e) {
            Log.e(logTag, "Error inside " + logTag + ".addOrUpdateAlarm - e=" + e);
        }
    }

    @Override
    public void deleteAlarm(String alarmUri) {
        if (TextUtils.isEmpty(alarmUri)) {
            Log.e(logTag, "Error when deleteAlarm alarm, id " + alarmUri);
        }
        try {
            DeleteBuilder<Alarm, Integer> deleteBuilder = getAlarmDao().deleteBuilder();
            Where<Alarm, Integer> where = deleteBuilder.where();
            where.eq("uri", alarmUri);
            deleteBuilder.delete();
        } catch (Exception e) {
            Log.e(logTag, "Error inside " + logTag + ".deleteAlarm - e=" + e);
        }

    }

    @Override
    public Alarm getNextAlarm() {
        try {
            Calendar now = Calendar.getInstance();
            // Current time as minutes since midnight, e.g. 07:30 gives 7 * 60 + 30 = 450, the same
            // scale as alarmMinute.
            int minuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
            /*
             * first active alarm after the current minute of the day, else the earliest one
            */
            QueryBuilder<Alarm, Integer> queryBuilder = getAlarmDao().queryBuilder().orderBy("alarmMinute", true);
            Where<Alarm, Integer> where = queryBuilder.where();
            where.eq("isActiveAlarm", true);
            List<Alarm> alarms = queryBuilder.query();
            if (alarms == null || alarms.isEmpty()) {
                return null;
            }
            for (Alarm alarm : alarms) {
                // Strictly greater, so an alarm set for the current minute is treated as already
                // passed today.
                if (alarm.getAlarmMinute() > minuteOfDay) {
                    return alarm;
                }
            }
            // No active alarm remains later today, so the earliest one, which fires first
            // tomorrow, is returned.
            return alarms.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
            // Returns null both on a database error and when no alarm is active.
            return null;
        }
    }

    @Override
    public Alarm getActiveAlarm() {
        Alarm alarm = null;
        try {
            QueryBuilder<Alarm, Integer> queryBuilder = getAlarmDao().queryBuilder();
            Where<Alarm, Integer> where = queryBuilder.where();
            where.eq("isActiveAlarm", true);
            // Returns an arbitrary active alarm, since no ordering is applied, or null if none
            // exists or the query fails.
            alarm = queryBuilder.queryForFirst();
        } catch (Exception e) {
            Log.e(logTag, "Error inside " + logTag + ".getActiveAlarm - e=" + e);
        }
        return alarm;
    }

    @Override
    public Alarm findAlarm(String alarmUri) {
        List<Alarm> alarms = null;
        try {
            QueryBuilder<Alarm, Integer> queryBuilder = getAlarmDao().queryBuilder();
            Where<Alarm, Integer> where = queryBuilder.where();
            where.eq("uri", alarmUri);
            // Only the first match is returned when several rows share a uri.
            alarms = queryBuilder.query();
            if (alarms == null || alarms.isEmpty()) {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
        return alarms.get(0);
    }

    @Override
    public List<Alarm> getActiveAlarms() {
        try {
            QueryBuilder<Alarm, Integer> queryBuilder = getAlarmDao().queryBuilder().orderBy("alarmMinute", true);
            Where<Alarm, Integer> where = queryBuilder.where();
            where.eq("isActiveAlarm", true);
            // Ordered by time of day; returns null, not an empty list, if the query fails.
            return queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public List<Alarm> getAllAlarms() {
        List<Alarm> alarms = new ArrayList<>();
        try {
            // Active alarms come first, each group sorted by ascending minute of day; on error an
            // empty list is returned.
            alarms = getAlarmDao().queryBuilder()
                    .orderBy("isActiveAlarm", false)
                    .orderBy("alarmMinute", true)
                    .query();
        } catch (Exception e) {
            Log.e(logTag, "Error when get getAllAlarm " + e);
        }
        return alarms;
    }
}

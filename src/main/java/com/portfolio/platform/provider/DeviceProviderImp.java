package com.portfolio.platform.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.solrerio.DateHelper2;
import com.solrerio.GsonConverter;
import com.solrerio.MappingStore;
import com.solrerio.DeviceProvider;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.model.EvlariaDeviceProfile;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.SKUModel;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.UnsupportedAction;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores devices, button mappings, favorite mapping sets, SKUs and unsupported-action records in
 * one ORMLite database. Every public method catches its own exceptions and logs them, so callers
 * get null, false or an empty list instead of an exception.
 */
public class DeviceProviderImp extends BaseDbProvider implements DeviceProvider {
    public static final String TAG = "DeviceProviderImp";
    public String databaseName;

    /**
     * @param context      The context to get the context, used for accessing the app data.
     * @param databaseName The default database name.
     */
    public DeviceProviderImp(Context context, String databaseName) {
        super(context, databaseName);
        this.databaseName = databaseName;
    }

    @Override
    public void addOrUpdateDevice(DeviceModel device) {
        if (device != null) {
            try {
                String macAddress = device.getMacAddress();

                // When the incoming model has no MAC address, the address from the connected
                // device profile is used if one exists.
                if (TextUtils.isEmpty(device.getMacAddress())) {
                    EvlariaDeviceProfile deviceProfile = DeviceHelper.getInstance().getDeviceProfile(device.getDeviceId());
                    if (deviceProfile != null) {
                        macAddress = deviceProfile.getAddress();
                    }
                }

                MFLogger.d(TAG, "---Inside .addOrUpdateDevice deviceId: " + device.getDeviceId() + ", macAddress=" + device.getMacAddress() + ", mode: " + device.getMode() +
                        " fwVersion: " + device.getFirmwareRevision() + " batLevel: " + device.getBatteryLevel());

                // The stored row fills in fields the caller left out. Without it, an update with
                // no firmware revision would blank the saved one.
                DeviceModel deviceModel = getDeviceById(device.getDeviceId());
                if (deviceModel != null && TextUtils.isEmpty(device.getFirmwareRevision())) {
                    device.setFirmwareRevision(deviceModel.getFirmwareRevision());
                }

                // A new device, or an update that reports a battery level above 0, gets a fresh
                // createdAt. Otherwise the stored battery level is kept. For example, an incoming
                // level of 0 with a stored level of 80 saves 80 and leaves createdAt unchanged.
                if (deviceModel == null || device.getBatteryLevel() > 0) {
                    device.setCreatedAt(String.valueOf(DateHelper2.formatDate(new Date())));
                } else {
                    device.setBatteryLevel(deviceModel.getBatteryLevel());
                }

                // The cap applies only to the upper bound. A value of 120 is saved as 100. A
                // negative value is saved as-is when no stored device exists, because the branch
                // above replaces it only for a known device.
                if (device.getBatteryLevel() > 100) {
                    device.setBatteryLevel(100);
                }

                // The MAC address is only overwritten with a non-empty value, so a stored address
                // is never replaced by an empty one from this path.
                if (!TextUtils.isEmpty(macAddress)) {
                    device.setMacAddress(macAddress);
                }

                // updateAt is refreshed on every save, including battery-only updates.
                device.setUpdateAt(String.valueOf(DateHelper2.formatDate(new Date())));
                // createOrUpdate matches on the DAO id. A model built fresh, without the stored
                // row's id, may insert a second row for the same deviceId.
                getDeviceDao().createOrUpdate(device);
            } catch (Exception e) {
                MFLogger.e(TAG, "Error inside " + TAG + ".addDevice - e=" + e);
            }
        } else {
            MFLogger.e(TAG, "Can't add or update null device");
        }
    }

    /**
     * Returns true only when a non-null set was passed to delete without error. A null set gives
     * false.
     */
    @Override
    public boolean deleteMappingSet(FavoriteMappingSet mappingSet) {
        MFLogger.d(TAG, ".deleteMappingSet - mappingSet=" + mappingSet);
        try {
            if (mappingSet != null) {
                MFLogger.d(TAG, ".deleteMappingSet - mappingSet.getMappingList()=" + mappingSet.getMappingList());
                getFavoriteMappingSetDao().delete(mappingSet);
                return true;
            }
        } catch (Exception ex) {
            MFLogger.e(TAG, ".deleteMappingSet - ex=" + ex.toString());
        }
        return false;
    }

    /**
     * An empty deviceId is only logged. The query still runs and usually finds nothing, and null
     * is returned on any error.
     */
    @Override
    public DeviceModel getDeviceById(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            MFLogger.e(TAG, "Error when get device, deviceId " + deviceId);
        }
        try {
            MFLogger.d(TAG, "---Inside .getDeviceById deviceId: " + deviceId);
            QueryBuilder<DeviceModel, Integer> queryBuilder = getDeviceDao().queryBuilder();
            Where<DeviceModel, Integer> where = queryBuilder.where();
            where.eq("deviceId", deviceId);
            return queryBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".getDeviceById - e=" + e);
            return null;
        }
    }

    /**
     * An empty deviceId is only logged. The delete still runs with that value.
     */
    @Override
    public void removeDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            MFLogger.e(TAG, "Error when deleteAlarm device, deviceId " + deviceId);
        }
        try {
            MFLogger.d(TAG, "---Inside .removeDevice deviceId: " + deviceId);
            DeleteBuilder<DeviceModel, Integer> deleteBuilder = getDeviceDao().deleteBuilder();
            Where<DeviceModel, Integer> where = deleteBuilder.where();
            where.eq("deviceId", deviceId);
            deleteBuilder.delete();
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".removeDevice - e=" + e);
        }
    }

    /**
     * The filter takes the enum value as passed. This is unlike getMappingsByDeviceFamily, which
     * compares against name(), the form that addOrUpdateMapping stores.
     */
    @Override
    public void clearAllMappings(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".clearAllMapping - deviceFamily=" + deviceFamily);
        try {
            DeleteBuilder<Mapping, Integer> deleteBuilder = getMappingDao().deleteBuilder();
            Where<Mapping, Integer> where = deleteBuilder.where();
            where.eq("deviceFamily", deviceFamily);
            deleteBuilder.delete();
        } catch (Exception ex) {
            MFLogger.e(TAG, ".clearAllMapping - e=" + ex.toString());
        }
    }

    /**
     * A null family throws inside the try, so the result is null.
     */
    @Override
    public FavoriteMappingSet getDefaultMappingSetByDeviceFamily(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".getDefaultMappingSetByDeviceFamily - deviceFamily=" + deviceFamily);
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = getFavoriteMappingSetDao().queryBuilder();
            Where<FavoriteMappingSet, Integer> where = queryBuilder.where();
            where.eq("type", FavoriteMappingSet.MappingSetType.DEFAULT.getValue())
                    .and().eq("deviceFamily", deviceFamily.getValue());
            FavoriteMappingSet mappingSet = queryBuilder.queryForFirst();
            return mappingSet;
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getDefaultMappingSetByDeviceFamily - ex=" + ex.toString());
        }
        return null;
    }

    /**
     * Returns an empty list, not null, when the query fails.
     */
    @Override
    public List<DeviceModel> getAllDevices() {
        List<DeviceModel> deviceModels = new ArrayList<>();
        try {
            QueryBuilder<DeviceModel, Integer> queryBuilder = getDeviceDao().queryBuilder();
            PreparedQuery<DeviceModel> query = queryBuilder.prepare();
            deviceModels = getDeviceDao().query(query);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error when get all device " + e);
        }
        return deviceModels;
    }


    /**
     * These are the tables the base provider creates for a fresh install. Their schema must match
     * the result of applying every upgrade step in order.
     */
    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{
                DeviceModel.class,
                Mapping.class,
                FavoriteMappingSet.class,
                SKUModel.class,
                UnsupportedAction.class
        };
    }

    /**
     * This must equal the highest key in getDbUpgrades. Raising it without adding an upgrade step
     * leaves existing databases without the new schema.
     */
    @Override
    public int getDbVersion() {
        return 10;
    }

    /**
     * Each key is the version the step upgrades to. ALTER TABLE ADD COLUMN fails if the column
     * already exists, so each step must run only once for a given database.
     */
    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        Map<Integer, UpgradeCommand> upgrades = new HashMap<Integer, UpgradeCommand>() {{
            put(2, new UpgradeCommand() {
                @Override
                public void execute(SQLiteDatabase db) {
                    MFLogger.d(TAG, "Upgrade database to version=2");
                    final String sqlAddCreatedAtColumnToDeviceTable = "ALTER TABLE device ADD COLUMN createdAt VARCHAR";
                    db.compileStatement(sqlAddCreatedAtColumnToDeviceTable).execute();
                }
            });
            put(3, new UpgradeCommand() {
                @Override
                public void execute(SQLiteDatabase db) {
                    MFLogger.d(TAG, "Upgrade database to version=3");
                    final String sqlAddMacAddressColumnToDeviceTable = "ALTER TABLE device ADD COLUMN macAddress VARCHAR";
                    db.compileStatement(sqlAddMacAddressColumnToDeviceTable).execute();
                }
            });
            put(4, new UpgradeCommand() {
                @Override
                public void execute(final SQLiteDatabase db) {
                    MFLogger.d(TAG, "Upgrade database to version=4");
                    /**
                     * save old mapping
                     */
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        public Void doInBackground(Void... params) {
                            try {
                                // The distinct flag removes exact duplicate rows before they are
                                // copied.
                                Cursor query = db.query(
                                        true,
                                        "mapping",
                                        new String[]{
                                                "objectId",
                                                "updatedAt",
                                                "gesture",
                                                "action",
                                                "deviceId",
                                                "extraInfo"
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                );
                                List<Mapping> mappingList = new ArrayList<>();
                                if (query != null) {
                                    // Each row becomes a Mapping, so the gesture can be converted
                                    // through Gesture.fromInt and written back with getValue.
                                    query.moveToFirst();
                                    while (!query.isAfterLast()) {
                                        int objectIdCol = query.getColumnIndex("objectId");
                                        String objectId = query.getString(objectIdCol);
                                        int updatedAtCol = query.getColumnIndex("updatedAt");
                                        String updatedAt = query.getString(updatedAtCol);
                                        int gestureCol = query.getColumnIndex("gesture");
                                        int gesture = query.getInt(gestureCol);
                                        int actionCol = query.getColumnIndex("action");
                                        int action = query.getInt(actionCol);
                                        int deviceIdCol = query.getColumnIndex("deviceId");
                                        String deviceId = query.getString(deviceIdCol);
                                        int extraInfoCol = query.getColumnIndex("extraInfo");
                                        String extraInfo = query.getString(extraInfoCol);
                                        Mapping mapping = new Mapping();
                                        mapping.setAction(action);
                                        mapping.setDeviceId(deviceId);
                                        // Null text columns are stored as empty strings in the
                                        // rebuilt table.
                                        if (extraInfo == null) {
                                            extraInfo = "";
                                        }
                                        mapping.setExtraInfo(extraInfo);
                                        mapping.setGesture(Gesture.fromInt(gesture));
                                        if (objectId == null) {
                                            objectId = "";
                                        }
                                        mapping.setObjectId(objectId);
                                        if (updatedAt == null) {
                                            updatedAt = "";
                                        }
                                        mapping.setUpdatedAt(updatedAt);
                                        mappingList.add(mapping);
                                        query.moveToNext();
                                    }
                                    query.close();
                                }
                                // The copy table gets an id primary key, which the old mapping
                                // table did not have.
                                final String sqlCreateTableMappingCopy =
                                        "CREATE TABLE mapping_copy (" +
                                                "id VARCHAR PRIMARY KEY, " +
                                                "deviceId VARCHAR, " +
                                                "action INTEGER, " +
                                                "extraInfo VARCHAR, " +
                                                "gesture INTEGER, " +
                                                "objectId VARCHAR, " +
                                                "updatedAt VARCHAR);";
                                db.compileStatement(sqlCreateTableMappingCopy).execute();
                                /**
                                 * insert old mapping
                                 */
                                for (Mapping mappingItem : mappingList) {
                                    ContentValues values = new ContentValues();
                                    values.put("id", mappingItem.getId());
                                    values.put("action", mappingItem.getAction());
                                    values.put("deviceId", mappingItem.getDeviceId());
                                    values.put("extraInfo", mappingItem.getExtraInfo());
                                    values.put("objectId", mappingItem.getObjectId());
                                    values.put("updatedAt", mappingItem.getUpdatedAt());
                                    values.put("gesture", mappingItem.getGesture().getValue());
                                    // SQLiteDatabase.insert returns -1 on a constraint conflict
                                    // instead of throwing, so a row whose id duplicates an earlier
                                    // one is silently dropped.
                                    db.insert("mapping_copy", null, values);
                                }
                                // The old table is dropped only after every row has been read and
                                // reinserted. Reversing the order would lose the data.
                                final String sqlDropMappingTable = "DROP TABLE mapping;";
                                db.compileStatement(sqlDropMappingTable).execute();
                                final String sqlAlterMappingCopyToMapping = "ALTER TABLE mapping_copy RENAME TO mapping;";
                                db.compileStatement(sqlAlterMappingCopyToMapping).execute();
                            } catch (Exception e) {
                                MFLogger.e(TAG, "Error inside " + TAG + ".upgrade - e=" + e);
                            }
                            return null;
                        }
                    }.doInBackground();

                }
            });
            put(5, new UpgradeCommand() {
                @Override
                public void execute(final SQLiteDatabase db) {
                    MFLogger.d(TAG, "Upgrade database to version=5");
                    // The column is added synchronously, before the background task starts,
                    // because the query below selects deviceFamily and would fail without it.
                    final String sqlAddDeviceFamilyColumn = "ALTER TABLE mapping ADD COLUMN deviceFamily VARCHAR";
                    db.compileStatement(sqlAddDeviceFamilyColumn).execute();
                    /**
                     * save old mapping
                     */
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        public Void doInBackground(Void... params) {
                            try {
                                Cursor query = db.query(
                                        true,
                                        "mapping",
                                        new String[]{
                                                "objectId",
                                                "updatedAt",
                                                "gesture",
                                                "action",
                                                "deviceId",
                                                "extraInfo",
                                                "deviceFamily"
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                );
                                List<Mapping> mappingList = new ArrayList<>();
                                if (query != null) {
                                    query.moveToFirst();
                                    while (!query.isAfterLast()) {
                                        int objectIdCol = query.getColumnIndex("objectId");
                                        String objectId = query.getString(objectIdCol);
                                        int updatedAtCol = query.getColumnIndex("updatedAt");
                                        String updatedAt = query.getString(updatedAtCol);
                                        int gestureCol = query.getColumnIndex("gesture");
                                        int gesture = query.getInt(gestureCol);
                                        int actionCol = query.getColumnIndex("action");
                                        int action = query.getInt(actionCol);
                                        int deviceIdCol = query.getColumnIndex("deviceId");
                                        String deviceId = query.getString(deviceIdCol);
                                        int extraInfoCol = query.getColumnIndex("extraInfo");
                                        String extraInfo = query.getString(extraInfoCol);
                                        // The family is derived from the deviceId, not read from
                                        // the new column, which is still empty for existing rows
                                        // at this point.
                                        String deviceFamily = DeviceHelper.getDeviceFamily(deviceId).name();
                                        Mapping mapping = new Mapping();
                                        mapping.setAction(action);
                                        mapping.setDeviceId(deviceId);
                                        // The id is the family name followed by the gesture
                                        // number. A family named X and gesture 3 give "X3". Two
                                        // devices of the same family that share a gesture produce
                                        // the same id, and only the first row inserted is kept.
                                        mapping.setId(deviceFamily + gesture);
                                        if (extraInfo == null) {
                                            extraInfo = "";
                                        }
                                        mapping.setExtraInfo(extraInfo);
                                        mapping.setGesture(Gesture.fromInt(gesture));
                                        if (objectId == null) {
                                            objectId = "";
                                        }
                                        mapping.setObjectId(objectId);
                                        if (updatedAt == null) {
                                            updatedAt = "";
                                        }
                                        mapping.setUpdatedAt(updatedAt);
                                        mapping.setDeviceFamily(deviceFamily);
                                        mappingList.add(mapping);
                                        query.moveToNext();
                                    }
                                    query.close();
                                }
                                final String sqlCreateTableMappingCopy =
                                        "CREATE TABLE mapping_copy (" +
                                                "id VARCHAR PRIMARY KEY, " +
                                                "deviceId VARCHAR, " +
                                                "action INTEGER, " +
                                                "extraInfo VARCHAR, " +
                                                "gesture INTEGER, " +
                                                "objectId VARCHAR, " +
                                                "updatedAt VARCHAR, " +
                                                "deviceFamily VARCHAR);";
                                db.compileStatement(sqlCreateTableMappingCopy).execute();
                                /**
                                 * insert old mapping
                                 */
                                for (Mapping mappingItem : mappingList) {
                                    ContentValues values = new ContentValues();
                                    values.put("id", mappingItem.getId());
                                    values.put("action", mappingItem.getAction());
                                    values.put("deviceId", mappingItem.getDeviceId());
                                    values.put("extraInfo", mappingItem.getExtraInfo());
                                    values.put("objectId", mappingItem.getObjectId());
                                    values.put("updatedAt", mappingItem.getUpdatedAt());
                                    values.put("gesture", mappingItem.getGesture().getValue());
                                    values.put("deviceFamily", mappingItem.getDeviceFamily());
                                    db.insert("mapping_copy", null, values);
                                }
                                // As in version 4, the old table is dropped only after the copy is
                                // filled, then the copy takes the old name.
                                final String sqlDropMappingTable = "DROP TABLE mapping;";
                                db.compileStatement(sqlDropMappingTable).execute();
                                final String sqlAlterMappingCopyToMapping = "ALTER TABLE mapping_copy RENAME TO mapping;";
                                db.compileStatement(sqlAlterMappingCopyToMapping).execute();
                            } catch (Exception e) {
                                MFLogger.e(TAG, "Error inside " + TAG + ".upgrade - e=" + e);
                            }
                            return null;
                        }
                    }.execute();

                }
            });
            // The favoriteMappingSet table stores deviceFamily and type as integers. That is why
            // the mapping-set queries compare against getValue().
            put(6, new UpgradeCommand() {
                @Override
                public void execute(final SQLiteDatabase db) {
                    final String sqlAddFavoriteMappingSetTable =
                            "CREATE TABLE favoriteMappingSet (" +
                                    "id VARCHAR PRIMARY KEY, " +
                                    "listMappingJson VARCHAR, " +
                                    "name VARCHAR, " +
                                    "createAt BIGINT, " +
                                    "updatedAt BIGINT, " +
                                    "deviceFamily INTEGER, " +
                                    "isActive INTEGER, " +
                                    "type INTEGER" +
                                    ");";
                    db.compileStatement(sqlAddFavoriteMappingSetTable).execute();
                }
            });
            put(7, new UpgradeCommand() {
                @Override
                public void execute(final SQLiteDatabase db) {
                    // The SKU table is keyed by sku, which setSkus relies on when it calls
                    // createOrUpdate.
                    final String sqlAddSKUModelTable =
                            "CREATE TABLE SKU (" +
                                    "sku VARCHAR PRIMARY KEY, " +
                                    "serialNumberPrefix VARCHAR, " +
                                    "deviceName VARCHAR, " +
                                    "groupName VARCHAR, " +
                                    "gender VARCHAR, " +
                                    "createdAt VARCHAR, " +
                                    "updatedAt VARCHAR, " +
                                    "deviceType VARCHAR" +
                                    ");";
                    db.compileStatement(sqlAddSKUModelTable).execute();
                }
            });
            // objectId is the column addOrUpdateMappingSet uses to find an existing set and reuse
            // its id.
            put(8, new UpgradeCommand() {
                @Override
                public void execute(final SQLiteDatabase db) {
                    final String sqlAddObjectIdColumn = "ALTER TABLE favoriteMappingSet ADD COLUMN objectId VARCHAR;";
                    db.compileStatement(sqlAddObjectIdColumn).execute();
                }
            });
            put(9, new UpgradeCommand() {
                @Override
                public void execute(final SQLiteDatabase db) {
                    final String sqlAddLocalizedNameColumn = "ALTER TABLE favoriteMappingSet ADD COLUMN localizedName VARCHAR;";
                    db.compileStatement(sqlAddLocalizedNameColumn).execute();
                    final String sqlAddSubNameColumn = "ALTER TABLE favoriteMappingSet ADD COLUMN subname VARCHAR";
                    db.compileStatement(sqlAddSubNameColumn).execute();
                    final String sqlAddCheckSumColumn = "ALTER TABLE favoriteMappingSet ADD COLUMN checksum VARCHAR";
                    db.compileStatement(sqlAddCheckSumColumn).execute();
                    final String sqlAddThumbnailColumn = "ALTER TABLE favoriteMappingSet ADD COLUMN thumbnail VARCHAR";
                    db.compileStatement(sqlAddThumbnailColumn).execute();
                    final String sqlAddLocalizedSubNameColumn = "ALTER TABLE favoriteMappingSet ADD COLUMN localizedSubName VARCHAR";
                    db.compileStatement(sqlAddLocalizedSubNameColumn).execute();
                }
            });
            put(10, new UpgradeCommand() {
                @Override
                public void execute(final SQLiteDatabase db) {
                    // The unsupportedAction table is keyed by deviceId, so each device holds at
                    // most one record.
                    final String sqlCreateUnsupportedActionTable =
                            "CREATE TABLE unsupportedAction (" +
                                    "deviceId VARCHAR PRIMARY KEY, " +
                                    "unsupportedActions VARCHAR, " +
                                    "checksum VARCHAR, " +
                                    "createdTime VARCHAR, " +
                                    "updatedTime VARCHAR" +
                                    ");";
                    db.compileStatement(sqlCreateUnsupportedActionTable).execute();
                }
            });
        }};
        return upgrades;
    }

    /**
     * Unlike getMappingsByDeviceId, this matches the exact deviceId column.
     */
    @Override
    public void clearMappingsByDeviceId(String deviceId) {
        MFLogger.d(TAG, ".clearAllMapping - deviceId=" + deviceId);
        try {
            DeleteBuilder<Mapping, Integer> deleteBuilder = getMappingDao().deleteBuilder();
            Where<Mapping, Integer> where = deleteBuilder.where();
            where.eq("deviceId", deviceId);
            deleteBuilder.delete();
        } catch (Exception ex) {
            MFLogger.e(TAG, ".clearAllMapping - e=" + ex.toString());
        }
    }

    /**
     * Each set is saved one by one through addOrUpdateMappingSet. Because the set is inactive, its
     * mappings are not rewritten.
     */
    public void deactivateMappingSets(MFDeviceFamily deviceFamily) {
        List<FavoriteMappingSet> mappingSets = getMappingSetsByDeviceFamily(deviceFamily);
        if (mappingSets != null) {
            for (FavoriteMappingSet item : mappingSets) {
                item.setActive(false);
                addOrUpdateMappingSet(item);
            }
        }
    }

    /**
     * The filter uses the device family derived from the deviceId, not the deviceId itself, so
     * every device of the same family gets the same list. Returns an empty list on error.
     */
    @Override
    public List<Mapping> getMappingsByDeviceId(String deviceId) {
        MFLogger.d(TAG, "---Inside .getAllMapping deviceId: " + deviceId);
        List<Mapping> mappings = new ArrayList<>();
        try {
            QueryBuilder<Mapping, Integer> mappingQueryBuilder = getMappingDao().queryBuilder();
            Where<Mapping, Integer> where = mappingQueryBuilder.where();
            where.eq("deviceFamily", DeviceIdentityUtils.getDeviceFamily(deviceId));
            mappings = mappingQueryBuilder.query();
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".getAllMapping - e=" + e);
        }

        return mappings;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * The DAO is fetched from the helper on every call, and a failure surfaces as SQLException to
     * the caller's try block.
     */
    public final Dao<DeviceModel, Integer> getDeviceDao() throws SQLException {
        return databaseHelper.getDao(DeviceModel.class);
    }

    public final Dao<Mapping, Integer> getMappingDao() throws SQLException {
        return databaseHelper.getDao(Mapping.class);
    }

    public final Dao<FavoriteMappingSet, Integer> getFavoriteMappingSetDao() throws SQLException {
        return databaseHelper.getDao(FavoriteMappingSet.class);
    }

    public final Dao<SKUModel, Integer> getSkuDao() throws SQLException {
        return databaseHelper.getDao(SKUModel.class);
    }

    public final Dao<UnsupportedAction, Integer> getUnsupportedActionDao() throws SQLException {
        return databaseHelper.getDao(UnsupportedAction.class);
    }

    /**
     * Only objectId is copied onto the stored set. All other fields of the argument are ignored,
     * and nothing happens if no set has that id.
     */
    @Override

    public void updateMappingSetById(FavoriteMappingSet mappingSet) {
        if (mappingSet != null) {
            MFLogger.d(TAG, ".updateMappingSetById - mappingSetId=" + mappingSet.getId()
                    + ", deviceFamily=" + mappingSet.getDeviceFamily() + ", isActive=" + mappingSet.isActive() + ", objectId=" + mappingSet.getObjectId());
            try {
                FavoriteMappingSet cloneMappingSet = getFavoriteMappingSetById(mappingSet.getId());
                if (cloneMappingSet != null) {
                    cloneMappingSet.setObjectId(mappingSet.getObjectId());
                    getFavoriteMappingSetDao().update(cloneMappingSet);
                }
            } catch (Exception ex) {
                MFLogger.e(TAG, ".updateMappingSetById - e=" + ex.toString());
            }
        }
    }

    @Override
    public UnsupportedAction getUnsupportedAction(String serial) {
        MFLogger.e(TAG, "getUnsupportedAction - serial=" + serial);
        try {
            QueryBuilder<UnsupportedAction, Integer> queryBuilder = getUnsupportedActionDao().queryBuilder();
            Where<UnsupportedAction, Integer> where = queryBuilder.where();
            where.eq("deviceId", serial);
            UnsupportedAction supportedAction = queryBuilder.queryForFirst();
            return supportedAction;
        } catch (Exception ex) {
            MFLogger.e(TAG, "getUnsupportedAction - ex=" + ex.toString());
        }
        return null;
    }

    @Override
    public FavoriteMappingSet getMappingSetById(String mappingSetId) {
        MFLogger.d(TAG, ".getMappingSetById - mappingSetId=" + mappingSetId);
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = getFavoriteMappingSetDao().queryBuilder();
            Where<FavoriteMappingSet, Integer> where = queryBuilder.where();
            where.eq("id", mappingSetId);
            FavoriteMappingSet mappingSet = queryBuilder.queryForFirst();
            return mappingSet;
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getMappingSetById - ex=" + ex.toString());
        }
        return null;
    }

    /**
     * An empty id returns null without running a query.
     */
    public final FavoriteMappingSet getFavoriteMappingSetById(String id) {
        MFLogger.d(TAG, "getFavoriteMappingSetById - id=" + id);
        try {
            if (!TextUtils.isEmpty(id)) {
                QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = getFavoriteMappingSetDao().queryBuilder();
                Where<FavoriteMappingSet, Integer> where = queryBuilder.where();
                where.eq("id", id);
                FavoriteMappingSet mappingSet = queryBuilder.queryForFirst();
                return mappingSet;
            }
        } catch (Exception ex) {
            MFLogger.e(TAG, "getFavoriteMappingSetById - ex=" + ex.toString());
        }
        return null;
    }

    /**
     * An empty objectId returns null without a query, so sets with no objectId are never matched.
     */
    public final FavoriteMappingSet getFavoriteMappingSetByObjectId(String objectId) {
        MFLogger.d(TAG, "getFavoriteMappingSetByObjectId - objectId=" + objectId);
        try {
            if (!TextUtils.isEmpty(objectId)) {
                QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = getFavoriteMappingSetDao().queryBuilder();
                Where<FavoriteMappingSet, Integer> where = queryBuilder.where();
                where.eq("objectId", objectId);
                FavoriteMappingSet mappingSet = queryBuilder.queryForFirst();
                return mappingSet;
            }
        } catch (Exception ex) {
            MFLogger.e(TAG, "getFavoriteMappingSetByObjectId - ex=" + ex.toString());
        }
        return null;
    }

    /**
     * Returns an empty list, not null, when the query fails.
     */
    @Override
    public List<FavoriteMappingSet> getFeatureMappingSets(MFDeviceFamily deviceFamily) {
        MFLogger.e(TAG, ".getListFeatureMappingSetByDeviceFamily - MFDeviceFamily=" + deviceFamily);
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = getFavoriteMappingSetDao().queryBuilder();
            Where<FavoriteMappingSet, Integer> where = queryBuilder.where();
            where.eq("type", FavoriteMappingSet.MappingSetType.FEATURE.getValue())
                    .and().eq("deviceFamily", deviceFamily.getValue());
            List<FavoriteMappingSet> mappingSets = queryBuilder.query();
            return mappingSets;
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getListFeatureMappingSetByDeviceFamily - ex=" + ex.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Passing false to orderBy sorts by name in descending order. Returns an empty list on error.
     */
    @Override
    public List<FavoriteMappingSet> getMappingSetsByDeviceFamily(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".getListMappingSetByDeviceFamily - deviceFamily=" + deviceFamily);
        List<FavoriteMappingSet> mappingList = new ArrayList<>();
        try {
            Dao<FavoriteMappingSet, Integer> dao = getFavoriteMappingSetDao();
            QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = dao.queryBuilder();
            Where<FavoriteMappingSet, Integer> where = queryBuilder.where();
            where.eq("deviceFamily", deviceFamily.getValue());
            queryBuilder.orderBy("name", false);
            PreparedQuery<FavoriteMappingSet> preparedQuery = queryBuilder.prepare();
            mappingList = dao.query(preparedQuery);
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getListMappingSetByDeviceFamily - ex=" + ex.toString());
            ex.printStackTrace();
        }
        return mappingList;
    }

    /**
     * Returns false when the family has no default set or the delete fails.
     */
    @Override
    public boolean deleteDefaultMappingSet(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".deleteDefaultMappingSet - deviceFamily=" + deviceFamily);
        FavoriteMappingSet mappingSet = getDefaultMappingSetByDeviceFamily(deviceFamily);
        if (mappingSet != null) {
            if (!deleteMappingSet(mappingSet)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * The prefix is upper-cased before matching, so the stored prefixes must be upper case. A null
     * prefix throws inside the try and gives null.
     */
    @Override
    public SKUModel getSkuModelBySerialNumberPrefix(String serialNumberPrefix) {
        MFLogger.e(TAG, ".getSKUModelBySerialNumberPrefix - serialNumberPrefix=" + serialNumberPrefix);
        try {
            String prefixUpperCase = serialNumberPrefix.toUpperCase();
            QueryBuilder<SKUModel, Integer> queryBuilder = getSkuDao().queryBuilder();
            Where<SKUModel, Integer> where = queryBuilder.where();
            where.eq("serialNumberPrefix", prefixUpperCase);
            SKUModel sku = queryBuilder.queryForFirst();
            return sku;
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getSKUModelBySerialNumberPrefix - ex=" + ex.toString());
        }
        return null;
    }

    /**
     * Matches on the family name, the string form that addOrUpdateMapping writes into the
     * deviceFamily column.
     */
    @Override
    public List<Mapping> getMappingsByDeviceFamily(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, "getMappingsByDeviceFamily - deviceFamily=" + deviceFamily);
        try {
            QueryBuilder<Mapping, Integer> queryBuilder = getMappingDao().queryBuilder();
            Where<Mapping, Integer> where = queryBuilder.where();
            where.eq("deviceFamily", deviceFamily.name());
            return queryBuilder.query();
        } catch (Exception ex) {
            MFLogger.e(TAG, "getMappingsByDeviceFamily - ex=" + ex.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Stops at the first failed delete and returns false. Sets deleted before that point stay
     * deleted.
     */
    @Override
    public boolean deleteFeatureMappingSets(MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, ".deleteFeatureMappingSet - deviceFamily=" + deviceFamily);
        List<FavoriteMappingSet> featureSets = getFeatureMappingSets(deviceFamily);
        for (int i = 0; i < featureSets.size(); i++) {
            if (!deleteMappingSet(featureSets.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<SKUModel> getSkus() {
        MFLogger.e(TAG, ".getListSKUsSupported");
        try {
            QueryBuilder<SKUModel, Integer> queryBuilder = getSkuDao().queryBuilder();
            List<SKUModel> skus = queryBuilder.query();
            return skus;
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getListSKUsSupported - ex=" + ex.toString());
        }
        return new ArrayList<>();
    }

    /**
     * Deletes every SKU row. Returns false only if the delete throws.
     */
    @Override
    public boolean clearSkus() {
        MFLogger.d(TAG, ".clearListSKUsSupported");
        try {
            DeleteBuilder<SKUModel, Integer> deleteBuilder = getSkuDao().deleteBuilder();
            deleteBuilder.delete();
            return true;
        } catch (Exception ex) {
            MFLogger.e(TAG, ".clearListSKUsSupported - e=" + ex.toString());
        }
        return false;
    }

    /**
     * This saves a mapping set. If the set is active, it also replaces the family's live mappings
     * and pushes them to MappingStore. Returns false for a null set or on any failure.
     */
    @Override
    public boolean addOrUpdateMappingSet(FavoriteMappingSet mappingSet) {
        if (mappingSet != null) {
            MFLogger.d(TAG, ".addOrUpdateMappingSet - mappingSetId=" + mappingSet.getId()
                    + ", deviceFamily=" + mappingSet.getDeviceFamily() + ", isActive=" + mappingSet.isActive() + ", objectId=" + mappingSet.getObjectId());
            try {
                // Only one unsaved user set is kept per family. Older ones are deleted before this
                // one is saved.
                if (mappingSet.getType() == FavoriteMappingSet.MappingSetType.USER_NOT_SAVED) {
                    deleteMappingSetsByType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED, mappingSet.getDeviceFamily());
                }
                // Reusing the id of the set with the same objectId turns createOrUpdate into an
                // update instead of a second row. An empty objectId never matches.
                FavoriteMappingSet oldMappingSet = getFavoriteMappingSetByObjectId(mappingSet.getObjectId());
                if (oldMappingSet != null) {
                    mappingSet.setId(oldMappingSet.getId());
                }
                // Other sets of the family are deactivated first, so after the save only this set
                // is active. Those sets are saved as inactive, so they skip the mapping rewrite
                // below.
                if (mappingSet.isActive()) {
                    deactivateMappingSets(mappingSet.getDeviceFamily());
                }
                getFavoriteMappingSetDao().createOrUpdate(mappingSet);
                if (mappingSet.isActive()) {
                    // update mapping list
                    clearAllMappings(mappingSet.getDeviceFamily());
                    List<Mapping> listMapping = mappingSet.getMappingList();
                    for (int i = 0; i < listMapping.size(); i++) {
                        Mapping addItem = listMapping.get(i);
                        addItem.setUpdatedAt(DateHelper2.formatDate(Calendar.getInstance().getTime()));
                        addOrUpdateMapping(addItem);
                    }
                    // The device id comes from the first mapping. An empty mapping list throws
                    // here, so the method returns false even though the set row and the cleared
                    // mappings are already saved.
                    MappingStore.saveMappings(listMapping.get(0).getDeviceId(), PortfolioApp.getInstance().convertMappings(mappingSet.getMappingList()));

                }
                return true;
            } catch (Exception ex) {
                MFLogger.e(TAG, ".addOrUpdateMappingSet - e=" + ex.toString());
            }
        }
        return false;
    }

    /**
     * The mapping id is always the device family name followed by the gesture, so createOrUpdate
     * keeps one row per family and gesture.
     */
    @Override
    public void addOrUpdateMapping(Mapping mapping) {
        if (mapping != null) {
            Mapping originalMapping = getMappingByGesture(mapping.getDeviceId(), mapping.getGesture());
            MFLogger.d(TAG, ".addOrUpdateMapping mapping: " + mapping.getDeviceId() + " action: " + mapping.getAction() + " getGestures: " + mapping.getGesture() + " extraInfo: " + mapping.getExtraInfo());
            try {
                if (originalMapping != null) {
                    // For action 505, an empty extraInfo falls back to the one already stored for
                    // this device and gesture.
                    if (mapping.getAction() == 505 && TextUtils.isEmpty(mapping.getExtraInfo())) {
                        mapping.setExtraInfo(originalMapping.getExtraInfo());
                    }
                    mapping.setId(DeviceHelper.getDeviceFamily(mapping.getDeviceId()).name() + mapping.getGesture());
                } else {
                    mapping.setId(DeviceHelper.getDeviceFamily(mapping.getDeviceId()).name() + mapping.getGesture());
                }
                mapping.setDeviceFamily(DeviceHelper.getDeviceFamily(mapping.getDeviceId()).name());
                // For action 3001, extraInfo is always replaced with Celsius weather settings,
                // whatever the caller passed.
                if (mapping.getAction() == 3001) {
                    WeatherSettings weatherSettings = new WeatherSettings(WeatherSettings.TEMP_UNIT.CELSIUS);
                    mapping.setExtraInfo(new GsonConverter().toJson(weatherSettings));
                }
                getMappingDao().createOrUpdate(mapping);
            } catch (Exception e) {
                MFLogger.e(TAG, ".addOrUpdateMapping - e=" + e.toString());
            }
        }
    }

    /**
     * Only a positive level is saved, and only for a known device. The save goes through
     * addOrUpdateDevice, which also refreshes createdAt because the level is above 0.
     */
    @Override
    public void setBatteryLevel(String deviceId, int batteryLevel) {
        DeviceModel deviceModel = getDeviceById(deviceId);
        if (deviceModel != null && batteryLevel > 0) {
            deviceModel.setBatteryLevel(batteryLevel);
            addOrUpdateDevice(deviceModel);
        }
    }

    /**
     * Returns null when no mapping exists or the query fails. addOrUpdateMapping treats both cases
     * as a new mapping.
     */
    public Mapping getMappingByGesture(String deviceId, Gesture gesture) {
        MFLogger.d(TAG, "---Inside .getMappingByGesture deviceId: " + deviceId + " getGestures: " + gesture);
        Mapping mapping = null;
        try {
            QueryBuilder<Mapping, Integer> mappingQueryBuilder = getMappingDao().queryBuilder();
            Where<Mapping, Integer> where = mappingQueryBuilder.where();
            where.eq("deviceId", deviceId)
                    .and().eq("gesture", gesture);
            mapping = mappingQueryBuilder.queryForFirst();
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".getMappingByGesture - e=" + e);
        }
        return mapping;
    }

    /**
     * Failures of single deletes are logged inside deleteMappingSet and do not stop the loop.
     */
    public final void deleteMappingSetsByType(FavoriteMappingSet.MappingSetType type, MFDeviceFamily deviceFamily) {
        MFLogger.d(TAG, "deleteMappingSetByType - type=" + type + ", deviceFamily=" + deviceFamily);
        List<FavoriteMappingSet> mappingSetList = getMappingSetsByDeviceFamilyAndType(deviceFamily, type);
        if (mappingSetList != null && !mappingSetList.isEmpty()) {
            for (FavoriteMappingSet item : mappingSetList) {
                deleteMappingSet(item);
            }
        }
    }

    /**
     * Activates the set after deactivating all sets of its family. addOrUpdateMappingSet then
     * deactivates them again and rewrites the live mappings.
     */
    @Override
    public void setActiveMappingSet(FavoriteMappingSet mappingSet) {
        MFLogger.d(TAG, ".setActiveMappingSet - mappingSet=" + mappingSet);
        if (mappingSet != null) {
            MFLogger.d(TAG, ".setActiveMappingSet - mappingSet.getMappingList()=" + mappingSet.getMappingList() + ", mappingsetId=" + mappingSet.getId());
            deactivateMappingSets(mappingSet.getDeviceFamily());
            mappingSet.setActive(true);
            addOrUpdateMappingSet(mappingSet);
        }
    }

    @Override
    public List<FavoriteMappingSet> getMappingSetsByDeviceFamilyAndType(MFDeviceFamily deviceFamily, FavoriteMappingSet.MappingSetType type) {
        MFLogger.d(TAG, ".getListMappingSetByDeviceFamilyAndType - deviceFamily=" + deviceFamily
                + ", type=" + type);
        List<FavoriteMappingSet> mappingList = new ArrayList<>();
        try {
            Dao<FavoriteMappingSet, Integer> dao = getFavoriteMappingSetDao();
            QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = dao.queryBuilder();
            Where<FavoriteMappingSet, Integer> where = queryBuilder.where();
            where.eq("deviceFamily", deviceFamily.getValue())
                    .and()
                    .eq("type", type.getValue());
            queryBuilder.orderBy("name", false);
            PreparedQuery<FavoriteMappingSet> preparedQuery = queryBuilder.prepare();
            mappingList = dao.query(preparedQuery);
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getListMappingSetByDeviceFamilyAndType - ex=" + ex.toString());
            ex.printStackTrace();
        }
        return mappingList;
    }

    /**
     * A missing id leads to a null set, so the result is false.
     */
    @Override
    public boolean deleteMappingSetById(String mappingSetId) {
        MFLogger.d(TAG, ".deleteMappingSet - mappingSetId=" + mappingSetId);
        FavoriteMappingSet mappingSet = getMappingSetById(mappingSetId);
        return deleteMappingSet(mappingSet);
    }

    /**
     * Returns the first active set. Only one is expected, because activation deactivates the
     * others first.
     */
    @Override
    public FavoriteMappingSet getActiveMappingSetByDeviceFamily(MFDeviceFamily deviceFamily) {
        MFLogger.e(TAG, ".getActiveMappingSetByDeviceFamily - MFDeviceFamily=" + deviceFamily);
        try {
            QueryBuilder<FavoriteMappingSet, Integer> queryBuilder = getFavoriteMappingSetDao().queryBuilder();
            Where<FavoriteMappingSet, Integer> where = queryBuilder.where();
            where.eq("isActive", true)
                    .and().eq("deviceFamily", deviceFamily.getValue());

            FavoriteMappingSet oldMappingSet = queryBuilder.queryForFirst();
            return oldMappingSet;
        } catch (Exception ex) {
            MFLogger.e(TAG, ".getActiveMappingSetByDeviceFamily - ex=" + ex);
        }
        return null;
    }

    /**
     * SKUs with an empty code are skipped. An exception stops the loop, and items saved before it
     * stay saved.
     */
    @Override
    public void setSkus(List<SKUModel> listSkus) {
        MFLogger.d(TAG, ".setListSKUsSupported");
        try {
            if (listSkus != null && !listSkus.isEmpty()) {
                for (SKUModel item : listSkus) {
                    if (!TextUtils.isEmpty(item.getSku())) {
                        getSkuDao().createOrUpdate(item);
                    }
                }
            }
        } catch (Exception ex) {
            MFLogger.e(TAG, ".setListSKUsSupported - ex=" + ex.toString());
        }
    }

    /**
     * createOrUpdate replaces the single record kept for the device.
     */
    @Override
    public void addOrUpdateUnsupportedAction(UnsupportedAction supportedAction) {
        if (supportedAction != null) {
            MFLogger.d(TAG, "addOrUpdateSupportedAction - serial=" + supportedAction.getDeviceSerial() + ", unsupportedAction=" + supportedAction.getUnsupportedAction());
            try {
                getUnsupportedActionDao().createOrUpdate(supportedAction);
            } catch (Exception ex) {
                MFLogger.e(TAG, "addOrUpdateSupportedAction - ex=" + ex.toString());
            }
        }
    }
}

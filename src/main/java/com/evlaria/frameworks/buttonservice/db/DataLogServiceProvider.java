package com.evlaria.frameworks.buttonservice.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.solrerio.wearables.fsl.shared.BaseDbProvider;

import java.sql.SQLException;

/**
 * The button service's store of session logs.
 */
public class DataLogServiceProvider extends BaseDbProvider {
    private static final String TAG = "DataLogServiceProvider";
    public static final String DB_NAME = "dataLogService.db";

    private static DataLogServiceProvider instance;

    public DataLogServiceProvider(Context context, String databaseName) {
        super(context, databaseName);
    }

    public static synchronized DataLogServiceProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DataLogServiceProvider(context.getApplicationContext(), DB_NAME);
        }
        return instance;
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{DataLogService.class};
    }

    private Dao<DataLogService, Long> getDataLogServiceDao() throws SQLException {
        return databaseHelper.getDao(DataLogService.class);
    }

    public void createOrUpdate(DataLogService dataLogService) {
        try {
            getDataLogServiceDao().createOrUpdate(dataLogService);
        } catch (SQLException e) {
            Log.e(TAG, "Can't save log " + dataLogService.id, e);
        }
    }
}

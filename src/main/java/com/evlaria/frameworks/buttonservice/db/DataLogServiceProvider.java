/*
 * Holds one process-wide provider for the dataLogService.db database, which lists DataLogService
 * as its only table and passes rows to the base saveRow.
 */
package com.evlaria.frameworks.buttonservice.db;

import android.content.Context;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;

/**
 * The button service's store of session logs.
 */
public class DataLogServiceProvider extends BaseDbProvider {
    private static final String TAG = "DataLogServiceProvider";
    public static final String DB_NAME = "dataLogService.db";

    private static DataLogServiceProvider instance;

    public DataLogServiceProvider(Context context, String databaseName) {
        super(context, databaseName, TAG);
    }

    public static synchronized DataLogServiceProvider getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so a short-lived context passed in is not held;
            // later calls reuse this instance whatever context they pass.
            instance = new DataLogServiceProvider(context.getApplicationContext(), DB_NAME);
        }
        return instance;
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{DataLogService.class};
    }

    public void createOrUpdate(DataLogService dataLogService) {
        // The first argument is the operation name given to saveRow.
        saveRow("createOrUpdate", DataLogService.class, dataLogService);
    }
}

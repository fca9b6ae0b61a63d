/*
 * DeviceLocation is the only entity, so its table is created with the file and is all that
 * clearData and dropThenCreateTables touch.
 */
package com.solrerio.wearables.fsl.location;

import android.content.Context;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;

/**
 * Keeps device locations in their own SQLite file.
 */
public class LocationProviderImpl extends BaseDbProvider implements LocationProvider {

    public LocationProviderImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[]{DeviceLocation.class};
    }
}

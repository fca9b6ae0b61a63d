package com.solrerio.wearables.fsl.location;

import android.content.Context;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.util.HashMap;
import java.util.Map;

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

    @Override
    public int getDbVersion() {
        return 1;
    }

    @Override
    public Map<Integer, UpgradeCommand> getDbUpgrades() {
        return new HashMap<Integer, UpgradeCommand>();
    }
}

package com.solrerio.wearables.fsl.history;

import android.content.Context;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;
import com.solrerio.wearables.fsl.shared.UpgradeCommand;

import java.util.HashMap;
import java.util.Map;

/**
 * The history store's SQLite file; it holds no tables yet.
 */
public class HistoryProviderImpl extends BaseDbProvider implements HistoryProvider {

    public HistoryProviderImpl(Context context, String databaseName) {
        super(context, databaseName);
    }

    @Override
    public Class<?>[] getDbEntities() {
        return new Class<?>[0];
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

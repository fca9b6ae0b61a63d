/*
 * An empty entity list means the helper opens a version 1 file with no tables, and clearData and
 * dropThenCreateTables do nothing; errors log under BaseDbProvider.
 */
package com.solrerio.wearables.fsl.history;

import android.content.Context;

import com.solrerio.wearables.fsl.shared.BaseDbProvider;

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
}

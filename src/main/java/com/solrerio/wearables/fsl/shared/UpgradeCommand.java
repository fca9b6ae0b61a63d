/*
 * Implementations receive the raw SQLiteDatabase and run before missing entity tables are created.
 */
package com.solrerio.wearables.fsl.shared;

import android.database.sqlite.SQLiteDatabase;

/**
 * One schema step, run on the open database when a store is upgraded to the version it is keyed
 * under.
 */
public interface UpgradeCommand {
    void execute(SQLiteDatabase db);
}

/*
 * Checks BaseDbProvider's upgrade path with a Store whose version and upgrade map are static
 * fields. The store is opened at version 1 and a row is written; it is then reopened at version 3
 * with upgrade steps for 2 and 3. The test expects each step to run exactly once and the row to
 * survive.
 */
package com.solrerio.wearables.fsl.shared;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solrerio.wearables.fsl.location.DeviceLocation;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDbProviderTest {

    /** A store whose version and upgrade steps the test picks. */
    static class Store extends BaseDbProvider {
        /**
         * Set before each new Store is built, since construction is when the test expects the
         * version to be read.
         */
        static int version;
        static final Map<Integer, UpgradeCommand> UPGRADES = new HashMap<Integer, UpgradeCommand>();

        Store(Context context) {
            super(context, "u1_store.db");
        }

        @Override
        public Class<?>[] getDbEntities() {
            // DeviceLocation is the only table.
            return new Class<?>[]{DeviceLocation.class};
        }

        @Override
        public int getDbVersion() {
            return version;
        }

        @Override
        public Map<Integer, UpgradeCommand> getDbUpgrades() {
            return UPGRADES;
        }
    }

    @Test
    public void upgradeRunsEachNewStepOnceAndKeepsRows() throws Exception {
        Store.version = 1;
        Store first = new Store(RuntimeEnvironment.getApplication());
        DeviceLocation location = new DeviceLocation();
        location.setTimeStamp(77L);
        first.databaseHelper.getDao(DeviceLocation.class).create(location);
        // Closing the helper lets the second Store reopen the same file at the new version.
        first.databaseHelper.close();

        // Indexed by version; slots 0 and 1 stay unused.
        final int[] runs = new int[4];
        for (int v = 2; v <= 3; v++) {
            // Copied into a final local so that each command counts its own version.
            final int step = v;
            Store.UPGRADES.put(v, new UpgradeCommand() {
                @Override
                public void execute(SQLiteDatabase db) {
                    runs[step]++;
                }
            });
        }
        Store.version = 3;
        Store upgraded = new Store(RuntimeEnvironment.getApplication());
        // The row written at version 1 is still there, with timestamp 77.
        assertEquals(77L, upgraded.databaseHelper.<com.j256.ormlite.dao.Dao<DeviceLocation, Integer>, DeviceLocation>getDao(DeviceLocation.class)
                .queryForAll().get(0).getTimeStamp());
        assertEquals(1, runs[2]);
        assertEquals(1, runs[3]);
    }
}

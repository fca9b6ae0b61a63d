package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.LastUpdatedType;

/**
 * Stores last update times per LastUpdatedType in a subclass-named preference file, keyed by enum
 * name.
 */
public abstract class LastUpdatedStore {
    public static final String TAG = "o42";
    /** Each store's preference file is this prefix and its own suffix. */
    public static final String PREFERENCE_PREFIX = "com.portfolio.platform.lastupdated";
    public long lastActivityTime;
    public long lastFetchTime;
    public long lastGoalTime;
    public long lastHeartRateTime;
    public long lastLoadTime;
    public long lastSaveTime;
    public long lastSleepTime;
    public long lastUpdateTime;

    public abstract String getPreferenceName();

    public SharedPreferences getPreferences() {
        return PortfolioApp.getInstance().getApplicationContext()
                .getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    public long getLastUpdated(LastUpdatedType lastUpdatedType) {
        // Returns 0 when the type was never recorded.
        return getPreferences().getLong(lastUpdatedType.name(), 0);
    }

    public void setLastUpdated(LastUpdatedType lastUpdatedType, long j) {
        // apply writes to disk asynchronously; the in-memory value is visible immediately.
        getPreferences().edit()
                .putLong(lastUpdatedType.name(), j)
                .apply();
    }
}

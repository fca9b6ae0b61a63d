/*
 * getAlarms tries three tiers in order. A clean in-memory copy answers at once; otherwise the
 * local source is asked, and the remote source only when local has no data. Whatever is loaded is
 * copied into mCachedAlarms and clears the dirty flag. If both sources are empty, an empty list is
 * cached and delivered, so callers of this repository never receive onDataNotAvailable.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.log.MFLogger;
import com.solrerio.FailedRequestStore;
import com.solrerio.Preconditions2;
import com.solrerio.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository that serves alarms from an in-memory cache, then local storage, then the remote
 * source.
 */
public class AlarmsRepository implements AlarmsDataSource {
    public static final String TAG = AlarmsRepository.class.getSimpleName();

    public final AlarmsDataSource mAlarmsRemoteDataSource;
    public final AlarmsDataSource mAlarmsLocalDataSource;
    public final AlarmsSettingRepository mAlarmsSettingRepository;
    public final FailedRequestStore mPinProvider;
    public final SharedPreferencesManager mSharedPreferencesManager;

    /**
     * null means nothing has been loaded yet. A non-null list with mCacheIsDirty false is served
     * without touching either source.
     */
    public List<Alarm> mCachedAlarms;
    public boolean mCacheIsDirty = false;

    public AlarmsRepository(@Remote AlarmsDataSource alarmsRemoteDataSource, @Local AlarmsDataSource alarmsLocalDataSource,
                            AlarmsSettingRepository alarmsSettingRepository, FailedRequestStore pinProvider,
                            SharedPreferencesManager sharedPreferencesManager) {
        mAlarmsRemoteDataSource = Preconditions2.checkNotNull(alarmsRemoteDataSource, "alarmsRemoteDataSource cannot be null!");
        mAlarmsLocalDataSource = Preconditions2.checkNotNull(alarmsLocalDataSource, "alarmsLocalDataSource cannot be null!");
        mAlarmsSettingRepository = alarmsSettingRepository;
        mPinProvider = pinProvider;
        mSharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void getAlarms(final LoadAlarmsCallback callback) {
        if (mCachedAlarms != null && !mCacheIsDirty) {
            // A fresh copy goes out, so a caller that changes its list cannot alter the cache.
            callback.onAlarmsLoaded(new ArrayList<>(mCachedAlarms));
            return;
        }
        mAlarmsLocalDataSource.getAlarms(new LoadAlarmsCallback() {
            @Override
            public void onAlarmsLoaded(List<Alarm> alarms) {
                refreshCache(alarms);
                // The caller gets the source's own list, while the cache holds a separate copy
                // made in refreshCache.
                callback.onAlarmsLoaded(alarms);
            }

            @Override
            public void onDataNotAvailable() {
                mAlarmsRemoteDataSource.getAlarms(new LoadAlarmsCallback() {
                    @Override
                    public void onAlarmsLoaded(List<Alarm> alarms) {
                        refreshCache(alarms);
                        callback.onAlarmsLoaded(alarms);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        MFLogger.d(TAG, "getAlarms - no alarms");
                        // Caching the empty result means later calls return an empty list from
                        // memory until refreshAlarms or clearCache is called.
                        refreshCache(new ArrayList<Alarm>());
                        callback.onAlarmsLoaded(new ArrayList<Alarm>());
                    }
                });
            }
        });
    }

    /**
     * Forces the next getAlarms to reload from storage.
     */
    public void refreshAlarms() {
        // The old list stays in place and is replaced only when a source answers; until then every
        // getAlarms call goes to storage.
        mCacheIsDirty = true;
    }

    public void clearCache() {
        // Unlike refreshAlarms, this also drops the list, returning to the never-loaded state.
        mCachedAlarms = null;
        mCacheIsDirty = false;
    }

    private void refreshCache(List<Alarm> alarms) {
        mCachedAlarms = new ArrayList<>(alarms);
        mCacheIsDirty = false;
    }
}

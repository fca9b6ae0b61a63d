package com.portfolio.platform.data.source;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesDefaultSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Repository that serves hand angles per serial number from an in-memory map, falling back to the
 * remote source, then the local source, then built-in defaults.
 */
public class HandAnglesRepository implements HandAnglesDataSource {
    public static final String TAG = HandAnglesRepository.class.getSimpleName();
    public Map<String, HandAngles> mCacheHandAngles;
    public HandAnglesDataSource mHandAnglesRemoteDataSource;
    public HandAnglesDataSource mHandAnglesLocalDataSource;
    /**
     * Marks the cache as invalid, to force an update the next time data is requested.
     */
    public boolean mCacheIsDirty = true;

    public HandAnglesRepository(@Remote HandAnglesDataSource mHandAnglesRemoteDataSource,
                         @Local HandAnglesDataSource mHandAnglesLocalDataSource) {
        this.mHandAnglesRemoteDataSource = mHandAnglesRemoteDataSource;
        this.mHandAnglesLocalDataSource = mHandAnglesLocalDataSource;
    }

    private HandAngles findHandAnglesBySerialNumber(Map<String, HandAngles> collection, String serialNumber) {
        if (collection == null || !collection.containsKey(serialNumber)) {
            return null;
        } else {
            return collection.get(serialNumber);
        }
    }

    private void getHandAnglesFromRemoteDataSource(final String serialNumber, final LoadHandAnglesCallback callback) {
        mHandAnglesRemoteDataSource.getHandAngles(serialNumber, new LoadHandAnglesCallback() {
            @Override
            public void onHandAnglesLoaded(HandAngles handAngles) {
                // The cache is refreshed before the caller is notified, so a nested getHandAngles
                // from the callback sees the new value.
                refreshCache(serialNumber, handAngles);
                callback.onHandAnglesLoaded(handAngles);
                MFLogger.d(TAG, "getHandAnglesFromRemoteDataSource - onHandAnglesLoaded - serialNumber = " + serialNumber);
                // Persisting goes through saveHandAngles, which writes locally only when the
                // server copy is newer or no local copy exists.
                saveHandAngles(handAngles, new SaveHandAnglesCallback() {
                    @Override
                    public void onSaveFinished() {

                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d(TAG, "getHandAnglesFromRemoteDataSource - onDataNotAvailable - serialNumber = " + serialNumber);
                // Remote failure falls back to local, then to per-serial defaults, so the caller
                // always receives a loaded result on this path; neither fallback updates the
                // cache.
                mHandAnglesLocalDataSource.getHandAngles(serialNumber, new LoadHandAnglesCallback() {
                    @Override
                    public void onHandAnglesLoaded(HandAngles handAngles) {
                        callback.onHandAnglesLoaded(handAngles);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        callback.onHandAnglesLoaded(HandAnglesDefaultSetting.getHandAnglesBySerialNumber(serialNumber));
                    }
                });
            }
        });
    }

    /**
     * Creates the map lazily and clears the dirty flag, so one successful load marks the whole
     * cache clean for every serial number.
     */
    private void refreshCache(String serialNumber, HandAngles handAngles) {
        if (mCacheHandAngles == null) {
            mCacheHandAngles = new HashMap<>();
        } else {
            mCacheHandAngles.remove(serialNumber);
        }
        mCacheHandAngles.put(serialNumber, handAngles);
        mCacheIsDirty = false;
    }

    @Override
    public void getHandAngles(final String serialNumber, final LoadHandAnglesCallback callback) {
        // A missing entry or a dirty cache sends the call to a data source; only a clean cache
        // holding this serial number answers directly.
        if (mCacheHandAngles == null || mCacheHandAngles.get(serialNumber) == null || mCacheIsDirty) {
            // When dirty, remote is tried first so fresh server values replace the cache;
            // otherwise local is read and remote is used only if local has nothing.
            if (mCacheIsDirty) {
                MFLogger.d(TAG, "getHandAngles - getHangAnglesFromRemoteDataSource() - serialNumber = " + serialNumber);
                getHandAnglesFromRemoteDataSource(serialNumber, callback);
            } else {
                MFLogger.d(TAG, "getHandAngles - getHandAnglesFromLocalDataSource");
                mHandAnglesLocalDataSource.getHandAngles(serialNumber, new LoadHandAnglesCallback() {
                    @Override
                    public void onHandAnglesLoaded(HandAngles handAngles) {
                        refreshCache(serialNumber, handAngles);
                        callback.onHandAnglesLoaded(handAngles);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        getHandAnglesFromRemoteDataSource(serialNumber, callback);
                    }
                });
            }
        } else {
            // This branch is reached only with a non-null cached entry, so the empty-map and
            // not-found outcomes here report data not available.
            if (!mCacheHandAngles.isEmpty()) {
                MFLogger.d(TAG, "getHandAngles - mCacheHandAngles.size(): " + mCacheHandAngles.size());
                HandAngles cachedHandAngles = findHandAnglesBySerialNumber(mCacheHandAngles, serialNumber);
                if (cachedHandAngles != null) {
                    callback.onHandAnglesLoaded(cachedHandAngles);
                } else {
                    callback.onDataNotAvailable();
                }
            } else {
                MFLogger.d(TAG, "getHandAngles - onDataNotAvailable");
                callback.onDataNotAvailable();
            }
        }
    }

    /**
     * Only marks the cache dirty; the next getHandAngles call does the remote fetch.
     */
    public void refreshHandAngles() {
        mCacheIsDirty = true;
    }

    @Override
    public void saveHandAngles(final HandAngles serverHandAngles, final SaveHandAnglesCallback saveHandAnglesCallback) {
        MFLogger.d(TAG, "saveHandAngles serialNumber = " + serverHandAngles.getSerialNumber());
        mHandAnglesLocalDataSource.getHandAngles(serverHandAngles.getSerialNumber(), new LoadHandAnglesCallback() {
            @Override
            public void onHandAnglesLoaded(HandAngles localHandAngles) {
                MFLogger.d(TAG, "saveHandAngles - onHandAnglesLoaded - productCode = " + localHandAngles.getProductCode());
                MFLogger.d(TAG, "localHandAngles.getUpdateTime = " + localHandAngles.getUpdateTime() +
                        " serverHandAngles.getUpdateTime = " + serverHandAngles.getUpdateTime());
                // Strictly newer wins: equal update times keep the local copy, and in that case
                // the save callback is never invoked.
                if (serverHandAngles.getUpdateTime() > localHandAngles.getUpdateTime()) {
                    MFLogger.d(TAG, "saveHandAngles - update localHandAngles - productCode " + localHandAngles.getProductCode());
                    mHandAnglesLocalDataSource.saveHandAngles(serverHandAngles, saveHandAnglesCallback);
                }
            }

            @Override
            public void onDataNotAvailable() {
                MFLogger.d(TAG, "saveHandAngles - localHandAngles is null - save new handAngles");
                mHandAnglesLocalDataSource.saveHandAngles(serverHandAngles, saveHandAnglesCallback);
            }
        });
    }
}

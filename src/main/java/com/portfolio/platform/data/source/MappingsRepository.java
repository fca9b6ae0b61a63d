package com.portfolio.platform.data.source;

import android.text.TextUtils;

import com.solrerio.FailedRequestStore;
import com.solrerio.GsonConverter;
import com.solrerio.Preconditions2;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.remote.MappingsRemoteDataSource;
import com.portfolio.platform.model.PinObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repository for device mappings, backed by an in-memory cache, a local and a remote data source.
 * Remote requests are pinned until they complete so that they can be retried later.
 */
public class MappingsRepository implements MappingsDataSource {

    public final String TAG = MappingsRepository.class.getSimpleName();

    public final MappingsDataSource mMappingsRemoteDataSource;

    public final MappingsDataSource mMappingsLocalDataSource;

    public final FailedRequestStore mPinProvider;

    public Map<String, List<Mapping>> mCachedMappings;

    public boolean mCacheIsDirty = false;

    public MappingsRepository(@Remote MappingsDataSource mappingsRemoteDataSource,
            @Local MappingsDataSource mappingsLocalDataSource,
            FailedRequestStore pinProvider) {
        mMappingsRemoteDataSource = mappingsRemoteDataSource;
        mMappingsLocalDataSource = mappingsLocalDataSource;
        mPinProvider = pinProvider;
    }

    /**
     * Gets mappings from the cache if available. Otherwise queries the local data source and falls back to the
     * remote data source; when the cache is dirty, the remote data source is queried directly.
     */
    @Override
    public void getMappings(String deviceId, LoadMappingsCallback callback) {
        MFLogger.d(TAG, "getMappings - deviceId: ".concat(deviceId));
        Preconditions2.checkNotNull(deviceId);
        Preconditions2.checkNotNull(callback);

        // The cache answers only when it holds an entry for this device and is not dirty; a null
        // entry falls through to the data sources.
        if (mCachedMappings != null && mCachedMappings.get(deviceId) != null && !mCacheIsDirty) {
            callback.onMappingsLoaded(mCachedMappings.get(deviceId));
        } else {
            // A dirty cache skips the local source as well, so refreshMappings forces a remote
            // read.
            if (mCacheIsDirty) {
                // Query the remote data source and update the cache and local data source.
                getMappingsFromRemoteDataSource(deviceId, callback);
            } else {
                // Query the local data source. If no data, query the remote data source.
                mMappingsLocalDataSource.getMappings(deviceId, new LoadMappingsCallback() {
                    @Override
                    public void onMappingsLoaded(List<Mapping> mappings) {
                        // A local hit fills the cache and clears the dirty flag.
                        refreshCache(deviceId, mappings);
                        callback.onMappingsLoaded(mappings);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // Only a local miss reaches the remote source, which then also writes the
                        // result back locally.
                        getMappingsFromRemoteDataSource(deviceId, callback);
                    }
                });
            }
        }
    }

    /**
     * Gets mappings from the remote data source, then stores them in the cache and the local data source.
     *
     * @param deviceId             device id which you want to get mapping from
     * @param getMappingsCallback  notified with the result, may be null
     */
    private void getMappingsFromRemoteDataSource(final String deviceId,
            final LoadMappingsCallback getMappingsCallback) {

        // Both the cache and the local source are overwritten with the remote result before the
        // caller is told.
        mMappingsRemoteDataSource.getMappings(deviceId, new LoadMappingsCallback() {
            @Override
            public void onMappingsLoaded(List<Mapping> mappings) {
                // Update the cache.
                refreshCache(deviceId, mappings);

                // Update the local data source.
                mMappingsLocalDataSource.setMappings(deviceId, mappings, null);

                // The callback may be null, as when this is reached from internal retries.
                if (getMappingsCallback != null) {
                    getMappingsCallback.onMappingsLoaded(mappings);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (getMappingsCallback != null) {
                    getMappingsCallback.onDataNotAvailable();
                }
            }
        });

    }

    /**
     * Removes every pending request of each kind for this device. Called before a whole-device set
     * or delete so older queued per-device work is not replayed over it.
     */
    private void unpinAllObject(String deviceId) {
        List<PinObject> setPinObjects = mPinProvider.getPinObjects(
                MappingsRemoteDataSource.MappingRequest.SET_MAPPINGS.name());
        GsonConverter gson = new GsonConverter();
        for (PinObject pinObject : setPinObjects) {
            // Set and delete pins hold a device id as JSON, while insert and update pins hold a
            // whole Mapping.
            String deviceIdInPin = gson.fromJson(pinObject.getJsonData(), String.class);
            if (deviceId.equals(deviceIdInPin)) {
                mPinProvider.removePinObject(pinObject);
            }
        }
        List<PinObject> insertPinObjects = mPinProvider.getPinObjects(
                MappingsRemoteDataSource.MappingRequest.INSERT_MAPPING.name());
        for (PinObject pinObject : insertPinObjects) {
            Mapping mappingInPin = gson.fromJson(pinObject.getJsonData(), Mapping.class);
            if (mappingInPin != null && deviceId.equals(mappingInPin.getDeviceId())) {
                mPinProvider.removePinObject(pinObject);
            }
        }
        List<PinObject> updatePinObjects = mPinProvider.getPinObjects(
                MappingsRemoteDataSource.MappingRequest.UPDATE_MAPPING.name());
        for (PinObject pinObject : updatePinObjects) {
            Mapping mappingInPin = gson.fromJson(pinObject.getJsonData(), Mapping.class);
            if (mappingInPin != null && deviceId.equals(mappingInPin.getDeviceId())) {
                mPinProvider.removePinObject(pinObject);
            }
        }
        List<PinObject> deletePinObjects = mPinProvider.getPinObjects(
                MappingsRemoteDataSource.MappingRequest.DELETE_MAPPINGS.name());
        for (PinObject pinObject : deletePinObjects) {
            String deviceIdInPin = gson.fromJson(pinObject.getJsonData(), String.class);
            if (deviceId.equals(deviceIdInPin)) {
                mPinProvider.removePinObject(pinObject);
            }
        }
    }

    @Override
    public void insertMapping(final Mapping mapping,
            final SetMappingCallback callback) {
        MFLogger.d(TAG, "insertMapping - mapping: " + mapping.toString());
        // Local store and cache are written first, so reads see the change before the server
        // answers.
        mMappingsLocalDataSource.insertMapping(mapping, null);
        // Update the in-memory cache.
        refreshCache(mapping.getDeviceId(), mapping);
        // The request is pinned before the remote call and stays pinned unless the outcome below
        // removes it, so executePendingRequest can resend it.
        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.INSERT_MAPPING.name(), mapping);
        mPinProvider.addPinObject(pinObject);
        mMappingsRemoteDataSource.insertMapping(mapping, new SetMappingCallback() {
            @Override
            public void onSetMappingSuccess(Mapping mapping) {
                // On success the server's returned mapping replaces the local copy and the cache
                // entry.
                mPinProvider.removePinObject(pinObject);
                mMappingsLocalDataSource.updateMapping(mapping, null);
                refreshCache(mapping.getDeviceId(), mapping);
                if (callback != null) {
                    callback.onSetMappingSuccess(mapping);
                }
            }

            @Override
            public void onSetMappingError(int errorCode) {
                // With 403 or 299 the request is dropped without retry. Any other error keeps the
                // pin for a later retry.
                if (errorCode == 403 || errorCode == 299) {
                    mPinProvider.removePinObject(pinObject);
                } else if (errorCode == 409) {
                    // Already exists on the server, send it as an update instead.
                    mPinProvider.removePinObject(pinObject);
                    // A 409 turns the insert into an update, which pins its own request.
                    updateMapping(mapping, null);
                }
                if (callback != null) {
                    // The caller is told of success on every error too, since the change is
                    // already applied locally.
                    callback.onSetMappingSuccess(mapping);
                }
            }
        });
    }

    @Override
    public void updateMapping(final Mapping mapping,
            final SetMappingCallback callback) {
        mMappingsLocalDataSource.updateMapping(mapping, null);
        // Update the in-memory cache.
        refreshCache(mapping.getDeviceId(), mapping);
        // Pinned before the remote call, like insertMapping, so an unanswered update can be
        // replayed.
        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.UPDATE_MAPPING.name(), mapping);
        mPinProvider.addPinObject(pinObject);
        mMappingsRemoteDataSource.updateMapping(mapping, new SetMappingCallback() {
            @Override
            public void onSetMappingSuccess(Mapping mapping) {
                mPinProvider.removePinObject(pinObject);
                mMappingsLocalDataSource.updateMapping(mapping, null);
                refreshCache(mapping.getDeviceId(), mapping);
                if (callback != null) {
                    callback.onSetMappingSuccess(mapping);
                }
            }

            @Override
            public void onSetMappingError(int errorCode) {
                // 403 and 299 drop the request. Other errors leave it pinned.
                if (errorCode == 403 || errorCode == 299) {
                    mPinProvider.removePinObject(pinObject);
                } else if (errorCode == 404) {
                    // Not found on the server, send it as an insert instead.
                    mPinProvider.removePinObject(pinObject);
                    // A 404 turns the update into an insert. Insert turns 409 back into an update,
                    // so the two can call each other repeatedly if the server keeps answering that
                    // way.
                    insertMapping(mapping, null);
                }
                if (callback != null) {
                    // Success is reported on every error path as well.
                    callback.onSetMappingSuccess(mapping);
                }
            }
        });
    }

    @Override
    public void setMappings(final String deviceId,
            final List<Mapping> mappings,
            final SetMappingsCallback callback) {
        MFLogger.d(TAG, "setMappings");
        mMappingsLocalDataSource.setMappings(deviceId, mappings, null);
        // Update the in-memory cache.
        refreshCache(deviceId, mappings);
        // Earlier pending requests for this device are discarded before pinning the replacement
        // set.
        unpinAllObject(deviceId);
        final PinObject setPinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.SET_MAPPINGS.name(), deviceId);
        mPinProvider.addPinObject(setPinObject);
        // delete all mapping first
        mMappingsRemoteDataSource.deleteAllMappings(deviceId, new DeleteAllMappingsCallback() {
            @Override
            public void onDeleteAllMappingsSuccess() {
                // set new mappings
                mMappingsRemoteDataSource.setMappings(deviceId, mappings, new SetMappingsCallback() {
                    @Override
                    public void onSetMappingsSuccess(List<Mapping> mappings,
                            List<Mapping> mappingsIgnoreConflict) {
                        MFLogger.d(TAG, "setMappings mMappingsRemoteDataSource onSetMappingsSuccess");
                        mPinProvider.removePinObject(setPinObject);
                        // With an empty result and a callback, the method returns here without
                        // writing locally. With no callback it falls through and stores the empty
                        // list.
                        if (mappings.isEmpty()) {
                            if (callback != null) {
                                callback.onSetMappingsSuccess(mappings, null);
                                return;
                            }
                        }
                        if (mappingsIgnoreConflict != null) {
                            // update the conflicting mappings
                            for (Mapping mappingConflict : mappingsIgnoreConflict) {
                                // Each conflicting mapping is also pushed as its own pinned
                                // update.
                                updateMapping(mappingConflict, null);
                            }
                            // store the full mapping list
                            mappings.addAll(mappingsIgnoreConflict);
                        }
                        mMappingsLocalDataSource.setMappings(deviceId, mappings, null);
                        refreshCache(deviceId, mappings);
                        if (callback != null) {
                            callback.onSetMappingsSuccess(mappings, null);
                        }
                    }

                    @Override
                    public void onSetMappingsError(int errorCode) {
                        // Only 299 drops the pin; other errors leave the whole set for replay.
                        if (errorCode == 299) {
                            mPinProvider.removePinObject(setPinObject);
                        }
                        if (callback != null) {
                            callback.onSetMappingsSuccess(mappings, null);
                        }
                    }
                });
            }

            @Override
            public void onDeleteAllMappingsError(int errorCode) {
                if (errorCode == 299) {
                    mPinProvider.removePinObject(setPinObject);
                }
                if (callback != null) {
                    callback.onSetMappingsSuccess(mappings, null);
                }
            }
        });
    }

    @Override
    public void deleteAllMappings(final String deviceId, final DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "deleteAllMappings - deviceId: ".concat(deviceId));
        // Local data and cache are cleared at once, whatever the server later answers.
        mMappingsLocalDataSource.deleteAllMappings(deviceId, null);
        if (mCachedMappings != null) {
            mCachedMappings.remove(deviceId);
        }
        unpinAllObject(deviceId);
        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.DELETE_MAPPINGS.name(), deviceId);
        mPinProvider.addPinObject(pinObject);
        // The remote side is disabled rather than deleted, the same call disableMappings uses.
        mMappingsRemoteDataSource.disableMappings(deviceId, new DeleteAllMappingsCallback() {
            @Override
            public void onDeleteAllMappingsError(int errorCode) {
                MFLogger.d(TAG, "disableMappings onDeleteAllMappingsError");
                if (errorCode == 299) {
                    mPinProvider.removePinObject(pinObject);
                }
                if (callback != null) {
                    callback.onDeleteAllMappingsError(errorCode);
                }
            }

            @Override
            public void onDeleteAllMappingsSuccess() {
                MFLogger.d(TAG, "disableMappings onDeleteAllMappingsSuccess");
                mPinProvider.removePinObject(pinObject);
                if (callback != null) {
                    callback.onDeleteAllMappingsSuccess();
                }
            }
        });
    }

    @Override
    public void disableMappings(String deviceId, final DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "disableMappings");
        // Unlike deleteAllMappings, local data and the cache are left unchanged.
        unpinAllObject(deviceId);
        final PinObject pinObject = new PinObject(MappingsRemoteDataSource.MappingRequest.DELETE_MAPPINGS.name(), deviceId);
        mPinProvider.addPinObject(pinObject);
        mMappingsRemoteDataSource.disableMappings(deviceId, new DeleteAllMappingsCallback() {
            @Override
            public void onDeleteAllMappingsError(int errorCode) {
                MFLogger.d(TAG, "disableMappings onDeleteAllMappingsError");
                if (errorCode == 299) {
                    mPinProvider.removePinObject(pinObject);
                }
                if (callback != null) {
                    callback.onDeleteAllMappingsError(errorCode);
                }
            }

            @Override
            public void onDeleteAllMappingsSuccess() {
                MFLogger.d(TAG, "disableMappings onDeleteAllMappingsSuccess");
                mPinProvider.removePinObject(pinObject);
                if (callback != null) {
                    callback.onDeleteAllMappingsSuccess();
                }
            }
        });
    }

    /**
     * Replays pinned requests in the order delete, set, insert, update. Each pin is removed before
     * its call, and the call pins a new one, so an entry is not replayed twice.
     */
    public void executePendingRequest() {
        MFLogger.d(TAG, "executePendingRequest");
        // All four lists are read before any replay, so pins added during replay are not processed
        // in this pass.
        List<PinObject> pinObjectDeletes = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.DELETE_MAPPINGS.name());
        List<PinObject> pinObjectSets = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.SET_MAPPINGS.name());
        List<PinObject> pinObjectInserts = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.INSERT_MAPPING.name());
        List<PinObject> pinObjectUpdates = mPinProvider.getPinObjects(MappingsRemoteDataSource.MappingRequest.UPDATE_MAPPING.name());
        GsonConverter gson = new GsonConverter();
        if (pinObjectDeletes != null) {
            for (PinObject pinObject : pinObjectDeletes) {
                mPinProvider.removePinObject(pinObject);
                String data = gson.fromJson(pinObject.getJsonData(), String.class);
                if (!TextUtils.isEmpty(data)) {
                    disableMappings(data, null);
                }
            }
        }
        if (pinObjectSets != null) {
            for (PinObject pinObject : pinObjectSets) {
                mPinProvider.removePinObject(pinObject);
                final String deviceId = gson.fromJson(pinObject.getJsonData(), String.class);
                if (!TextUtils.isEmpty(deviceId)) {
                    // A set is replayed from the current local mappings, not from the pinned data.
                    // With no local data it is dropped.
                    mMappingsLocalDataSource.getMappings(deviceId, new LoadMappingsCallback() {
                        @Override
                        public void onMappingsLoaded(List<Mapping> mappings) {
                            setMappings(deviceId, mappings, null);
                        }

                        @Override
                        public void onDataNotAvailable() {

                        }
                    });
                }
            }
        }
        if (pinObjectInserts != null) {
            for (PinObject pinObject : pinObjectInserts) {
                mPinProvider.removePinObject(pinObject);
                Mapping mapping = gson.fromJson(pinObject.getJsonData(), Mapping.class);
                // Pins with no device id are dropped without replay.
                if (mapping != null && !TextUtils.isEmpty(mapping.getDeviceId())) {
                    insertMapping(mapping, null);
                }
            }
        }
        if (pinObjectUpdates != null) {
            for (PinObject pinObject : pinObjectUpdates) {
                mPinProvider.removePinObject(pinObject);
                Mapping mapping = gson.fromJson(pinObject.getJsonData(), Mapping.class);
                if (mapping != null && !TextUtils.isEmpty(mapping.getDeviceId())) {
                    updateMapping(mapping, null);
                }
            }
        }
    }

    public void refreshMappings() {
        // Marks the cache stale; the next getMappings goes straight to the remote source.
        mCacheIsDirty = true;
    }

    public void clearCache() {
        mCacheIsDirty = true;
        if (mCachedMappings != null) {
            mCachedMappings.clear();
        }
    }

    /**
     * Merges one mapping into the cached list for its device. Any cache write clears the dirty
     * flag.
     */
    private void refreshCache(String deviceId, Mapping insertMapping) {
        List<Mapping> mappings = null;
        // On the first write the new map holds just this mapping.
        if (mCachedMappings == null) {
            mCachedMappings = new HashMap<>();

            mappings = new ArrayList<>();
            mappings.add(insertMapping);
        } else {
            mappings = mCachedMappings.get(deviceId);
            // If a cache exists but has no list for this device, mappings is null and null is
            // stored. Because getMappings treats a null entry as a miss, the next read goes to the
            // data sources.
            if (mappings != null) {
                // Replace the mapping with the same gesture, otherwise append it.
                for (Mapping mapping : mappings) {
                    // Gestures are compared with ==, which matches by value only for primitive or
                    // enum gesture types.
                    if (mapping.getGesture() == insertMapping.getGesture()) {
                        mappings.set(mappings.indexOf(mapping), insertMapping);
                        break;
                    }
                }
                // contains relies on Mapping.equals. The replaced instance is found, so it is not
                // added twice.
                if (!mappings.contains(insertMapping)) {
                    mappings.add(insertMapping);
                }
            }
        }
        mCachedMappings.put(deviceId, mappings);
        mCacheIsDirty = false;
    }

    /**
     * Stores the given list itself, with no copy, as this device's cache entry.
     */
    private void refreshCache(String deviceId, List<Mapping> mappings) {
        if (mCachedMappings == null) {
            mCachedMappings = new HashMap<>();
        } else {
            mCachedMappings.remove(deviceId);
        }
        mCachedMappings.put(deviceId, mappings);
        mCacheIsDirty = false;
    }
}

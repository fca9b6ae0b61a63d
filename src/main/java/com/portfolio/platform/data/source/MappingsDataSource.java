/*
 * Per-device button-mapping contract in which every write reports an int error code on failure.
 * The bulk setMappings success also returns the mappings the server refused. deleteAllMappings and
 * disableMappings share one callback type, so a caller cannot tell them apart by their callback
 * alone.
 */
package com.portfolio.platform.data.source;

import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.List;

/**
 * Where a device's button mappings are read from and saved to (local store or the API).
 */
public interface MappingsDataSource {

    interface LoadMappingsCallback {
        void onMappingsLoaded(List<Mapping> mappings);

        void onDataNotAvailable();
    }

    interface SetMappingCallback {
        void onSetMappingSuccess(Mapping mapping);

        void onSetMappingError(int errorCode);
    }

    /** The second list holds the mappings the server did not take. */
    interface SetMappingsCallback {
        void onSetMappingsSuccess(List<Mapping> mappings, List<Mapping> failedMappings);

        void onSetMappingsError(int errorCode);
    }

    interface DeleteAllMappingsCallback {
        void onDeleteAllMappingsSuccess();

        void onDeleteAllMappingsError(int errorCode);
    }

    void getMappings(String deviceId, LoadMappingsCallback callback);

    void setMappings(String deviceId, List<Mapping> mappings, SetMappingsCallback callback);

    /**
     * Single-mapping writes carry no device id of their own; insert and update share
     * SetMappingCallback.
     */
    void insertMapping(Mapping mapping, SetMappingCallback callback);

    void updateMapping(Mapping mapping, SetMappingCallback callback);

    void deleteAllMappings(String deviceId, DeleteAllMappingsCallback callback);

    void disableMappings(String deviceId, DeleteAllMappingsCallback callback);
}

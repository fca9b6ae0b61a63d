package com.portfolio.platform.data.source.local;

import com.solrerio.AppDataProvider;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.helper.DeviceHelper;

import java.util.List;

/**
 * Local store for per-device mappings, reached through the mappings provider on AppComponent3
 * rather than an injected dependency.
 */
public class MappingsLocalDataSource implements MappingsDataSource {

    public final String TAG = MappingsLocalDataSource.class.getSimpleName();
    
    @Override
    public void getMappings(String serial, final LoadMappingsCallback callback) {
        MFLogger.d(TAG, "getMappings - deviceId: " + serial);
        List<Mapping> mappingList = AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(serial);
        // The callback is invoked directly, with no null check on it or on the list.
        callback.onMappingsLoaded(mappingList);
    }

    @Override
    public void insertMapping(Mapping mapping, SetMappingCallback callback) {
        MFLogger.d(TAG, "insertMapping - mappings: " + mapping.toString());

        AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMapping(mapping);

        if (callback != null) {
            callback.onSetMappingSuccess(mapping);
        }
    }

    @Override
    public void updateMapping(Mapping mapping, SetMappingCallback callback) {
        MFLogger.d(TAG, "updateMapping - mappings: " + mapping.toString());

        AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMapping(mapping);

        if (callback != null) {
            callback.onSetMappingSuccess(mapping);
        }
    }

    @Override
    public void deleteAllMappings(String serial, DeleteAllMappingsCallback callback) {
        MFLogger.d(TAG, "deleteAllMappings - deviceId: " + serial);
        // Deletion goes by the key from DeviceHelper.getMappingKey(serial), not by the raw serial
        // that getMappings is passed.
        AppDataProvider.getInstance().getDeviceProvider().clearMappingsByDeviceId(DeviceHelper.getMappingKey(serial));
        if (callback != null) {
            callback.onDeleteAllMappingsSuccess();
        }
    }

    @Override
    public void disableMappings(String serial, DeleteAllMappingsCallback callback) {

    }
    
    @Override
    public void setMappings(String serial, List<Mapping> mappingList, SetMappingsCallback callback) {
        MFLogger.d(TAG, "setMappings - deviceId: " + serial + " - mappings: " + mappingList.size());
        // setMappings replaces rather than merges: existing mappings for the serial are removed
        // before the new list is inserted, so an empty list leaves none.
        deleteAllMappings(serial, null);

        for (Mapping mapping : mappingList) {
            insertMapping(mapping, null);
        }

        if (callback != null) {
            // The second argument is always null here; callers get the same list they passed in.
            callback.onSetMappingsSuccess(mappingList, null);
        }
    }
}

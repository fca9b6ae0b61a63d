package com.solrerio;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.SKUModel;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.UnsupportedAction;

import java.util.List;

/**
 * Storage contract for devices, SKU models, unsupported actions and button mappings. Behaviour on
 * missing keys depends on the implementation.
 */
public interface DeviceProvider {
    List<DeviceModel> getAllDevices();

    DeviceModel getDeviceById(String deviceId);

    boolean deleteMappingSetById(String mappingSetId);

    boolean clearSkus();

    void removeDevice(String deviceId);

    void addOrUpdateDevice(DeviceModel deviceModel);

    void setBatteryLevel(String deviceId, int batteryLevel);

    void clearAllMappings(MFDeviceFamily deviceFamily);

    boolean deleteMappingSet(FavoriteMappingSet favoriteMappingSet);

    /**
     * Active and default mapping sets are looked up separately for each device family.
     */
    FavoriteMappingSet getActiveMappingSetByDeviceFamily(MFDeviceFamily deviceFamily);

    FavoriteMappingSet getDefaultMappingSetByDeviceFamily(MFDeviceFamily deviceFamily);

    FavoriteMappingSet getMappingSetById(String mappingSetId);

    List<Mapping> getMappingsByDeviceFamily(MFDeviceFamily deviceFamily);

    List<Mapping> getMappingsByDeviceId(String deviceId);

    List<FavoriteMappingSet> getMappingSetsByDeviceFamily(MFDeviceFamily deviceFamily);

    /**
     * Narrows a family's mapping sets to a single MappingSetType.
     */
    List<FavoriteMappingSet> getMappingSetsByDeviceFamilyAndType(MFDeviceFamily deviceFamily, FavoriteMappingSet.MappingSetType mappingSetType);

    List<FavoriteMappingSet> getFeatureMappingSets(MFDeviceFamily deviceFamily);

    UnsupportedAction getUnsupportedAction(String serial);

    boolean addOrUpdateMappingSet(FavoriteMappingSet favoriteMappingSet);

    boolean deleteDefaultMappingSet(MFDeviceFamily deviceFamily);

    boolean deleteFeatureMappingSets(MFDeviceFamily deviceFamily);

    void clearMappingsByDeviceId(String deviceId);

    void addOrUpdateMapping(Mapping mapping);

    void setActiveMappingSet(FavoriteMappingSet favoriteMappingSet);

    void setSkus(List<SKUModel> list);

    void addOrUpdateUnsupportedAction(UnsupportedAction unsupportedAction);

    /**
     * Looks up by the set's id, unlike addOrUpdateMappingSet, which takes the set as a whole.
     */
    void updateMappingSetById(FavoriteMappingSet favoriteMappingSet);

    SKUModel getSkuModelBySerialNumberPrefix(String serialNumberPrefix);

    List<SKUModel> getSkus();
}

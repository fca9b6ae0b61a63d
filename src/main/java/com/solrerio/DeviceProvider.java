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

    DeviceModel getDevice(String str);

    boolean hasDevice(String str);

    boolean hasDevices();

    void removeDevice(String str);

    void saveDevice(DeviceModel deviceModel);

    void setDeviceOrder(String str, int i);

    void clearMappingSets(MFDeviceFamily deviceFamily);

    boolean deleteMappingSet(FavoriteMappingSet favoriteMappingSet);

    /**
     * Active and default mapping sets are looked up separately for each device family.
     */
    FavoriteMappingSet getActiveMappingSet(MFDeviceFamily deviceFamily);

    FavoriteMappingSet getDefaultMappingSet(MFDeviceFamily deviceFamily);

    FavoriteMappingSet getMappingSetById(String str);

    List<Mapping> getMappings(MFDeviceFamily deviceFamily);

    List<Mapping> getMappingsForDevice(String str);

    List<FavoriteMappingSet> getMappingSetsByFamily(MFDeviceFamily deviceFamily);

    /**
     * Narrows a family's mapping sets to a single MappingSetType.
     */
    List<FavoriteMappingSet> getMappingSetsByType(MFDeviceFamily deviceFamily, FavoriteMappingSet.MappingSetType mappingSetType);

    List<FavoriteMappingSet> getMappingSetsForDevice(MFDeviceFamily deviceFamily);

    UnsupportedAction getUnsupportedAction(String str);

    boolean hasMappingSet(FavoriteMappingSet favoriteMappingSet);

    boolean hasMappingsForFamily(MFDeviceFamily deviceFamily);

    boolean isFamilyActive(MFDeviceFamily deviceFamily);

    void removeMappings(String str);

    void saveMapping(Mapping mapping);

    void saveMappingSet(FavoriteMappingSet favoriteMappingSet);

    void saveSkuModels(List<SKUModel> list);

    void saveUnsupportedAction(UnsupportedAction unsupportedAction);

    /**
     * Looks up by the set's id, unlike saveMappingSet, which takes the set as a whole.
     */
    void updateMappingSetById(FavoriteMappingSet favoriteMappingSet);

    SKUModel getSku(String str);

    List<SKUModel> getSkuModels();
}

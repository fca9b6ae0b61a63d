package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-checking wrapper around the app filter provider, the app-filter counterpart of
 * ContactGroupManager.
 */
public class AppFilterManager {
    public static AppFilterManager instance;

    public static AppFilterManager getInstance() {
        if (instance == null) {
            instance = new AppFilterManager();
        }
        return instance;
    }

    /**
     * The stored app filters of one device family; a null family gives an empty list and a null
     * provider result gives null.
     */
    public List<AppFilter> getAllAppFilters(MFDeviceFamily deviceFamily) {
        if (deviceFamily == null) {
            return new ArrayList<>();
        }
        List<AppFilter> appFilters = AppDataProvider.getInstance().getAppFilterProvider().getAllAppFilters();
        if (appFilters == null) {
            return null;
        }
        List<AppFilter> familyFilters = new ArrayList<>();
        for (AppFilter appFilter : appFilters) {
            if (appFilter.getDeviceFamily() == deviceFamily.ordinal()) {
                familyFilters.add(appFilter);
            }
        }
        return familyFilters;
    }
}

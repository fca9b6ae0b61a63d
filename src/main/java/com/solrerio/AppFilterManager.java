/*
 * Reads and writes the user's app filters through AppDataProvider's app filter provider, using one
 * shared instance made on the first getInstance() call. A lookup by serial goes from serial to
 * device family, then to that family's filters, then to the first filter whose type matches. save
 * and remove pass straight to the provider.
 */
package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.helper.DeviceHelper;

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
            // The stored family is an int compared with the enum's ordinal, so reordering
            // MFDeviceFamily would make saved filters match a different family.
            if (appFilter.getDeviceFamily() == deviceFamily.ordinal()) {
                familyFilters.add(appFilter);
            }
        }
        return familyFilters;
    }

    /**
     * The stored app filters of the family of the device with this serial.
     */
    public List<AppFilter> getAppFilters(String deviceSerial) {
        return getAllAppFilters(DeviceHelper.getDeviceFamily(deviceSerial));
    }

    /**
     * The stored filter of one app (package name or app kind) for the device's family, or null.
     */
    public AppFilter getAppFilter(String type, String deviceSerial) {
        List<AppFilter> appFilters = getAppFilters(deviceSerial);
        // A missing provider list and a null type both answer null rather than throwing.
        if (appFilters == null || type == null) {
            return null;
        }
        for (AppFilter appFilter : appFilters) {
            // Calling type.equals keeps a stored null type from matching. If two filters of the
            // family share a type, the first one in provider order wins.
            if (type.equals(appFilter.getType())) {
                return appFilter;
            }
        }
        return null;
    }

    public void save(AppFilter appFilter) {
        AppDataProvider.getInstance().getAppFilterProvider().saveAppFilter(appFilter);
    }

    public void removeAppFilter(AppFilter appFilter) {
        AppDataProvider.getInstance().getAppFilterProvider().removeAppFilter(appFilter);
    }
}

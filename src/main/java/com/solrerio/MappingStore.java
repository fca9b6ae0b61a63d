/*
 * Static helpers around device preferences. saveMappings converts the list through PortfolioApp,
 * serializes the result with Gson and stores it under the serial. removeMappings stores null for
 * that serial.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DevicePreferenceUtils;
import com.google.gson.Gson;
import com.portfolio.platform.PortfolioApp;

import java.util.List;

/**
 * Keeps the button mappings the watch service sets on a device when it connects (its
 * auto-mapping), one JSON list per serial, in sync with the app's mapping table.
 */
public class MappingStore {

    public static String buildMappingJson(String serial, List<Mapping> mappings) {
        return new Gson().toJson(convertMappings(mappings));
    }

    public static void saveMappings(String serial, List<Mapping> mappings) {
        // The stored JSON holds the converted list, not the list passed in.
        DevicePreferenceUtils.setAutoSetMapping(PortfolioApp.getInstance(), serial, buildMappingJson(serial, mappings));
    }

    public static void removeMappings(String serial) {
        DevicePreferenceUtils.setAutoSetMapping(PortfolioApp.getInstance(), serial, null);
    }

    public static List<Mapping> convertMappings(List<Mapping> mappings) {
        // Conversion is delegated to the application instance.
        return PortfolioApp.getInstance().convertMappings(mappings);
    }
}

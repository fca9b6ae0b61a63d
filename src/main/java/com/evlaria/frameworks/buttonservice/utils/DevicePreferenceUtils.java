/*
 * Stores each device's mapping list as a JSON string under a key made from the serial, in a
 * private shared preferences file, and reads it back as a list. The setter takes JSON the caller
 * has already built, and the getter parses it with Gson into Mapping objects.
 */
package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Per-device settings of the button service kept in shared preferences: the mappings last set on
 * each device, which the service applies again after a reconnect, sync or OTA.
 */
public class DevicePreferenceUtils {
    private static final String PREFS = "button_service_device_prefs";
    private static final String KEY_AUTO_MAPPING = "auto_mapping_";

    public static void setAutoSetMapping(Context context, String serial, String mappingsJson) {
        // apply() writes to disk in the background, but the new value is visible at once to
        // getAutoMapping in the same process.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_AUTO_MAPPING + serial, mappingsJson).apply();
    }

    /**
     * Null when nothing (or JSON null) was stored for the device.
     */
    public static List<Mapping> getAutoMapping(Context context, String serial) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_AUTO_MAPPING + serial, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<Mapping>>() {
        }.getType());
    }
}

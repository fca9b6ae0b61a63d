package com.solrerio;

import android.content.SharedPreferences;

/**
 * Stand-in for the holder of the preferences a stored setting (BooleanPreference,
 * LongPreference) reads and writes.
 */
public class PreferencesProvider {
    public final SharedPreferences preferences;

    public PreferencesProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static SharedPreferences getPreferences(PreferencesProvider provider) {
        return provider.preferences;
    }
}

package com.solrerio;

/**
 * Keeps, per watch serial, when its settings were last changed and whether that change has
 * reached the watch.
 */
public class WatchSettingsManager {
    public static WatchSettingsManager instance;

    public static synchronized WatchSettingsManager getInstance() {
        if (instance == null) {
            instance = new WatchSettingsManager();
        }
        return instance;
    }

    /**
     * Records a settings change of the watch: its time (0 when unknown) and whether the watch has
     * it already.
     */
    public void updateWatchSettings(String serial, long updatedAt, boolean synced) {
        SharedPreferencesHelper preferences = SharedPreferencesHelper.getInstance();
        preferences.putLong("WATCH_SETTINGS_UPDATED_AT_" + serial, updatedAt);
        preferences.putBoolean("WATCH_SETTINGS_SYNCED_" + serial, synced);
    }
}

package com.solrerio;

import android.content.SharedPreferences;

/**
 * A long preference read lazily once and then cached in memory.
 */
public final class LongPreference {
    public final String key;
    public final long defaultValue;
    public final PreferencesProvider store;
    public boolean loaded;
    public long value;

    public LongPreference(PreferencesProvider store, String key, long defaultValue) {
        this.store = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long getValue() {
        // Only the first read touches storage; later external changes to the key are not seen.
        if (!this.loaded) {
            this.loaded = true;
            this.value = PreferencesProvider.getPreferences(this.store).getLong(this.key, this.defaultValue);
        }
        return this.value;
    }

    public final void setValue(long newValue) {
        SharedPreferences.Editor edit = PreferencesProvider.getPreferences(this.store).edit();
        edit.putLong(this.key, newValue);
        // apply writes asynchronously, but the cached value updates immediately.
        edit.apply();
        this.value = newValue;
    }
}

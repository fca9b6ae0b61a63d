package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SharedPreferencesCache implements FlagValueSource {
    public static final Map<String, SharedPreferencesCache> instances = new HashMap();
    public volatile Map<String, ?> cachedValues;
    public final SharedPreferences.OnSharedPreferenceChangeListener changeListener;
    public final Object lock;
    public final List<FlagChangeListener> listeners;
    public final SharedPreferences preferences;

    public static SharedPreferencesCache getInstance(Context context, String str) {
        // Non-prefixed stores are unreadable before the user unlocks on direct-boot devices, so no
        // cache is built and callers get null.
        boolean startsWith = str.startsWith("direct_boot:");
        if (DirectBootUtils.isDirectBootSupported() && !startsWith && !DirectBootUtils.isUserUnlocked(context)) {
            return null;
        }
        SharedPreferencesCache sharedPreferencesCache;
        // One cache per key string, created under the class lock so concurrent callers share a
        // single instance and listener.
        synchronized (SharedPreferencesCache.class) {
            sharedPreferencesCache = (SharedPreferencesCache) instances.get(str);
            if (sharedPreferencesCache == null) {
                SharedPreferences sharedPreferences;
                if (str.startsWith("direct_boot:")) {
                    if (DirectBootUtils.isDirectBootSupported()) {
                        // Prefixed names live in device-protected storage when direct boot is
                        // supported; otherwise the ordinary context is used.
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Strip the "direct_boot:" prefix to get the preferences file name
                    sharedPreferences = context.getSharedPreferences(str.substring(12), 0);
                } else {
                    sharedPreferences = context.getSharedPreferences(str, 0);
                }
                sharedPreferencesCache = new SharedPreferencesCache(sharedPreferences);
                instances.put(str, sharedPreferencesCache);
            }
        }
        return sharedPreferencesCache;
    }

    @Override
    public final Object getValue(String str) {
        // Double-checked load: the volatile read avoids locking on hits, and the re-read under
        // lock prevents two threads both calling getAll.
        Map map = this.cachedValues;
        if (map == null) {
            synchronized (this.lock) {
                map = this.cachedValues;
                if (map == null) {
                    map = this.preferences.getAll();
                    this.cachedValues = map;
                }
            }
        }
        // Null when the key is absent from the snapshot.
        return map != null ? map.get(str) : null;
    }

    public SharedPreferencesCache(SharedPreferences sharedPreferences) {
        // The listener is held in a field so it stays reachable while registered with the
        // preferences.
        this.changeListener = (changedPreferences, key) -> onPreferencesChanged(this, changedPreferences, key);
        this.cachedValues = null;
        this.lock = new Object();
        this.listeners = new ArrayList();
        this.preferences = sharedPreferences;
        this.preferences.registerOnSharedPreferenceChangeListener(this.changeListener);
    }

    private static void onPreferencesChanged(SharedPreferencesCache sharedPreferencesCache, SharedPreferences sharedPreferences, String str) {
        // Dropping the snapshot under the same lock as the loader means the next read reloads
        // rather than keeping stale values.
        synchronized (sharedPreferencesCache.lock) {
            sharedPreferencesCache.cachedValues = null;
            FlagCache.invalidateAll();
        }
        // Listeners are notified outside the cache lock, under the instance monitor.
        synchronized (sharedPreferencesCache) {
            for (FlagChangeListener listener : sharedPreferencesCache.listeners) {
                listener.onFlagsChanged();
            }
        }
    }
}

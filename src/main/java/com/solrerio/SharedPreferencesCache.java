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

    public static SharedPreferencesCache getInstance(Context context, String name) {
        // Non-prefixed stores are unreadable before the user unlocks on direct-boot devices, so no
        // cache is built and callers get null.
        boolean directBootName = name.startsWith("direct_boot:");
        if (DirectBootUtils.isDirectBootSupported() && !directBootName && !DirectBootUtils.isUserUnlocked(context)) {
            return null;
        }
        SharedPreferencesCache cache;
        // One cache per key string, created under the class lock so concurrent callers share a
        // single instance and listener.
        synchronized (SharedPreferencesCache.class) {
            cache = instances.get(name);
            if (cache == null) {
                SharedPreferences prefs;
                if (name.startsWith("direct_boot:")) {
                    if (DirectBootUtils.isDirectBootSupported()) {
                        // Prefixed names live in device-protected storage when direct boot is
                        // supported; otherwise the ordinary context is used.
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Strip the "direct_boot:" prefix to get the preferences file name
                    prefs = context.getSharedPreferences(name.substring(12), Context.MODE_PRIVATE);
                } else {
                    prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
                }
                cache = new SharedPreferencesCache(prefs);
                instances.put(name, cache);
            }
        }
        return cache;
    }

    @Override
    public final Object getValue(String key) {
        // Double-checked load: the volatile read avoids locking on hits, and the re-read under
        // lock prevents two threads both calling getAll.
        Map snapshot = this.cachedValues;
        if (snapshot == null) {
            synchronized (this.lock) {
                snapshot = this.cachedValues;
                if (snapshot == null) {
                    snapshot = this.preferences.getAll();
                    this.cachedValues = snapshot;
                }
            }
        }
        // Null when the key is absent from the snapshot.
        return snapshot != null ? snapshot.get(key) : null;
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

    private static void onPreferencesChanged(SharedPreferencesCache cache, SharedPreferences prefs, String key) {
        // Dropping the snapshot under the same lock as the loader means the next read reloads
        // rather than keeping stale values.
        synchronized (cache.lock) {
            cache.cachedValues = null;
            FlagCache.invalidateAll();
        }
        // Listeners are notified outside the cache lock, under the instance monitor.
        synchronized (cache) {
            for (FlagChangeListener listener : cache.listeners) {
                listener.onFlagsChanged();
            }
        }
    }
}

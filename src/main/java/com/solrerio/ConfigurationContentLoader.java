package com.solrerio;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads key/value pairs from a content provider URI and caches them as one map. There is a single
 * shared loader per URI.
 */
public final class ConfigurationContentLoader implements FlagValueSource {
    public static final Map<Uri, ConfigurationContentLoader> CACHE = new ArrayMap<>();
    public static final String[] PROJECTION = {"key", "value"};
    public final Object    cacheLock = new Object();
    public final ContentResolver resolver;
    public final Uri             uri;
    public volatile Map<String, String> cachedMap;
    public final List<ConfigurationListener> observers = new ArrayList<>();

    public ConfigurationContentLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        // The observer is registered here, so a SecurityException from registration makes the
        // constructor throw.
        this.resolver.registerContentObserver(uri, false, new ConfigurationObserver(this, null));
    }

    // Returns null when the provider cannot be observed for security reasons.
    public static ConfigurationContentLoader getInstance(ContentResolver resolver, Uri uri) {
        ConfigurationContentLoader loader;
        synchronized (ConfigurationContentLoader.class) {
            loader = CACHE.get(uri);
            if (loader == null) {
                try {
                    ConfigurationContentLoader newLoader = new ConfigurationContentLoader(resolver, uri);
                    try {
                        CACHE.put(uri, newLoader);
                        loader = newLoader;
                    } catch (SecurityException e) {
                        loader = newLoader;
                    }
                } catch (SecurityException e) {
                }
            }
        }
        return loader;
    }

    /**
     * The map and the global flag cache are cleared under cacheLock. Listeners are then notified
     * under the instance lock, which guards observers.
     */
    public final void invalidate() {
        synchronized (this.cacheLock) {
            this.cachedMap = null;
            FlagCache.invalidateAll();
        }
        synchronized (this) {
            for (ConfigurationListener listener : this.observers) {
                listener.onConfigurationChanged();
            }
        }
    }

    public final Map<String, String> loadMap() {
        try {
            return LoaderRunner.run(() -> {
                Cursor cursor = resolver.query(uri, PROJECTION, null, null, null);
                if (cursor == null) {
                    // A null cursor or an empty result yields an immutable empty map.
                    return Collections.emptyMap();
                }
                Map<String, String> map;
                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    // Up to 256 entries use a ArrayMap. Larger results use a HashMap with load
                    // factor 1.0 sized to the row count, so it never rehashes while filling.
                    if (count <= 256) {
                        map = new ArrayMap<>(count);
                    } else {
                        map = new HashMap<>(count, 1.0F);
                    }
                    while (cursor.moveToNext()) {
                        map.put(cursor.getString(0), cursor.getString(1));
                    }
                } finally {
                    cursor.close();
                }
                return map;
            });
        } catch (SecurityException | SQLiteException e) {
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
            // A null result is stored as the cached map, which leaves the cache empty, so the next
            // getMap call tries the provider again.
            return null;
        }
    }

    /**
     * Double-checked locking on the volatile cachedMap, so the provider is only queried while no
     * map is cached.
     */
    public final Map<String, String> getMap() {
        Map<String, String> map = this.cachedMap;
        if (map == null) {
            synchronized (this.cacheLock) {
                map = this.cachedMap;
                if (map == null) {
                    map = loadMap();
                    this.cachedMap = map;
                }
            }
        }
        // A failed load is reported to callers as an empty map, never as null.
        return map != null ? map : Collections.emptyMap();
    }

    @Override
    public final Object getValue(String key) {
        return getMap().get(key);
    }
}

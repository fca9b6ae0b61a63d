package com.solrerio;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide store keyed by string, holding cache entries and callbacks in two separate maps.
 * All map access is synchronized on this instance.
 */
public class CacheManager {

    public static CacheManager instance;
    public Map<String, CacheEntry> cache;
    public Map<String, CacheTask.Callback> callbacks;

    public CacheManager(Context context) {
        cache = new HashMap<>();
        callbacks = new HashMap<>();
    }

    /**
     * Lazy singleton. Only the first caller's context is passed to the constructor, and later
     * contexts are ignored.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * Null or empty keys are never stored, so they always read as null.
     */
    public synchronized CacheEntry getCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.cache.get(key);
    }

    /**
     * A null entry or empty key is silently dropped instead of being stored.
     */
    public synchronized void putCache(String key, CacheEntry entry) {
        if (!TextUtils.isEmpty(key) && entry != null) {
            this.cache.put(key, entry);
        }
    }

    public synchronized void removeCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            this.cache.remove(key);
        }
    }

    public synchronized CacheTask.Callback getCallback(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.callbacks.get(key);
    }

    public synchronized void putCallback(String key, CacheTask.Callback callback) {
        if (!TextUtils.isEmpty(key) && callback != null) {
            this.callbacks.put(key, callback);
        }
    }

    public synchronized void removeCallback(String key) {
        if (!TextUtils.isEmpty(key)) {
            this.callbacks.remove(key);
        }
    }

    /**
     * Not synchronized, because it reads only the clock and no shared state.
     */
    public String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}

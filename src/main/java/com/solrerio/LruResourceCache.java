package com.solrerio;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;

/**
 * An LRU memory cache for {@link DataFetcher2}s that notifies a listener when an entry is evicted.
 */
public class LruResourceCache extends LruCache<CacheKey, DataFetcher2<?>> implements BitmapPool {

    /**
     * Optional; when it is null, evictions go unreported.
     */
    public BitmapPool.Listener listener;

    public LruResourceCache(int size) {
        super(size);
    }

    @Override
    public void onItemEvicted(CacheKey key, DataFetcher2<?> item) {
        BitmapPool.Listener listener = this.listener;
        if (listener != null) {
            listener.onResourceRemoved(item);
        }
    }

    @Override
    public DataFetcher2 get(CacheKey key) {
        // A hit removes the entry, so a second get with the same key misses until the entry is put
        // again.
        return super.remove(key);
    }

    @Override
    public void setListener(BitmapPool.Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getSize(DataFetcher2<?> item) {
        // Entries are weighed by item.getSize(), in the same unit as the size passed to the
        // constructor.
        return item.getSize();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // Clears everything at moderate pressure or above, halves the cache when in the background.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            evictAll();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // For example, a cache holding 8 MB is trimmed to 4 MB.
            trimToSize(getSize() / 2);
        }
    }
}

package com.solrerio;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

/**
 * An LRU memory cache for {@link Resource}s that notifies a listener when an entry is evicted.
 */
public class LruResourceCache extends LruCache<Key, Resource<?>> implements MemoryCache {

    /**
     * Optional; when it is null, evictions go unreported.
     */
    public MemoryCache.ResourceRemovedListener listener;

    public LruResourceCache(int size) {
        super(size);
    }

    @Override
    public void onItemEvicted(Key key, Resource<?> item) {
        MemoryCache.ResourceRemovedListener listener = this.listener;
        if (listener != null) {
            listener.onResourceRemoved(item);
        }
    }

    @Override
    public Resource get(Key key) {
        // A hit removes the entry, so a second get with the same key misses until the entry is put
        // again.
        return super.remove(key);
    }

    @Override
    public void setResourceRemovedListener(MemoryCache.ResourceRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getSize(Resource<?> item) {
        // Entries are weighed by item.getSize(), in the same unit as the size passed to the
        // constructor.
        return item.getSize();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void trimMemory(int level) {
        // Clears everything at moderate pressure or above, halves the cache when in the background.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // For example, a cache holding 8 MB is trimmed to 4 MB.
            trimToSize(getCurrentSize() / 2);
        }
    }
}

package com.solrerio;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    /**
     * Access order is on, so iteration starts at the least recently used entry and trimming
     * removes that entry first.
     */
    public final LinkedHashMap<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);
    public int maxSize;
    public int size;

    public LruCache(int size) {
        this.size = 0;
        this.maxSize = size;
    }

    /**
     * A get counts as a use and moves the entry to the most recent end.
     */
    public Y get(T key) {
        return map.get(key);
    }

    public Y put(T key, Y value) {
        int itemSize = getItemSize(value);
        Y y = null;
        // An item as large as the whole cache is never stored. It is reported as evicted, and any
        // old value under the key stays.
        if (itemSize >= this.maxSize) {
            onItemEvicted(key, value);
            return null;
        }
        y = map.put(key, value);
        if (value != null) {
            this.size += getItemSize(value);
        }
        // Replacing a key adds the new size and subtracts the old. For example, two size-1 items
        // leave the total unchanged.
        if (y != null) {
            this.size -= getItemSize(y);
        }
        trimToMaxSize();
        return y;
    }

    public int getSize() {
        return this.size;
    }

    public void evictAll() {
        trimToSize(0);
    }

    public Y remove(T key) {
        Y value = map.remove(key);
        if (value != null) {
            this.size -= getItemSize(value);
        }
        return value;
    }

    public void trimToSize(int size) {
        while (this.size > size) {
            Map.Entry<T, Y> last = map.entrySet().iterator().next();
            Y value = last.getValue();
            this.size -= getItemSize(value);
            T key = last.getKey();
            map.remove(key);
            onItemEvicted(key, value);
        }
    }

    public final void trimToMaxSize() {
        trimToSize(this.maxSize);
    }

    public void onItemEvicted(T t, Y y) {
    }

    /**
     * The default size of 1 makes maxSize an entry count. An override must return the same size
     * for an item every time.
     */
    public int getItemSize(Y y) {
        return 1;
    }
}

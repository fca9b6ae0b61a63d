package com.solrerio;

import java.util.Arrays;

/**
 * Keys and values are compared with ==, so equal but distinct objects count as different entries.
 */
public final class ArrayMultiMap<K, V> {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    // Keys and values stored side by side: key at an even index, its value right after it.
    public Object[] entries = EMPTY_ARRAY;

    // Returns true if the key was not present before this call.
    public synchronized boolean add(K key, V value) {
        int slot;
        boolean pairFound;
        boolean isNewKey;
        boolean keyFound;
        isNewKey = false;
        slot = -1;
        keyFound = false;
        pairFound = false;
        int index = 0;
        while (true) {
            // Scans the whole array; a cleared pair leaves both cells null and the slot can be
            // reused.
            if (index >= this.entries.length) {
                break;
            }
            Object[] entries = this.entries;
            // The last free pair seen is kept as the target unless an identical pair is found.
            if (entries[index] == null) {
                slot = index;
            }
            if (entries[index] == key) {
                keyFound = true;
                // An identical key and value pair is not stored twice.
                if (entries[index + 1] == value) {
                    pairFound = true;
                    slot = index;
                    break;
                }
            }
            index += 2;
        }
        if (slot == -1) {
            int length = this.entries.length;
            // Grows by doubling, from 0 to 2, then 4, then 8 cells; the first new pair goes at the
            // old length.
            this.entries = Arrays.copyOf(this.entries, length >= 2 ? length * 2 : 2);
            slot = length;
        }
        if (!pairFound) {
            Object[] entries = this.entries;
            entries[slot] = key;
            entries[slot + 1] = value;
        }
        if (!keyFound) {
            isNewKey = true;
        }
        return isNewKey;
    }

    public synchronized void removePair(K key, V value) {
        int index = 0;
        while (index < this.entries.length) {
            Object[] entries = this.entries;
            if (entries[index] == key) {
                int valueIndex = index + 1;
                if (entries[valueIndex] == value) {
                    entries[index] = null;
                    entries[valueIndex] = null;
                }
            }
            index += 2;
        }
    }

    /**
     * Clears every pair with this key and reports whether any existed.
     */
    public synchronized boolean removeKey(K key) {
        boolean removed;
        removed = false;
        int index = 0;
        while (index < this.entries.length) {
            Object[] entries = this.entries;
            if (entries[index] == key) {
                entries[index] = null;
                entries[index + 1] = null;
                removed = true;
            }
            index += 2;
        }
        return removed;
    }
}

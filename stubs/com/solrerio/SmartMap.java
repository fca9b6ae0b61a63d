// Stand-in for the protocol buffer small sorted map of the app's protobuf-lite copy (not
// served): the first entries in a sorted array, the rest in a sorted overflow map; it can be
// frozen, after which changes throw.
package com.solrerio;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A sorted map keeping up to arraySize entries in an array.
 */
public class SmartMap<K extends Comparable, V> extends AbstractMap<K, V> {
    public final int arraySize;
    public final List<FieldEntry> entryList = new ArrayList<>();
    public final TreeMap<K, V> overflow = new TreeMap<>();
    public boolean immutable;

    public SmartMap(int arraySize, Object unused) {
        this.arraySize = arraySize;
    }

    public static void checkMutable(SmartMap<?, ?> map) {
        if (map.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public void makeImmutable() {
        this.immutable = true;
    }

    public final boolean isImmutable() {
        return this.immutable;
    }

    public final int getArrayEntryCount() {
        return this.entryList.size();
    }

    @SuppressWarnings("unchecked")
    public final Map.Entry<K, V> getArrayEntryAt(int index) {
        return this.entryList.get(index);
    }

    public final Iterable<Map.Entry<K, V>> getExtraEntries() {
        return this.immutable ? Collections.unmodifiableSet(this.overflow.entrySet()) : this.overflow.entrySet();
    }

    /**
     * The array index of the key, or -(insertion point) - 1.
     */
    @SuppressWarnings("unchecked")
    public final int binarySearch(K key) {
        int low = 0;
        int high = this.entryList.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int comparison = key.compareTo((K) this.entryList.get(mid).getKey());
            if (comparison < 0) {
                high = mid - 1;
            } else if (comparison > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    @Override
    public int size() {
        return this.entryList.size() + this.overflow.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        int index = binarySearch((K) key);
        return index >= 0 ? (V) this.entryList.get(index).getValue() : this.overflow.get(key);
    }

    /**
     * A key past the last array entry with the array full goes to the overflow; an array entry
     * pushed out by an insert moves there too.
     */
    @Override
    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        checkMutable(this);
        int index = binarySearch(key);
        if (index >= 0) {
            return (V) this.entryList.get(index).setValue(value);
        }
        int insertAt = -(index + 1);
        if (insertAt >= this.arraySize) {
            return this.overflow.put(key, value);
        }
        if (this.entryList.size() == this.arraySize) {
            FieldEntry last = this.entryList.remove(this.arraySize - 1);
            this.overflow.put((K) last.getKey(), (V) last.getValue());
        }
        this.entryList.add(insertAt, new FieldEntry(this, key, value));
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V remove(Object key) {
        checkMutable(this);
        int index = binarySearch((K) key);
        if (index < 0) {
            return this.overflow.remove(key);
        }
        V value = (V) this.entryList.remove(index).getValue();
        if (!this.overflow.isEmpty()) {
            Map.Entry<K, V> first = this.overflow.pollFirstEntry();
            this.entryList.add(new FieldEntry(this, first.getKey(), first.getValue()));
        }
        return value;
    }

    @Override
    public void clear() {
        checkMutable(this);
        this.entryList.clear();
        this.overflow.clear();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public int size() {
                return SmartMap.this.size();
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                // Iterates over a read-only copy taken at this moment, so remove on the iterator
                // throws UnsupportedOperationException and later changes to the map are not seen;
                // the protobuf small sorted map's entry-set iterator walks the live map and can
                // remove through it.
                List<Map.Entry<K, V>> all = new ArrayList<>();
                for (int i = 0; i < getArrayEntryCount(); i++) {
                    all.add(getArrayEntryAt(i));
                }
                for (Map.Entry<K, V> entry : getExtraEntries()) {
                    all.add(entry);
                }
                return Collections.unmodifiableList(all).iterator();
            }
        };
    }
}

package com.solrerio;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A map from one key to many values.
 */
public interface MultiValueMap<K, V> {
    Map<K, Collection<V>> asMap();

    void clear();

    boolean containsEntry(Object key, Object value);

    boolean containsKey(Object key);

    Collection<Map.Entry<K, V>> entries();

    Collection<V> get(K key);

    boolean isEmpty();

    Set<K> keySet();

    /**
     * Adds a single key-value pair; the boolean reports whether the map changed.
     */
    boolean put(K key, V value);

    boolean putAll(K key, Iterable<? extends V> values);

    boolean remove(Object key, Object value);

    int size();
}

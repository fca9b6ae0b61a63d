package com.solrerio;

/**
 * Marker interface; adds nothing to MultiValueMap.
 */
public interface KeyValueMap<K, V> extends MultiValueMap<K, V> {
}

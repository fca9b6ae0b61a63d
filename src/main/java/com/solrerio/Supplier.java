package com.solrerio;

/**
 * Single-method source of a value of type V.
 */
public interface Supplier<V> {

    V get();
}

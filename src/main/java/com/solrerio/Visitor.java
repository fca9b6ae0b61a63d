package com.solrerio;

/**
 * Marker interface with no methods.
 */
public interface Visitor<T> {
}

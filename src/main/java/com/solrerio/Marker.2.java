package com.solrerio;

/**
 * Marker interface; implementing it adds no methods.
 */
public interface Marker {
}

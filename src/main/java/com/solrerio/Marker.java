package com.solrerio;

/**
 * Has no members; only marks types.
 */
public interface Marker {
}

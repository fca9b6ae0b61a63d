package com.solrerio;

/**
 * Deprecated and empty; it declares no members to implement.
 */
@Deprecated
public interface LegacyMarker {
}

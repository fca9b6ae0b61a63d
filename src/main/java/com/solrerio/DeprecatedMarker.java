package com.solrerio;

/**
 * Empty interface carrying only the deprecation annotation.
 */
@Deprecated
public interface DeprecatedMarker {
}

package com.solrerio;

/**
 * Deprecated empty interface that declares no members.
 */
@Deprecated
public interface LegacyMarker2 {
}

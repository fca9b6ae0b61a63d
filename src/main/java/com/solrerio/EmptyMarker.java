package com.solrerio;

/**
 * Holds no state or behavior.
 */
public final class EmptyMarker {
}

package com.solrerio;

/**
 * Empty marker interface.
 *
 */
public interface EmptyMarker2 {
}

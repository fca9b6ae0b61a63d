package com.solrerio;

/**
 * marker interface with no members; it adds no behaviour
 */
public interface DataMarker {
}

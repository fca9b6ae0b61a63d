package com.solrerio;

/**
 * Empty type: implementing it adds no methods, only a tag.
 */
public interface Marker {
}

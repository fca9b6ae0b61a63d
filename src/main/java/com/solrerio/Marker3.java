package com.solrerio;

/**
 * Interface with no members, used only as a type marker.
 */
public interface Marker3 {
}

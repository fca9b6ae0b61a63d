package com.solrerio;

/**
 * Interface with no members; it adds only a type that classes can implement.
 */
public interface Marker4 {}

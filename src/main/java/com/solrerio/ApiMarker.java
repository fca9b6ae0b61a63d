package com.solrerio;

/**
 * Marker interface.
 */
public interface ApiMarker {}

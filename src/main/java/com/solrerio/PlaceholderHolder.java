package com.solrerio;

/**
 * Holds nothing.
 */
public final class PlaceholderHolder {}

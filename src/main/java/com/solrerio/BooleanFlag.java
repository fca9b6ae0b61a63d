package com.solrerio;

/**
 * Mutable flag holder; active starts as false.
 */
public final class BooleanFlag {
    public boolean active;
}

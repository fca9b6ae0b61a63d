package com.solrerio;

/**
 * Source of the current time, so callers can be given a fixed clock.
 */
public interface Clock {
    long now();
}

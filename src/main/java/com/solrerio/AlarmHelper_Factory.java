/*
 * Holds no state: each get() returns a new AlarmHelper, so every caller owns its own start and
 * release pairing.
 */
package com.solrerio;

/**
 * Builds a new AlarmHelper on each get().
 */
public final class AlarmHelper_Factory implements Factory<AlarmHelper> {

    public AlarmHelper_Factory() {
    }

    @Override
    public AlarmHelper get() {
        return new AlarmHelper();
    }

    public static Factory<AlarmHelper> create() {
        return new AlarmHelper_Factory();
    }
}

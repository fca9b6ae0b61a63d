/*
 * Maps how often a tracked goal is due to a stored integer and back, with UNKNOWN for values it
 * does not know.
 */
package com.solrerio.wearables.fsl.goaltracking;

/**
 * How often a tracked goal is to be met.
 */
public enum Frequency {
    UNKNOWN(-1),
    DAILY(0),
    WEEKLY(1);

    /**
     * The integer form stored for the frequency; UNKNOWN uses -1.
     */
    private final int value;

    Frequency(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with the given value, or UNKNOWN.
     */
    public static Frequency fromInt(int value) {
        // A linear scan of the three constants: fromInt(1) gives WEEKLY, fromInt(5) gives UNKNOWN.
        for (Frequency item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}

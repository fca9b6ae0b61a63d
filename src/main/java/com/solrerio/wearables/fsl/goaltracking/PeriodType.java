/*
 * Maps each unit to a fixed int that does not depend on declaration order; UNKNOWN has ordinal 0
 * but value -1.
 */
package com.solrerio.wearables.fsl.goaltracking;

/**
 * The unit of a tracked goal's period.
 */
public enum PeriodType {
    UNKNOWN(-1),
    DAY(0),
    WEEK(1),
    MONTH(2);

    private final int value;

    PeriodType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The constant with the given value, or UNKNOWN.
     */
    public static PeriodType fromInt(int value) {
        // A linear scan: fromInt(1) gives WEEK, while fromInt(7) and fromInt(-1) both give
        // UNKNOWN.
        for (PeriodType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}

/*
 * Kinds of occasion a countdown can have, each carrying a lowercase text value.
 */
package com.solrerio.wearables.fsl.countdown;

/**
 * The occasion a countdown counts down to.
 */
public enum CountDownType {
    CUSTOM("custom"),
    BIRTHDAY("birthday"),
    WEDDING("wedding"),
    VACATION("vacation"),
    FESTIVAL("festival");

    /**
     * A lowercase text form of the constant, separate from its enum name.
     */
    private final String value;

    CountDownType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

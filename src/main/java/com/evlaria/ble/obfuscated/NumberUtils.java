/*
 * Narrows a long to an int by saturating at the int bounds.
 */
package com.evlaria.ble.obfuscated;

/**
 * Number narrowing for request payloads.
 */
public class NumberUtils {
    /**
     * Clamps to the int range instead of wrapping.
     */
    public static int toInt(long value) {
        // For example, 3,000,000,000 gives 2,147,483,647 rather than a wrapped negative value.
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}

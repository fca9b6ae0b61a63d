// Stand-in for Play Services fitness' value range (fitness not served).
package com.solrerio;

/**
 * A closed range of values.
 */
public final class ValueRange {
    public final double min;
    public final double max;

    public ValueRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public boolean contains(double value) {
        return value >= this.min && value <= this.max;
    }
}

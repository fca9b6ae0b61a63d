package com.solrerio;

/**
 * An immutable range of doubles. Nothing checks that min is not greater than max.
 */
public final class DoubleRange {
    public final double min;
    public final double max;

    public DoubleRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public final boolean contains(double value) {
        // Both ends are inclusive. NaN is never contained, and a range with min greater than max
        // contains nothing.
        return value >= this.min && value <= this.max;
    }
}

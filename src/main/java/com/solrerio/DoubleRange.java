package com.solrerio;

/**
 * An immutable range of doubles. Nothing checks that min is not greater than max.
 */
public final class DoubleRange {
    public final double min;
    public final double max;

    public DoubleRange(double d, double d2) {
        this.min = d;
        this.max = d2;
    }

    public final boolean contains(double d) {
        // Both ends are inclusive. NaN is never contained, and a range with min greater than max
        // contains nothing.
        return d >= this.min && d <= this.max;
    }
}

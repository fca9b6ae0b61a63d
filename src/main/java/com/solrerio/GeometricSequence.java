package com.solrerio;

public class GeometricSequence implements TimestampLookup {

    public final long base;
    public final int multiplier;

    public GeometricSequence(long base, int multiplier) {
        this.base = base;
        this.multiplier = multiplier;
    }

    @Override
    public long getTimestampAt(int index) {
        // With base 100 and multiplier 2, index 3 gives 800. The double result is truncated to a
        // long.
        return (long) (base * Math.pow(multiplier, index));
    }
}

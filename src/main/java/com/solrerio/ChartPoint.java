/*
 * Holds one x, y pair as longs; the fields are public and mutable despite the getters.
 */
package com.solrerio;

/**
 * A point of the cubic line chart: x is a time in milliseconds, y the value there.
 */
public class ChartPoint {
    public long x;
    public long y;

    public ChartPoint(long x, long y) {
        this.x = x;
        this.y = y;
    }

    public long getX() {
        return this.x;
    }

    public long getY() {
        return this.y;
    }
}

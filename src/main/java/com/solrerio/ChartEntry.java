package com.solrerio;

import android.graphics.Rect;
import android.graphics.RectF;

public class ChartEntry extends ChartLabel implements Comparable {
    public RectF bounds;
    public float value;
    public int color;

    /**
     * The label is the value's text, e.g. 2.5f gives "2.5". The default color -65536 is opaque
     * red, 0xFFFF0000.
     */
    public ChartEntry(float value) {
        super("" + value);
        new Rect();
        this.value = value;
        this.color = -65536;
    }

    /**
     * This constructor leaves the label empty and uses the given color.
     */
    public ChartEntry(float value, int color) {
        super("");
        new Rect();
        this.value = value;
        this.color = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Orders entries by value in ascending order. The argument must be a ChartEntry, or the cast
     * throws.
     */
    @Override
    public int compareTo(Object object) {
        ChartEntry entry = (ChartEntry) object;
        if (this.value > entry.getValue()) {
            return 1;
        }
        return this.value == entry.getValue() ? 0 : -1;
    }

    public RectF getBounds() {
        return this.bounds;
    }

    public int getColor() {
        return this.color;
    }

    public float getValue() {
        return this.value;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }
}

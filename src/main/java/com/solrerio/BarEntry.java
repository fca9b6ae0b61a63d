package com.solrerio;

import android.graphics.RectF;

/**
 * One bar of a bar chart: its value and colour, and the area the chart gave it. It carries no
 * legend text.
 */
public class BarEntry extends ChartLabel {
    public final float value;
    public final int color;
    public RectF bounds = new RectF();

    public BarEntry(float value, int color) {
        super("");
        this.value = value;
        this.color = color;
    }

    @Override
    public RectF getBounds() {
        return this.bounds;
    }
}

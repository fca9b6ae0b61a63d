/*
 * Each bar starts with its own empty RectF as bounds, so placing code can fill the bounds without
 * a null check.
 */
package com.solrerio;

import android.graphics.RectF;

/**
 * One bar of a bar chart: a chart entry with its value and colour and no legend text, whose area
 * is empty until the chart places it.
 */
public class BarEntry extends ChartEntry {

    public BarEntry(float value, int color) {
        super(value, color);
        this.bounds = new RectF();
    }
}

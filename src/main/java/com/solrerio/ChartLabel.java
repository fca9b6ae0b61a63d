/*
 * Abstract holder of a label's text and layout results. Subclasses supply the chart area through
 * getBounds, and positioned also makes layoutLabels skip the label on later passes, so it must be
 * reset before the label can be laid out again.
 */
package com.solrerio;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A chart item with a text label: ChartUtils.layoutLabels places the text over the item's bounds
 * and marks whether it fits.
 */
public abstract class ChartLabel {
    public String text;
    /**
     * Starts as an empty rect; layoutLabels replaces it with a newly measured one.
     */
    public Rect textBounds = new Rect();
    /**
     * Left x of the text in pixels, cut to an int when it is set.
     */
    public int textX;
    public boolean positioned;

    public ChartLabel(String text) {
        this.text = text;
    }

    /**
     * The area of the item on the chart that the label belongs to.
     */
    public abstract RectF getBounds();

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Rect getTextBounds() {
        return this.textBounds;
    }

    public void setTextBounds(Rect textBounds) {
        this.textBounds = textBounds;
    }

    public int getTextX() {
        return this.textX;
    }

    public void setTextX(int textX) {
        this.textX = textX;
    }

    public boolean isPositioned() {
        return this.positioned;
    }

    public void setPositioned(boolean positioned) {
        this.positioned = positioned;
    }
}

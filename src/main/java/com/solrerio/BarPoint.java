package com.solrerio;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Chart bar value. The constructors and setValue pass it through MathUtils.round(f, 1), so
 * compareTo compares those rounded values.
 */
public class BarPoint extends ChartLabel implements Comparable {
    public RectF bounds;
    public float value;
    public int scale;

    public BarPoint(float rawValue, int initialScale) {
        // The label handed to super is built from the unrounded rawValue.
        super(String.valueOf(rawValue));
        new Rect();
        this.value = MathUtils.round(rawValue, 1);
        this.scale = initialScale;
    }

    /**
     * Scale defaults to 0.
     */
    public BarPoint(float rawValue) {
        super(String.valueOf(rawValue));
        new Rect();
        this.value = MathUtils.round(rawValue, 1);
        this.scale = 0;
    }

    public void setClipRect(Rect rect) {
    }

    public void setEnabledFlag(boolean enabled) {
    }

    public void setValue(float newValue) {
        this.value = MathUtils.round(newValue, 1);
    }

    public void setScale(int newScale) {
        this.scale = newScale;
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException for other types. A NaN value is neither greater nor equal, so
        // it returns -1 both ways and breaks sort order.
        BarPoint barPoint = (BarPoint) other;
        if (this.value > barPoint.getValue()) {
            return 1;
        }
        return this.value == barPoint.getValue() ? 0 : -1;
    }

    public RectF getBounds() {
        return this.bounds;
    }

    public int getScale() {
        return this.scale;
    }

    public float getValue() {
        return this.value;
    }

    public void setBounds(RectF rectF) {
        this.bounds = rectF;
    }
}

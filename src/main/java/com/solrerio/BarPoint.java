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

    public BarPoint(float f, int i) {
        // The label handed to super is built from the unrounded f.
        super(String.valueOf(f));
        new Rect();
        this.value = MathUtils.round(f, 1);
        this.scale = i;
    }

    /**
     * Scale defaults to 0.
     */
    public BarPoint(float f) {
        super(String.valueOf(f));
        new Rect();
        this.value = MathUtils.round(f, 1);
        this.scale = 0;
    }

    public void setClipRect(Rect rect) {
    }

    public void setEnabledFlag(boolean z) {
    }

    public void setValue(float f) {
        this.value = MathUtils.round(f, 1);
    }

    public void setScale(int i) {
        this.scale = i;
    }

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException for other types. A NaN value is neither greater nor equal, so
        // it returns -1 both ways and breaks sort order.
        BarPoint barPoint = (BarPoint) obj;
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

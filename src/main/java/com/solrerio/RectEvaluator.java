package com.solrerio;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {
    public Rect reusableRect;

    public RectEvaluator() {
    }

    @Override
    public Rect evaluate(float f, Rect rect, Rect rect2) {
        int i = rect.left;
        int i2 = (int) (((float) (rect2.left - i)) * f);
        int i3 = rect.top;
        int i4 = (int) (((float) (rect2.top - i3)) * f);
        int i5 = rect.right;
        int i6 = (int) (((float) (rect2.right - i5)) * f);
        int i7 = rect.bottom;
        int i8 = (int) (f * ((float) (rect2.bottom - i7)));
        Rect rect3 = this.reusableRect;
        if (rect3 == null) {
            return new Rect(i + i2, i3 + i4, i5 + i6, i7 + i8);
        }
        rect3.set(i + i2, i3 + i4, i5 + i6, i7 + i8);
        return this.reusableRect;
    }

    public RectEvaluator(Rect rect) {
        this.reusableRect = rect;
    }
}

package com.solrerio;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public class RectEvaluator implements TypeEvaluator<Rect> {
    public Rect reusableRect;

    public RectEvaluator() {
    }

    @Override
    public Rect evaluate(float fraction, Rect startValue, Rect endValue) {
        int startLeft = startValue.left;
        int deltaLeft = (int) (((float) (endValue.left - startLeft)) * fraction);
        int startTop = startValue.top;
        int deltaTop = (int) (((float) (endValue.top - startTop)) * fraction);
        int startRight = startValue.right;
        int deltaRight = (int) (((float) (endValue.right - startRight)) * fraction);
        int startBottom = startValue.bottom;
        int deltaBottom = (int) (fraction * ((float) (endValue.bottom - startBottom)));
        Rect target = this.reusableRect;
        if (target == null) {
            return new Rect(startLeft + deltaLeft, startTop + deltaTop, startRight + deltaRight, startBottom + deltaBottom);
        }
        target.set(startLeft + deltaLeft, startTop + deltaTop, startRight + deltaRight, startBottom + deltaBottom);
        return this.reusableRect;
    }

    public RectEvaluator(Rect reusable) {
        this.reusableRect = reusable;
    }
}

package com.solrerio;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class BaselineShiftSpan extends MetricAffectingSpan {
    public double shiftRatio = 0.5d;

    public BaselineShiftSpan(double shiftRatio) {
        this.shiftRatio = shiftRatio;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Ascent is negative, so a positive ratio raises the text. Ascent -20 with ratio 0.5
        // shifts it up by 10 pixels.
        textPaint.baselineShift += (int) (textPaint.ascent() * this.shiftRatio);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        // Measure applies the same shift as draw, so layout space matches what is drawn.
        textPaint.baselineShift += (int) (textPaint.ascent() * this.shiftRatio);
    }
}

package com.solrerio;

import com.evlaria.chart.lib.ProgressRectangle;

/**
 * Moves one or more rectangle values from their current values to targets over duration, driven by
 * the rectangle's draw callbacks.
 */
public class RectangleProgressAnimator extends CountUpCounter {
    public float[] currentValues;
    public ProgressRectangle rectangle;
    public float[] startValues;
    public float[] targetValues;

    public RectangleProgressAnimator(ProgressRectangle progressRectangle, float target) {
        this.rectangle = progressRectangle;
        this.targetValues = new float[]{target};
        this.startValues = new float[]{progressRectangle.getCurrentValue()};
        this.currentValues = new float[]{progressRectangle.getCurrentValue()};
    }

    public RectangleProgressAnimator(ProgressRectangle progressRectangle, float[] targets) {
        this.rectangle = progressRectangle;
        // The targets array is stored without copying. The loop runs over its length, so the
        // rectangle's value array must be at least that long.
        this.targetValues = targets;
        // Start and current values are separate copies, so per-frame writes never change the start
        // values used for interpolation.
        this.startValues = copyValues(progressRectangle.getCurrentValueArray());
        this.currentValues = copyValues(progressRectangle.getCurrentValueArray());
    }

    public final float[] copyValues(float[] values) {
        float[] copy = new float[values.length];
        System.arraycopy(values, 0, copy, 0, values.length);
        return copy;
    }

    @Override
    public void applyCurrentValues() {
        this.rectangle.setCurrentValueArray(this.currentValues);
    }

    @Override
    public void start() {
        this.startTime = System.currentTimeMillis();
        this.rectangle.setOnDrawListener(new OnDrawListener() {
            @Override
            public void onDraw() {
                long currentTimeMillis = System.currentTimeMillis();
                for (int i = 0; i < RectangleProgressAnimator.this.targetValues.length; i++) {
                    // Once elapsed time passes duration the value snaps to its target, and the
                    // draw listener is detached so no further frames are computed.
                    if (currentTimeMillis - RectangleProgressAnimator.this.startTime > RectangleProgressAnimator.this.duration) {
                        RectangleProgressAnimator.this.currentValues[i] = RectangleProgressAnimator.this.targetValues[i];
                        if (i == RectangleProgressAnimator.this.targetValues.length - 1) {
                            RectangleProgressAnimator.this.rectangle.setOnDrawListener(null);
                            CountUpCounter.ProgressAnimationListener progressAnimationListener = RectangleProgressAnimator.this.listener;
                            if (progressAnimationListener != null) {
                                progressAnimationListener.onAnimationFinished();
                            }
                        }
                    } else {
                        // Linear interpolation between the start and target values
                        RectangleProgressAnimator.this.currentValues[i] = (float) (currentTimeMillis - RectangleProgressAnimator.this.startTime) / RectangleProgressAnimator.this.duration
                                * (RectangleProgressAnimator.this.targetValues[i] - RectangleProgressAnimator.this.startValues[i]) + RectangleProgressAnimator.this.startValues[i];
                    }
                }
                RectangleProgressAnimator.this.applyCurrentValues();
            }
        });
        // Invalidating forces the first draw, which runs the listener above.
        this.rectangle.invalidate();
        if (this.listener != null) {
            this.listener.onAnimationStarted();
        }
    }
}

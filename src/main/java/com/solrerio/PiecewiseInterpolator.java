package com.solrerio;

import android.view.animation.Interpolator;

/**
 * Maps input in [0,1] linearly between evenly spaced samples; values needs at least two entries,
 * or step becomes a division by zero.
 */
public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Clamped so position + 1 stays in range; with 5 values and input 0.6, position = 2 and
        // weight = 0.4.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}

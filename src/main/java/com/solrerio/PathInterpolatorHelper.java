package com.solrerio;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

public class PathInterpolatorHelper implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;

    /**
     * Samples the path every 0.002 units of length, about length/0.002 + 1 points, so a
     * unit-length path gives roughly 500.
     */
    public PathInterpolatorHelper(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float length = pathMeasure.getLength();
        int length2 = ((int) (length / 0.002f)) + 1;
        this.xValues = new float[length2];
        this.yValues = new float[length2];
        float[] fArr = new float[2];
        for (int i = 0; i < length2; i++) {
            pathMeasure.getPosTan((((float) i) * length) / ((float) (length2 - 1)), fArr, null);
            this.xValues[i] = fArr[0];
            this.yValues[i] = fArr[1];
        }
    }

    /**
     * Assumes the path runs from x=0 to x=1 with x never decreasing. The binary search keeps
     * xValues[i] <= f < xValues[length].
     */
    @Override
    public float getInterpolation(float f) {
        if (f <= 0.0f) {
            return 0.0f;
        }
        if (f >= 1.0f) {
            return 1.0f;
        }
        float[] fArr;
        int length = this.xValues.length - 1;
        int i = 0;
        while (length - i > 1) {
            int i2 = (i + length) / 2;
            if (f < this.xValues[i2]) {
                length = i2;
            } else {
                i = i2;
            }
        }
        float f2 = this.xValues[length] - this.xValues[i];
        // A zero-width segment returns the lower y instead of dividing by zero.
        if (f2 == 0.0f) {
            return this.yValues[i];
        }
        f = (f - this.xValues[i]) / f2;
        fArr = this.yValues;
        return fArr[i] + (f * (fArr[length] - fArr[i]));
    }
}

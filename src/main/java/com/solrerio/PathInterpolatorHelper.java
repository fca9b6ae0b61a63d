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
        int count = ((int) (length / 0.002f)) + 1;
        this.xValues = new float[count];
        this.yValues = new float[count];
        float[] point = new float[2];
        for (int i = 0; i < count; i++) {
            pathMeasure.getPosTan((((float) i) * length) / ((float) (count - 1)), point, null);
            this.xValues[i] = point[0];
            this.yValues[i] = point[1];
        }
    }

    /**
     * Assumes the path runs from x=0 to x=1 with x never decreasing. The binary search keeps
     * xValues[low] <= input < xValues[high].
     */
    @Override
    public float getInterpolation(float input) {
        if (input <= 0.0f) {
            return 0.0f;
        }
        if (input >= 1.0f) {
            return 1.0f;
        }
        float[] yCoords;
        int high = this.xValues.length - 1;
        int low = 0;
        while (high - low > 1) {
            int mid = (low + high) / 2;
            if (input < this.xValues[mid]) {
                high = mid;
            } else {
                low = mid;
            }
        }
        float span = this.xValues[high] - this.xValues[low];
        // A zero-width segment returns the lower y instead of dividing by zero.
        if (span == 0.0f) {
            return this.yValues[low];
        }
        input = (input - this.xValues[low]) / span;
        yCoords = this.yValues;
        return yCoords[low] + (input * (yCoords[high] - yCoords[low]));
    }
}

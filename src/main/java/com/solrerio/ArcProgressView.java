package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;

public class ArcProgressView extends ProgressCircleView {
    public float outerPercent;
    public float innerPercent;

    public ArcProgressView(Context context, int trackColor, int accentColor, int progressColor, int endColor, int trackWidth, int progressWidth, boolean drawAccent, int segmentCount, int ringOffset, float outerPercent, float innerPercent) {
        super(context, trackColor, accentColor, progressColor, endColor, trackWidth, progressWidth, drawAccent, segmentCount, ringOffset);
        this.outerPercent = outerPercent;
        this.innerPercent = innerPercent;
        this.mode = 0;
    }

    // Converts the percentages into sizes relative to the given view size
    public final void applyPercentSizes(int size) {
        float percent = this.outerPercent;
        if (percent > 0.0f) {
            this.outerSize = (((float) size) * percent) / 100.0f;
        }
        percent = this.innerPercent;
        if (percent > 0.0f) {
            this.innerSize = (((float) size) * percent) / 100.0f;
        }
    }

    @Override
    public void drawProgress(Canvas canvas) {
        int min = Math.min(getWidth(), getHeight());
        applyPercentSizes(min);
        // This is the angle in degrees spanned by an arc of length outerSize on a circle of
        // diameter min - 2*inner + outer. For min 200, inner 20 and outer 20 it is about 12.7
        // degrees.
        this.capAngle = (360.0f * this.outerSize) / ((float) (((double) ((((float) min) - (this.innerSize * 2.0f)) + this.outerSize)) * 3.141592653589793d));
        super.drawProgress(canvas);
    }
}

package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;

public class RingProgressView extends ProgressCircleView {
    public RingProgressView(Context context, int trackColor, int accentColor, int progressColor, int trackWidth, int progressWidth, boolean drawAccent, int segmentCount, int ringOffset) {
        super(context, trackColor, accentColor, progressColor, progressColor, trackWidth, progressWidth, drawAccent, segmentCount, ringOffset);
    }

    /**
     * start and end are percentages from 0 to 100. Subtracting 90° puts 0% at twelve o'clock,
     * because Canvas angles run clockwise from three o'clock. Half the gap is trimmed from each
     * end. Example: with 4 segments of 25 and a gap of 4°, the segment 25→50 starts at 2° and
     * sweeps 86°.
     */
    @Override
    public void drawProgress(Canvas canvas, float start, float end) {
        this.trackPaint.setStrokeWidth(this.trackWidth);
        this.trackPaint.setColor(this.trackColor);
        float startDegrees = (start * 360.0f) / 100.0f;
        float gap = this.gapAngle;
        float startAngle = (startDegrees - 90.0f) + (gap / 2.0f);
        // The glow is drawn before the arc so the track segment paints over it.
        drawGlow(canvas, start, this.trackPaint.getColor());
        canvas.drawArc(this.progressRect, startAngle, ((((360.0f * end) / 100.0f) - 90.0f) - (gap / 2.0f)) - startAngle, false, this.trackPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(this.trackWidth);
        this.trackPaint.setColor(this.trackColor);
        float width = getWidth() / 2;
        float height = getHeight() / 2;
        float fullWidth = getWidth();
        float fullHeight = getHeight();
        float margin = MathUtils.dpToPx(12.0f);
        // The diameter comes from the width alone. Example: a 400px view with no padding, where
        // 12dp is 24px, gives (200 − 24) × 2 = 352.
        float diameter = (((width - getPaddingStart()) - getPaddingEnd()) - margin) * 2.0f;
        float radius = diameter / 2.0f;
        this.outerRect = new RectF(width - radius, height - radius, width + radius, radius + height);
        float trackWidth = this.trackWidth;
        float innerRadius = ((diameter - this.progressWidth) + trackWidth) / 2.0f;
        int offset = this.ringOffset;
        this.progressRect = new RectF(((width - innerRadius) + offset) + (trackWidth * 2.0f), ((height - innerRadius) + offset) + (trackWidth * 2.0f),
                ((width + innerRadius) - offset) - (trackWidth * 2.0f), ((height + innerRadius) - offset) - (trackWidth * 2.0f));
        float segmentSize = 100.0f / this.segmentCount;
        // Progress above 100 is clamped. Math.round rounds halves up. With 10 segments, 34 fills 3
        // segments and 35 fills 4.
        float filledSegments = Math.round(Math.min(this.progress, 100.0f) / segmentSize);
        int drawn = 0;
        float position = 0.0f;
        if (this.ringOffset == 0) {
            for (int i = 0; i < this.segmentCount; i++) {
                float next = position + segmentSize;
                drawProgress(canvas, position, next);
                position = next;
            }
        } else {
            drawBackground(canvas);
            if (this.progress == 0.0f) {
                drawEmptyState(canvas);
            }
        }
        float centerX = fullWidth / 2.0f;
        float centerY = fullHeight / 2.0f;
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY, this.progressColor, this.endColor);
        Matrix matrix = new Matrix();
        matrix.preRotate(270.0f, centerX, centerY);
        sweepGradient.setLocalMatrix(matrix);
        this.progressPaint.setColor(this.progressColor);
        this.progressPaint.setShader(sweepGradient);
        // The accent and glow are drawn first so the progress arc lies on top of them.
        while (drawn < filledSegments) {
            float next = position + segmentSize;
            if (this.drawAccent) {
                drawProgressSegment(canvas, position, next, this.accentPaint);
            }
            drawGlow(canvas, next, this.progressPaint.getColor());
            drawProgressSegment(canvas, position, next, this.progressPaint);
            drawn++;
            position = next;
        }
    }

    @Override
    public void drawProgressSegment(Canvas canvas, float start, float end, Paint paint) {
        paint.setStrokeWidth(this.progressWidth);
        float startDegrees = (start * 360.0f) / 100.0f;
        float gap = this.gapAngle;
        float startAngle = (startDegrees - 90.0f) + (gap / 2.0f);
        canvas.drawArc(this.progressRect, startAngle, ((((360.0f * end) / 100.0f) - 90.0f) - (gap / 2.0f)) - startAngle, false, paint);
    }

    /**
     * Draws an arc spanning gapAngle, centred on position. It uses a stroke three times the track
     * width on a rect grown by trackWidth per side. Copying the paint leaves progressPaint's style
     * and width untouched.
     */
    public void drawGlow(Canvas canvas, float position, int color) {
        float degrees = (position * 360.0f) / 100.0f;
        float startAngle = (degrees - 90.0f) - (this.gapAngle / 2.0f);
        float endAngle = (((position * 360.0f) / 100.0f) - 90.0f) + (this.gapAngle / 2.0f);
        Paint paint = new Paint(this.progressPaint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.trackWidth * 3.0f);
        paint.setColor(color);
        paint.setShader(null);
        RectF bounds = this.progressRect;
        float inset = this.trackWidth;
        canvas.drawArc(new RectF(bounds.left - inset, bounds.top - inset, bounds.right + inset, inset + bounds.bottom), startAngle, endAngle - startAngle, false, paint);
    }
}

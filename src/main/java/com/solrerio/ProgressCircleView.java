/*
 * Draws a progress ring on each onDraw. drawProgress recomputes the ring's rectangles from the
 * view size and the public fields every time, so a changed field shows on the next draw. It draws
 * the track first, then either a start dot, one capped arc or the filled segments on top. The
 * segment methods map percentages to angles at 3.6 degrees per percent from -90, which is twelve
 * o'clock.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A progress ring: the track in trackColor and, over it, the part up to progress (0 to 100) in
 * progressColor, starting at twelve o'clock. Mode 1 draws both in segmentCount segments with
 * gapAngle degrees between them; mode 0 draws the progress as one arc, outerSize wide and inset by
 * innerSize, whose round caps together span capAngle degrees.
 */
public class ProgressCircleView extends View {
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int trackColor;
    public int progressColor;
    public int endColor;
    public float trackWidth;
    public float progressWidth;
    public boolean drawAccent;
    public int segmentCount;
    public int ringOffset;
    /**
     * The degrees left blank between two segments, split half to each side of a boundary.
     */
    public float gapAngle = 4.0f;
    /**
     * 1 draws segments and is the default; 0 draws a single arc.
     */
    public int mode = 1;
    public float outerSize;
    public float innerSize;
    public float capAngle;
    public float progress;
    public RectF outerRect = new RectF();
    public RectF progressRect = new RectF();

    public ProgressCircleView(Context context, int trackColor, int accentColor, int progressColor, int endColor,
                              int trackWidth, int progressWidth, boolean drawAccent, int segmentCount, int ringOffset) {
        super(context);
        this.trackColor = trackColor;
        this.progressColor = progressColor;
        this.endColor = endColor;
        this.trackWidth = trackWidth;
        this.progressWidth = progressWidth;
        // Mode 0 starts with the same stroke width as the segmented mode until outerSize is
        // changed.
        this.outerSize = progressWidth;
        this.drawAccent = drawAccent;
        // At least one segment, so the 100 / segmentCount divisions below can't divide by zero.
        this.segmentCount = Math.max(1, segmentCount);
        this.ringOffset = ringOffset;
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.accentPaint.setStyle(Paint.Style.STROKE);
        this.accentPaint.setColor(accentColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawProgress(canvas);
    }

    /**
     * Places the ring in the middle of the view, inset by innerSize and half its width, then draws
     * the track and the progress.
     */
    public void drawProgress(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The inset leaves half the stroke plus ringOffset inside the view, so neither the stroke
        // nor the larger outerRect is clipped.
        float width = this.mode == 0 ? this.outerSize : this.progressWidth;
        float inset = this.innerSize + width / 2.0f + this.ringOffset;
        // Example: a 200x100 view, progressWidth 10, innerSize 0, ringOffset 0 gives size 100 and
        // inset 5, so progressRect runs from (55,5) to (145,95).
        float left = (getWidth() - size) / 2.0f + inset;
        float top = (getHeight() - size) / 2.0f + inset;
        // outerRect is progressRect grown by ringOffset on every side.
        this.outerRect = new RectF(left - this.ringOffset, top - this.ringOffset, left + size - inset * 2.0f + this.ringOffset,
                top + size - inset * 2.0f + this.ringOffset);
        this.progressRect = new RectF(left, top, left + size - inset * 2.0f, top + size - inset * 2.0f);
        drawBackground(canvas);
        // Progress above 100 is drawn as a full ring; zero or below shows only the start dot.
        float end = Math.min(this.progress, 100.0f);
        if (end <= 0.0f) {
            drawEmptyState(canvas);
        } else if (this.mode == 0) {
            this.progressPaint.setStrokeWidth(this.outerSize);
            this.progressPaint.setStrokeCap(Paint.Cap.ROUND);
            this.progressPaint.setColor(this.progressColor);
            // Each round cap reaches half of capAngle past its end of the arc, so the arc is
            // shortened by that much at both ends.
            canvas.drawArc(this.progressRect, -90.0f + this.capAngle / 2.0f, Math.max(0.0f, end * 3.6f - this.capAngle),
                    false, this.progressPaint);
        } else {
            // Each step fills one whole segment, and the last one stops at end. With 4 segments
            // and progress 30, the passes are 0 to 25 and 25 to 30.
            float segment = 100.0f / this.segmentCount;
            this.progressPaint.setColor(this.progressColor);
            for (float start = 0.0f; start < end; start += segment) {
                drawProgressSegment(canvas, start, Math.min(start + segment, end), this.progressPaint);
            }
        }
    }

    /** The whole track: one circle, or every segment with the gaps between them. */
    public void drawBackground(Canvas canvas) {
        this.trackPaint.setStrokeWidth(this.trackWidth);
        this.trackPaint.setColor(this.trackColor);
        // A single segment has no gaps, so the track is a plain circle.
        if (this.mode == 0 || this.segmentCount == 1) {
            canvas.drawOval(this.progressRect, this.trackPaint);
            return;
        }
        float segment = 100.0f / this.segmentCount;
        for (int i = 0; i < this.segmentCount; i++) {
            // Every segment goes through the same gap math as the progress, so filled segments
            // line up with the track segments beneath them.
            drawProgress(canvas, i * segment, (i + 1) * segment);
        }
    }

    /** With no progress, a dot in the accent paint marks where it starts, at twelve o'clock. */
    public void drawEmptyState(Canvas canvas) {
        this.accentPaint.setStrokeWidth(this.progressWidth);
        this.accentPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPoint(this.progressRect.centerX(), this.progressRect.top, this.accentPaint);
    }

    /** One track segment from start to end (percentages), less half the gap at each end. */
    public void drawProgress(Canvas canvas, float start, float end) {
        this.trackPaint.setStrokeWidth(this.trackWidth);
        this.trackPaint.setColor(this.trackColor);
        drawProgressSegment(canvas, start, end, this.trackPaint);
    }

    /** One progress segment from start to end (percentages), less half the gap at each end. */
    public void drawProgressSegment(Canvas canvas, float start, float end, Paint paint) {
        // Track segments keep the trackWidth set by the caller; any other paint is given the
        // progress width.
        if (paint != this.trackPaint) {
            paint.setStrokeWidth(this.progressWidth);
        }
        // Example with gapAngle 4: the segment from 0 to 25 starts at -88 and sweeps 86 degrees,
        // which is 90 less the 4 degree gap.
        float startAngle = start * 3.6f - 90.0f + this.gapAngle / 2.0f;
        canvas.drawArc(this.progressRect, startAngle, end * 3.6f - 90.0f - this.gapAngle / 2.0f - startAngle, false, paint);
    }
}

/*
 * Draws a faint full track ring and over it the progress arc, starting at the top and running
 * clockwise, sized by percent and colored by getCurrentColor. percent, maxGoal and the color
 * fields are read fresh at each draw; setPercent, setMaxGoal and setProgressColor redraw, while
 * the plain color setters wait for the next draw. Once an OnDrawListener is set it is called at
 * every draw, and the view keeps asking for new frames.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.OnDrawListener;

/**
 * A progress ring: the arc covers percent of the circle (full from 100), drawn in the normal
 * color below 100, the done color at 100 and the celebrate color above, unless a progress color
 * was set. With a max goal above 1 the ring is cut into that many segments.
 */
public class ProcessCircle extends View {
    public static final float START_ANGLE = -90.0f;
    /**
     * Degrees left empty at the end of each segment when the ring is cut into segments.
     */
    public static final float SEGMENT_GAP = 2.0f;

    public int percent;
    public int maxGoal;
    public int normalColor = 0xff9e9e9e;
    public int doneColor = 0xff4caf50;
    public int celebrateColor = 0xffffc107;
    public int progressColor;
    /**
     * While true, progressColor overrides the colors chosen by percent.
     */
    public boolean hasProgressColor;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    public OnDrawListener onDrawListener;

    public ProcessCircle(Context context) {
        this(context, null);
    }

    public ProcessCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 6 dp, turned into pixels with the display density.
        float stroke = 6.0f * context.getResources().getDisplayMetrics().density;
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(stroke);
        this.trackPaint.setColor(0x33ffffff);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(stroke);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.onDrawListener != null) {
            this.onDrawListener.onDraw();
        }
        // The ring is inset by half the stroke so the stroke stays inside the view.
        float inset = this.progressPaint.getStrokeWidth() / 2.0f;
        this.arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(this.arcBounds, 0.0f, 360.0f, false, this.trackPaint);
        this.progressPaint.setColor(getCurrentColor());
        // Percent is capped at 100 for the sweep, so 150 still draws a full ring; 25 gives 90
        // degrees.
        float sweep = 360.0f * Math.min(this.percent, 100) / 100.0f;
        if (this.maxGoal > 1) {
            // For example maxGoal 4 and percent 60 give 90 degree segments and sweep 216, so arcs
            // of 88, 88 and 34 degrees start 0, 90 and 180 degrees past the top.
            float segment = 360.0f / this.maxGoal;
            for (float start = 0.0f; start < sweep; start += segment) {
                float length = Math.min(segment, sweep - start) - SEGMENT_GAP;
                // A leftover of 2 degrees or less is empty or negative after the gap, so it is
                // skipped.
                if (length > 0.0f) {
                    canvas.drawArc(this.arcBounds, START_ANGLE + start, length, false, this.progressPaint);
                }
            }
        } else if (sweep > 0.0f) {
            canvas.drawArc(this.arcBounds, START_ANGLE, sweep, false, this.progressPaint);
        }
        if (this.onDrawListener != null) {
            // Asks for another frame while a listener is set, so the listener runs every frame.
            invalidate();
        }
    }

    public int getCurrentColor() {
        if (this.hasProgressColor) {
            return this.progressColor;
        }
        if (this.percent > 100) {
            return this.celebrateColor;
        }
        return this.percent == 100 ? this.doneColor : this.normalColor;
    }

    public int getCurrentPercent() {
        return this.percent;
    }

    public void setPercent(int percent) {
        // Negative input is stored as 0; values above 100 are kept so the celebrate color can
        // apply.
        this.percent = Math.max(percent, 0);
        // The raw argument is tested: going below 100 drops a set progress color, so it only lasts
        // at 100 or more.
        if (percent < 100) {
            this.hasProgressColor = false;
        }
        invalidate();
    }

    public void setMaxGoal(int maxGoal) {
        this.maxGoal = maxGoal;
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        this.hasProgressColor = true;
        invalidate();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
    }

    public void setDoneColor(int color) {
        this.doneColor = color;
    }

    public void setCelebrateColor(int color) {
        this.celebrateColor = color;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.onDrawListener = listener;
    }
}

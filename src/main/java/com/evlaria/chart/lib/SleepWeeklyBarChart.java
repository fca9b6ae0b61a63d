/*
 * Draws the samples left to right in one pass, each bar as wide as its value's share of maxValue,
 * with color and height chosen by its label's sleep state.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.TimedSample;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep stretches side by side, each as wide as its value's share of the max value and as high
 * as its state's depth (awake lowest, restful highest).
 */
public class SleepWeeklyBarChart extends View {
    /**
     * Indexed by the clamped sleep state 0, 1 or 2.
     */
    public static final int[] STATE_COLORS = {0xffffc107, 0xff64b5f6, 0xff1565c0};

    public List<TimedSample> data = new ArrayList<>();
    /**
     * The value spanning the full padded width; zero or less draws nothing, and setMaxValue does
     * not redraw.
     */
    public float maxValue = 1.0f;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SleepWeeklyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.maxValue <= 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        float left = getPaddingLeft();
        for (TimedSample sample : this.data) {
            // For example width 600 and maxValue 480 make a sample of 120 into a bar 150 px wide.
            float right = left + width * sample.getValue() / this.maxValue;
            // A sample with no label counts as state 0; others are clamped to 0..2, and height is
            // state + 1 thirds.
            int state = sample.getLabel() == null ? 0 : Math.max(0, Math.min(2, sample.getLabel().getSleepState()));
            this.barPaint.setColor(STATE_COLORS[state]);
            canvas.drawRect(left, bottom - height * (state + 1) / 3.0f, right, bottom, this.barPaint);
            left = right;
        }
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setData(List<TimedSample> data) {
        // The list is held as given, and the view redraws.
        this.data = data;
        invalidate();
    }
}

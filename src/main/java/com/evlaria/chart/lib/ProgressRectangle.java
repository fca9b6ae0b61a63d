/*
 * Paints a two-band background and then the value segments end to end from the left edge, each
 * segment's width being its value's share of maxValue times parts. Setting values or parts
 * redraws, while the color setters take effect only on the next draw. With an OnDrawListener set,
 * each draw calls it and then asks for another draw, so the bar redraws continuously.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.OnDrawListener;

/**
 * A horizontal progress bar on a two-tone background (top and bottom half). It holds one value
 * or several stacked values, each drawn left to right as a share of the max value times the
 * number of parts, in the normal color or in the per-value line colors.
 */
public class ProgressRectangle extends View {
    public static final float DEFAULT_MAX_VALUE = 100.0f;

    /**
     * Starts with one zero value; getCurrentValue always reads index 0.
     */
    public float[] currentValues = new float[]{0.0f};
    public float maxValue = DEFAULT_MAX_VALUE;
    /**
     * Values below 1 count as 1 when drawing.
     */
    public int parts = 1;
    public int normalColor = 0xffffffff;
    /**
     * When set, entry i colors value i; values past its end use normalColor.
     */
    public int[] normalLineColors;
    public int insideTopColor = 0x33ffffff;
    public int insideBottomColor = 0x22ffffff;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnDrawListener onDrawListener;

    public ProgressRectangle(Context context) {
        this(context, null);
    }

    public ProgressRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.onDrawListener != null) {
            this.onDrawListener.onDraw();
        }
        float width = getWidth();
        float height = getHeight();
        this.paint.setColor(this.insideTopColor);
        canvas.drawRect(0.0f, 0.0f, width, height / 2.0f, this.paint);
        this.paint.setColor(this.insideBottomColor);
        canvas.drawRect(0.0f, height / 2.0f, width, height, this.paint);
        // Full width stands for maxValue * parts; maxValue 100, parts 2 and values {50, 100} on a
        // 400 px bar give segments 0 to 100 and 100 to 300.
        float range = this.maxValue * Math.max(this.parts, 1);
        float left = 0.0f;
        for (int i = 0; i < this.currentValues.length && left < width; i++) {
            // Negative values get zero width, and a segment is clipped at the right edge; the loop
            // stops once the edge is reached.
            float right = Math.min(width, left + width * Math.max(this.currentValues[i], 0.0f) / range);
            this.paint.setColor(this.normalLineColors != null && i < this.normalLineColors.length
                    ? this.normalLineColors[i] : this.normalColor);
            canvas.drawRect(left, 0.0f, right, height, this.paint);
            left = right;
        }
        if (this.onDrawListener != null) {
            invalidate();
        }
    }

    public float getCurrentValue() {
        return this.currentValues[0];
    }

    public void setCurrentValue(float value) {
        // Replaces any stacked values with this single one.
        this.currentValues = new float[]{value};
        invalidate();
    }

    public float[] getCurrentValueArray() {
        return this.currentValues;
    }

    public void setCurrentValueArray(float[] values) {
        this.currentValues = values;
        invalidate();
    }

    public float getMaxValue() {
        return this.maxValue;
    }

    public void setParts(int parts) {
        this.parts = parts;
        invalidate();
    }

    public void setNormalColor(int color) {
        this.normalColor = color;
        // A single color clears the per-value colors, so it applies to every segment.
        this.normalLineColors = null;
    }

    public void setNormalLineColorArray(int[] colors) {
        this.normalLineColors = colors;
    }

    public void setBackgroundRectangleInsideTopColor(int color) {
        this.insideTopColor = color;
    }

    public void setBackgroundRectangleInsideBottomColor(int color) {
        this.insideBottomColor = color;
    }

    public void setOnDrawListener(OnDrawListener listener) {
        this.onDrawListener = listener;
    }
}

package com.portfolio.platform.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.AttributeStyleables;

/**
 * View that fills a circle of the given radius centred in its bounds; the angle is stored but not
 * used when drawing.
 */
public class Circle extends View {
    public final Paint paint;
    public float radius = 10;

    public float getAngle() {
        return angle;
    }

    public float angle;
    public int color = Color.RED;
    public int currentColor = color;
    public int strokeWidth = 40;

    public Circle(Context context, AttributeSet attr) {
        super(context, attr);

        TypedArray a = context.obtainStyledAttributes(attr, AttributeStyleables.Circle);
        try {
            // Index 0 is read but its value is not used
            a.getColor(0, Color.RED);
            // Fill colour comes from attribute index 1 and defaults to red.
            color = a.getColor(1, Color.RED);
            currentColor = color;
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Style.STROKE);
        // FILL replaces STROKE, so the stroke width has no effect on drawCircle.
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(currentColor);
        angle = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The colour is set again on each draw so changes to currentColor show on the next
        // invalidate.
        paint.setColor(currentColor);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}

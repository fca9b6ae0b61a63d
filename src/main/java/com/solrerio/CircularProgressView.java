package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Draws progress as a clockwise arc starting at 12 o'clock. Many constructor arguments, such as
 * the gradient and start position, are not used here.
 */
public class CircularProgressView extends BaseDrawView {
    public final Paint paint;
    public float percent = 0f;
    public float sweepAngle;
    public RectF arcBounds;
    public int minStrokeWidth = 1;
    public int strokeWidth = 10;

    public CircularProgressView(Context context, int progressColorAr, int backgroundColorAr, int maxValue, int neutral,
                                int strokeWidth, boolean backgroundColorIsGradient, int gradientColor1, int gradientColor2,
                                int startX, int startY, boolean inwardArc, boolean addTopPadding,
                                Drawable managedSetting) {
        super(context);

        progressColor = progressColorAr;
        backgroundColor = backgroundColorAr;
        this.maxValue = maxValue;
        minStrokeWidth = neutral;
        this.strokeWidth = strokeWidth;
        // The stroke is never thinner than the minimum, but paint is first set from the raw
        // argument; drawArc resets it to the clamped value.
        if (minStrokeWidth > this.strokeWidth) {
            this.strokeWidth = minStrokeWidth;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (inwardArc) {
            paint.setDither(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        // Forces software rendering on API 11 and above, where hardware layers are available.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void drawProgress(Canvas canvas) {
        float mPadding = strokeWidth;

        float height;
        float width = getWidth();
        height = getHeight();

        float xPosition = getWidth() / 2;
        float yPosition = getHeight() / 2;
        // The padding equals the stroke, plus fixed margins of 35 and 14. For a 300 by 400 view
        // with stroke 10, the diameter is 300 - 10 - 10 - 35 - 14 = 231.
        float diameter = Math.min(width, height) - strokeWidth - mPadding - 35 - Math.max(14, 8);
        float cornerX = xPosition - diameter / 2f;
        float cornerY = yPosition - diameter / 2f;
        arcBounds = new RectF(cornerX, cornerY, cornerX + diameter, cornerY + diameter);

        // The arc is capped at 100 percent
        sweepAngle = Math.min(100f, percent) * 360f / 100f;

        drawArc(canvas);

    }

    public void drawArc(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        // Drawn in the progress color.
        paint.setColor(progressColor);

        canvas.drawArc(arcBounds, -90f, sweepAngle, false, paint);
    }

    @Override
    public void setPercentDecimal(float percentDecimal) {
        percent = percentDecimal;
    }

    @Override
    public int getCurrentPercent() {
        // Rounds half up, so 49.5 reports 50.
        return Math.round(percent);
    }

    @Override
    public void setPercent(int percent) {
        this.percent = percent;
    }
}

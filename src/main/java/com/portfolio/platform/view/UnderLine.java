package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.solrerio.AttributeStyleables;

/**
 * Draws a row of white square dots along the bottom edge, spaced by gap.
 */
public class UnderLine extends View {
    public float gap = 4f;
    public float stripeWidth = 1f;
    public Paint paint;

    public UnderLine(Context context) {
        super(context);
        initPaint();
    }

    public UnderLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttributeStyleables.UnderLine);
            // Both are dimensions in pixels. The fallbacks match the field defaults used by the
            // one-argument constructor.
            gap = a.getDimension(0, 4);
            stripeWidth = a.getDimension(1, 1);
            a.recycle();
        }
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffffffff);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w_canvas = canvas.getWidth();
        int h_canvas = canvas.getHeight();

        // Number of dot periods across the width: 100px with gap 4 and stripe 1 gives 20 dots, at
        // x 0, 5, ..., 95. A fractional count draws one more dot, since i is compared to a float.
        float count = w_canvas / (gap + stripeWidth);

        int currentStripe = 0;

        for (int i = 0; i < count; i++) {

            // Despite their names, top and right are x values and left and bottom are y values.
            // Each dot is stripeWidth wide and tall and ends at the bottom edge.
            float top = currentStripe;
            float bottom = h_canvas;
            float right = top + stripeWidth;
            float left = bottom - stripeWidth;

            canvas.drawRect(top, left, right, bottom, paint);

            currentStripe += gap + stripeWidth;
        }
    }
}

package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {
    public int color = 0;
    public int height;
    public Paint paint = new Paint();
    public int width;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setAntiAlias(true);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The color is reapplied on every draw so that setColor takes effect at the next
        // invalidate.
        this.paint.setColor(this.color);
        // The radius is half the width, so a view taller than it is wide draws a circle that does
        // not fill the height.
        canvas.drawCircle((float) (this.width / 2), (float) (this.height / 2), (float) (this.width / 2), this.paint);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {
        this.color = color;
        // Redraws only once attached; before that, the stored color is used at the first draw.
        if (getParent() != null) {
            invalidate();
        }
    }
}

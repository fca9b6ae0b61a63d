/*
 * Abstract custom view whose drawing runs onDraw, then drawContent, then drawProgress, each a hook
 * a subclass can override. Subclasses keep the percent through getCurrentPercent and setPercent.
 * When viewSize is set, the view asks for the same size in both directions.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/**
 * A view showing a progress percent in its own drawing: onDraw draws the content, which by default
 * is the progress alone. A non-zero viewSize is the size the view asks for.
 */
public abstract class BaseDrawView extends View {
    public int progressColor;
    public int backgroundColor;
    public int tickColor;
    public int maxValue;
    public int viewSize;

    public BaseDrawView(Context context) {
        super(context);
    }

    public abstract int getCurrentPercent();

    public abstract void setPercent(int percent);

    /** Views that keep whole percents round the value. */
    public void setPercentDecimal(float percent) {
        // Math.round rounds half up, so 42.5 gives 43 and -0.5 gives 0.
        setPercent(Math.round(percent));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize lets the parent's measure spec limit or replace the asked size. An exact
        // spec wins over viewSize, and an at-most spec caps it.
        if (this.viewSize > 0) {
            setMeasuredDimension(resolveSize(this.viewSize, widthMeasureSpec), resolveSize(this.viewSize, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawContent(canvas);
    }

    public void drawContent(Canvas canvas) {
        drawProgress(canvas);
    }

    public void drawProgress(Canvas canvas) {
    }
}

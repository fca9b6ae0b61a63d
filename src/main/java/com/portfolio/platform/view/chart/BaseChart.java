/*
 * Splits its area between two child views: a chart part above and a legend strip below. Their
 * drawing and touches go back to the subclass through hook methods, which do nothing by default.
 * Sizes and child positions are worked out only in onSizeChanged, which fills chartWidth and
 * chartHeight for subclasses to lay their data out against. onLayout is empty, so a layout pass
 * that keeps the size also keeps the earlier placement. A subclass supplies updateChart and
 * overrides the paint, draw and touch hooks it needs.
 */
package com.portfolio.platform.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.solrerio.ChartUtils;

import java.util.Collections;
import java.util.List;

/**
 * A chart in two parts: the chart area on top and the legend strip below it. Each part is a child
 * view that draws through {@link #drawChart} and {@link #drawLegend}; touches on the chart area go
 * to {@link #handleTouchEvent}.
 */
public abstract class BaseChart extends ViewGroup {
    /**
     * An opaque grey in ARGB form.
     */
    public int legendTextColor = 0xff898989;
    public float legendTextSize;
    public float legendTextHeight;
    public float legendHeight;
    /** -1 leaves the paints' letter spacing alone. */
    public float letterSpacing = -1.0f;
    public boolean legendEnabled = true;
    public int chartWidth;
    public int chartHeight;
    public View chartView;
    public View legendView;

    public BaseChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.legendTextSize = ChartUtils.dpToPx(12.0f);
        this.legendHeight = ChartUtils.dpToPx(58.0f);
        // The chart part is added first and the legend second; both are placed only by
        // onSizeChanged.
        this.chartView = new Part(context, true);
        this.legendView = new Part(context, false);
        addView(this.chartView);
        addView(this.legendView);
    }

    /**
     * The chart's data; the chart is laid out again on resize only when there is some. A chart
     * type holds its own data and answers it here.
     */
    public List<?> getData() {
        return Collections.emptyList();
    }

    /** Works the chart's layout out again from its data and size. */
    public abstract void updateChart();

    public void initPaints() {
    }

    public void drawChart(Canvas canvas) {
    }

    public void drawLegend(Canvas canvas) {
    }

    public boolean handleTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * The chart area takes the size inside the padding, less the legend strip when the legend is
     * shown; both parts are placed here.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // For example, with height 300, padding 10 top and bottom, and a legend height of 58 px:
        // chartHeight is 222, the chart spans y 10 to 232 and the legend spans 232 to 290. With
        // the legend off, the legend view gets zero height.
        int legend = this.legendEnabled ? Math.round(this.legendHeight) : 0;
        this.chartWidth = width - getPaddingLeft() - getPaddingRight();
        this.chartHeight = height - getPaddingTop() - getPaddingBottom() - legend;
        int chartBottom = getPaddingTop() + this.chartHeight;
        this.chartView.layout(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), chartBottom);
        this.legendView.layout(getPaddingLeft(), chartBottom, width - getPaddingRight(), chartBottom + legend);
    }

    /**
     * One of the two parts: draws the chart or the legend of the enclosing chart.
     */
    public class Part extends View {
        /**
         * True makes this part draw through drawChart and take touches; false makes it draw the
         * legend and ignore touches.
         */
        public final boolean chart;

        public Part(Context context, boolean chart) {
            super(context);
            this.chart = chart;
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (this.chart) {
                drawChart(canvas);
            } else {
                drawLegend(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The legend part returns false, so it is never sent the rest of a gesture.
            return this.chart && handleTouchEvent(event);
        }
    }
}

/*
 * Keeps the bars as a list of BarEntry objects. The layout step stores each bar's rectangle in its
 * entry, and drawing, hit testing and getBarBounds all read it back from there. selectedIndex is
 * shared between touch handling and drawing. A touch sets it and invalidates chartView, and
 * drawBars paints that one bar in selectedColor.
 */
package com.portfolio.platform.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrerio.BarEntry;
import com.solrerio.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bars side by side, one per entry, rising from the bottom in the entry's colour. Touching a bar
 * draws it in the selected colour and tells the bar listener: down on a bar, up when let go,
 * removed when the touch is cancelled.
 */
public class BarChart extends BaseBarChart {
    /**
     * setBarData stores a copy of the caller's list, so clearChart empties only this copy. The
     * BarEntry objects themselves are shared, and setBarDimensions overwrites their bounds.
     */
    public List<BarEntry> data = new ArrayList<>();
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean isToday;
    public boolean actionMoveEnabled;
    /**
     * -1 means no bar is selected; no loop index ever matches it.
     */
    public int selectedIndex = -1;

    public BarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    @Override
    public List<BarEntry> getData() {
        return this.data;
    }

    public void setBarData(List<BarEntry> entries) {
        this.data = new ArrayList<>(entries);
        updateChart();
    }

    public void clearChart() {
        this.data.clear();
        this.selectedIndex = -1;
        updateChart();
    }

    /** Drops the touched bar's highlight and draws the chart again. */
    public void refreshChart() {
        this.selectedIndex = -1;
        this.chartView.invalidate();
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    @Override
    public void setEnableActionMove(boolean enable) {
        this.actionMoveEnabled = enable;
    }

    @Override
    public void updateChart() {
        // Bars are laid out only when there is a width and at least one entry. Otherwise the chart
        // is just redrawn, which after clearChart draws no bars.
        if (this.chartWidth > 0 && !this.data.isEmpty()) {
            updateBarLayout(this.data.size());
        } else {
            this.chartView.invalidate();
        }
    }

    /**
     * Places each bar in its slot, its height the value's share of maxValue.
     */
    @Override
    public void setBarDimensions(float barWidth, float barMargin) {
        // The first bar starts half a margin in, so the margins split evenly around the bars. For
        // example, with padding 0, bar width 20 and margin 10, the bars start at x 5, 35 and 65.
        float left = this.chartPadding + barMargin / 2;
        for (BarEntry entry : this.data) {
            // Values over maxValue are clamped, so a bar is never taller than the chart. For
            // example, with maxValue 1000 and chartHeight 200, a value of 250 gives a 50 px bar
            // whose top is at 150, and 1500 gives the full 200.
            float height = Math.min(entry.value, this.maxValue) * this.chartHeight / this.maxValue;
            entry.bounds = new RectF(left, this.chartHeight - height, left + barWidth, this.chartHeight);
            left += barWidth + barMargin;
        }
    }

    @Override
    public List<RectF> getBarBounds() {
        List<RectF> bounds = new ArrayList<>();
        for (BarEntry entry : this.data) {
            bounds.add(entry.getBounds());
        }
        return bounds;
    }

    @Override
    public List<BarEntry> getLegendData() {
        return this.data;
    }

    @Override
    public void drawBars(Canvas canvas) {
        for (int i = 0; i < this.data.size(); i++) {
            BarEntry entry = this.data.get(i);
            this.barPaint.setColor(i == this.selectedIndex ? this.selectedColor : entry.color);
            canvas.drawRect(entry.getBounds(), this.barPaint);
        }
    }

    @Override
    public boolean handleTouchEvent(MotionEvent motionEvent) {
        int index = -1;
        // Only the x range is tested, and the loop keeps the last match, so overlapping bars go to
        // the later one.
        for (int i = 0; i < this.data.size(); i++) {
            if (ChartUtils.containsX(this.data.get(i).getBounds(), motionEvent.getX(), true)) {
                index = i;
            }
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down outside every bar means the view is not sent the rest
                // of that gesture.
                if (index < 0) {
                    return false;
                }
                select(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Sliding to another bar reports it only once moving is switched on.
                if (this.actionMoveEnabled && index >= 0 && index != this.selectedIndex) {
                    select(index);
                }
                return true;
            // The up event reports the bar chosen on down or move, and leaves its highlight in
            // place.
            case MotionEvent.ACTION_UP:
                if (this.onBarClickedListener != null) {
                    this.onBarClickedListener.onItemUp(this.selectedIndex);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (this.onBarClickedListener != null) {
                    this.onBarClickedListener.onItemRemoved(this.selectedIndex);
                }
                // Cancelling both tells the listener and drops the highlight.
                refreshChart();
                return true;
            default:
                return false;
        }
    }

    /**
     * Records the bar, tells the listener it is pressed, and redraws so drawBars shows the new
     * highlight.
     */
    private void select(int index) {
        this.selectedIndex = index;
        if (this.onBarClickedListener != null) {
            this.onBarClickedListener.onItemDown(index);
        }
        this.chartView.invalidate();
    }
}

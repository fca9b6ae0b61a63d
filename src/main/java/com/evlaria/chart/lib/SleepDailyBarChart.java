/*
 * Draws one night's samples from an ActivitySummary2 as adjacent bars whose widths add up to the
 * chart width and whose heights follow each sample's sleep state, over two grid lines and a bottom
 * line, with start and end clock times below. calculateBounds stores bar and touch rectangles on
 * the samples, which onDraw, drawBars and handleTouch then read, so layout needs both the size and
 * the data; onSizeChanged and setSleepBarModel each call layoutBars for that. Touch works through
 * a Handler: a press on a bar schedules highlightRunnable, and lift or cancel removes it and ends
 * any highlight.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.ActivitySample;
import com.solrerio.ActivitySummary2;
import com.solrerio.BarClickListener;
import com.solrerio.ChartUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The night's sleep as one row of bars, one per stretch in a state, each as wide as its minutes
 * and as high as its depth (restful highest), with the start and end times under the ends.
 * Holding a bar highlights it and reports it to the listener; lifting ends the highlight.
 */
public class SleepDailyBarChart extends View {
    /**
     * Milliseconds a press must be held before its bar is highlighted.
     */
    public static final long HIGHLIGHT_DELAY = 500;

    public ActivitySummary2 chartData;
    public int sessionCount = 1;
    /**
     * Set only by highlightRunnable once the delay passes; cleared on lift, cancel or reset.
     */
    public boolean isHighlighting;
    /**
     * Index of the pressed bar; drawBars paints it with highlightColor while isHighlighting holds.
     */
    public int highlightIndex;
    public int highlightColor = 0xffffffff;
    public int touchIndex;
    public float touchX;
    public float pinWidth;
    public int chartWidth;
    public int chartHeight;
    /**
     * Touch rectangles run the full view height, so a press above or below a bar still finds it.
     */
    public float touchAreaHeight;
    public float lineStrokeWidth;
    public float labelOffsetY;
    public float labelAreaHeight;
    public RectF chartRect = new RectF();
    /**
     * Covers the whole view from 0,0; its left is added to touch x, which keeps x unchanged as set
     * here.
     */
    public RectF viewport = new RectF();
    public Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<RectF> drawnLabelBounds = new ArrayList<>();
    public BarClickListener listener;
    public Handler handler = new Handler();
    /**
     * Runs on the Handler after HIGHLIGHT_DELAY: marks the highlight, redraws, and reports the bar
     * index and press x with y 0.
     */
    public Runnable highlightRunnable = new Runnable() {
        @Override
        public void run() {
            SleepDailyBarChart.this.isHighlighting = true;
            refreshChart();
            if (SleepDailyBarChart.this.listener != null) {
                SleepDailyBarChart.this.listener.onPressed(SleepDailyBarChart.this.highlightIndex,
                        SleepDailyBarChart.this.touchX, 0.0f);
            }
        }
    };

    public SleepDailyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lineStrokeWidth = ChartUtils.dpToPx(1.0f);
        this.pinWidth = ChartUtils.dpToPx(2.0f);
        this.labelOffsetY = ChartUtils.dpToPx(4.0f);
        this.labelAreaHeight = ChartUtils.dpToPx(24.0f);
        this.barPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setColor(0xffffffff);
        this.textPaint.setTextSize(ChartUtils.dpToPx(12.0f));
        this.linePaint.setColor(0x66ffffff);
        this.linePaint.setStrokeWidth(this.lineStrokeWidth);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar area excludes the padding and the label strip at the bottom; its width and
        // height are kept as ints for layout.
        this.chartRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(),
                h - getPaddingBottom() - this.labelAreaHeight);
        this.viewport.set(0.0f, 0.0f, w, h);
        this.chartWidth = (int) this.chartRect.width();
        this.chartHeight = (int) this.chartRect.height();
        this.touchAreaHeight = h;
        // The subclass hook runs before layoutBars, so any change it makes to the chart area is
        // used for the bars.
        onChartSizeChanged(w, h, oldw, oldh);
        layoutBars();
    }

    /**
     * Lets subclasses adjust the chart area once its size is known.
     */
    public void onChartSizeChanged(int w, int h, int oldw, int oldh) {
    }

    public void layoutBars() {
        // Layout waits while there is no data, no item or no width; onSizeChanged lays out later
        // if the data came first.
        if (this.chartData != null && !this.chartData.getItems().isEmpty() && this.chartWidth > 0) {
            calculateBounds(0.0f, this.chartHeight);
        }
    }

    /**
     * Gives each sample its bar: left to right by minutes, the top by the state (restful at the
     * top, awake lowest).
     */
    public void calculateBounds(float baseValue, float availableHeight) {
        // Widths are shares of this total; with zero or less nothing is laid out, so samples keep
        // whatever bounds they had.
        float total = this.chartData.getTotal();
        if (total <= 0) {
            return;
        }
        // Minutes map to pixels: a total of 480 over a 960 px chart gives 2 px per minute, so a 30
        // minute sample is 60 px wide.
        float unitWidth = this.chartWidth / total;
        float left = this.chartRect.left;
        for (ActivitySample sample : this.chartData.getItems()) {
            float right = left + sample.getValue() * unitWidth;
            // State is clamped to 0..2, and the top drops a third per step below 2: state 2 fills
            // the height, 1 two thirds, 0 one third.
            float top = availableHeight * (2 - Math.max(0, Math.min(2, sample.getSleepState()))) / 3.0f;
            // Bars stand on the bottom of the chart area, while touch rectangles run from the
            // view's top to touchAreaHeight.
            sample.setBarBounds(new RectF(left, this.chartRect.top + top, right, this.chartRect.top + availableHeight));
            sample.setTouchBounds(new RectF(left, 0.0f, right, this.touchAreaHeight));
            left = right;
        }
        ChartUtils.layoutLabels(this.chartData.getItems(), 0.0f, this.chartRect.width(), this.textPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Grid lines and the bottom line are drawn even with no data, so an empty chart still
        // shows its frame.
        this.drawnLabelBounds.clear();
        drawGridLines(canvas);
        if (this.chartData == null || this.chartData.getItems().isEmpty()) {
            drawBottomLine(canvas);
            return;
        }
        drawBars(canvas);
        drawBottomLine(canvas);
        List<ActivitySample> samples = this.chartData.getItems();
        // Times come out in 12-hour form with US locale, in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.US);
        ActivitySample first = samples.get(0);
        ActivitySample last = samples.get(samples.size() - 1);
        // A clock time is the sample's base time plus its minute offset in milliseconds; a start
        // minute of 30 adds 1,800,000 ms.
        String startText = format.format(new Date(first.getBaseTime() + first.getStartMinute() * 60000L));
        String endText = format.format(new Date(last.getBaseTime() + last.getEndMinute() * 60000L));
        Rect startBounds = new Rect();
        this.textPaint.getTextBounds(startText, 0, startText.length(), startBounds);
        Rect endBounds = new Rect();
        this.textPaint.getTextBounds(endText, 0, endText.length(), endBounds);
        drawLeftLabel(canvas, startText, first.getBarBounds(), startBounds);
        // The end label is right-aligned to the last bar by subtracting the text's measured width
        // from its right edge.
        drawRightLabel(canvas, endText, last.getBarBounds(), endBounds);
    }

    public void drawBars(Canvas canvas) {
        int index = 0;
        for (ActivitySample sample : this.chartData.getItems()) {
            this.barPaint.setColor(this.isHighlighting && index == this.highlightIndex ? this.highlightColor : sample.getColor());
            canvas.drawRect(sample.getBarBounds(), this.barPaint);
            index++;
        }
    }

    public void drawGridLines(Canvas canvas) {
        for (int i = 1; i < 3; i++) {
            float y = this.chartRect.top + this.chartHeight * i / 3.0f;
            canvas.drawLine(this.chartRect.left, y, this.chartRect.right, y, this.linePaint);
        }
    }

    public void drawBottomLine(Canvas canvas) {
        float y = this.chartRect.top + this.chartHeight;
        canvas.drawLine(this.chartRect.left, y, this.chartRect.right, y, this.linePaint);
    }

    public void drawLeftLabel(Canvas canvas, String text, RectF rect, Rect bounds) {
        // The baseline sits one text height plus labelOffsetY below the chart area, inside the
        // label strip.
        drawChartText(canvas, text, rect.left, this.chartRect.bottom + bounds.height() + this.labelOffsetY, false);
    }

    public void drawRightLabel(Canvas canvas, String text, RectF rect, Rect bounds) {
        drawChartText(canvas, text, rect.right - bounds.width(), this.chartRect.bottom + bounds.height() + this.labelOffsetY, false);
    }

    public void drawChartText(Canvas canvas, String text, float x, float y, boolean underline) {
        canvas.drawText(text, x, y, this.textPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to handleTouch without calling super, so onTouchEvent and a
        // View.OnTouchListener are never reached.
        return handleTouch(event);
    }

    /**
     * A press held on a bar for HIGHLIGHT_DELAY highlights it; lifting ends it.
     */
    public boolean handleTouch(MotionEvent event) {
        if (this.chartData == null) {
            // With no data the gesture is not taken, so its later events are not delivered here.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchIndex = 0;
                // Each bar under x schedules the runnable and the last match sets highlightIndex;
                // with no match nothing is scheduled and highlightIndex keeps its old value.
                for (RectF rect : getBarBounds()) {
                    if (ChartUtils.containsX(rect, event.getX() + this.viewport.left)) {
                        this.touchX = event.getX();
                        this.highlightIndex = this.touchIndex;
                        this.handler.postDelayed(this.highlightRunnable, HIGHLIGHT_DELAY);
                    }
                    this.touchIndex++;
                }
                this.touchIndex = this.highlightIndex;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting before the delay cancels the pending highlight, so a quick tap reports
                // nothing.
                this.handler.removeCallbacks(this.highlightRunnable);
                // onReleased is sent only when a highlight had actually begun.
                if (this.isHighlighting && this.listener != null) {
                    this.listener.onReleased(this.highlightIndex);
                }
                this.isHighlighting = false;
                refreshChart();
                return true;
            default:
                // Moves and other actions are claimed only while a highlight is showing.
                return this.isHighlighting;
        }
    }

    /**
     * Returns the samples' touch rectangles, not the drawn bar rectangles, in item order; empty
     * with no data.
     */
    public List<RectF> getBarBounds() {
        List<RectF> bounds = new ArrayList<>();
        if (this.chartData != null) {
            for (ActivitySample sample : this.chartData.getItems()) {
                bounds.add(sample.getTouchBounds());
            }
        }
        return bounds;
    }

    public void refreshChart() {
        invalidate();
    }

    public void reset() {
        this.chartData = null;
        this.isHighlighting = false;
        refreshChart();
    }

    public void setSessionNumber(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setSleepBarModel(ActivitySummary2 chartData) {
        // Lays out at once if the size is known already; otherwise onSizeChanged does it later.
        this.chartData = chartData;
        layoutBars();
        refreshChart();
    }

    public List<ActivitySample> getData() {
        // With no data this gives an empty list rather than null.
        return this.chartData == null ? Collections.<ActivitySample>emptyList() : this.chartData.getItems();
    }

    public void setOnBarClickedListener(BarClickListener listener) {
        this.listener = listener;
    }

    public void setHighlightColor(int color) {
        this.highlightColor = color;
    }
}

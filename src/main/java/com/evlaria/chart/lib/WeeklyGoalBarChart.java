/*
 * Holds one GoalBarData per week and lays them out in updateData, which writes each bar's
 * rectangle and color onto the data objects that onDraw and onTouchEvent then read. Layout depends
 * on chartWidth and chartBottom from onSizeChanged and on goal, so setBars lays out only once a
 * size is known, and every size change lays out again. Drawing paints goalLinePath and the goal
 * text, then each bar as a filled rectangle, then the day labels shifted below chartBottom.
 * Touches pick the first bar containing the point, report press, move and release to the
 * BarClickListener, and clear the selection on lift.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.BarClickListener;
import com.solrerio.ChartUtils;
import com.solrerio.GoalBarData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bar chart of a weekly goal over one month: one bar per week, drawn as a stack of dots (one per
 * time the goal was done), a dashed goal line at the target, and day and amount labels under the
 * bars. The first of barCount + 1 equal slots holds the goal line's text; the bars take the rest.
 * Touching a bar selects it and reports it to the listener.
 */
public class WeeklyGoalBarChart extends View {
    public List<GoalBarData> barDataList = new ArrayList<>();
    /**
     * Set by setBars; the chart is split into barCount + 1 slots.
     */
    public int barCount;
    /**
     * The weekly goal; it sets the minimum bar height and the scale, but setGoalValue does not lay
     * out again.
     */
    public int goal;
    /**
     * Filled with goal by updateData to build goalText.
     */
    public String goalTextFormat = "%d";
    public String goalText = "";
    public Calendar thisMonthCalendar;
    public BarClickListener listener;
    public boolean hasSelection;
    public int selectedIndex = -1;

    public int chartWidth;
    /**
     * Y of the bars' base: view height less labelAreaHeight, truncated to int.
     */
    public int chartBottom;
    public float labelAreaHeight;
    public float labelSpacing;
    public float barDotHeight;
    public float barDotSpacing;
    public float highlightWidth;
    public float baselineStrokeWidth;
    public int activeLabelColor = 0xffffffff;
    public int inactiveLabelColor = 0x80ffffff;
    public int phaseBarColor = 0x33ffffff;
    /**
     * Color for bars whose phase index is 0 or less.
     */
    public int noPhaseBarColor = 0x00000000;

    public Paint barPaint;
    public Paint goalLinePaint;
    public Paint goalTextPaint;
    public Paint dayLabelPaint;
    public Paint valueLabelPaint;
    public Paint baselinePaint;
    public Path goalLinePath;
    public PointF goalTextPosition = new PointF();

    public WeeklyGoalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * The number of weeks (rows of a month calendar) the month of the given date spans.
     */
    public static int getWeekCount(Calendar month) {
        // Cloned so the caller's calendar is not moved, then counted from the first of the month;
        // the row count depends on the calendar's first day of week.
        Calendar calendar = (Calendar) month.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
    }

    public void initialize() {
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        goalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goalLinePaint.setStyle(Paint.Style.STROKE);
        goalLinePaint.setStrokeWidth(ChartUtils.dp(1));
        goalTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        goalTextPaint.setColor(activeLabelColor);
        goalTextPaint.setTextSize(ChartUtils.dp(11));
        dayLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayLabelPaint.setTextSize(ChartUtils.dp(12));
        valueLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valueLabelPaint.setTextSize(ChartUtils.dp(12));
        baselineStrokeWidth = ChartUtils.dp(1);
        baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baselinePaint.setColor(activeLabelColor);
        baselinePaint.setStrokeWidth(baselineStrokeWidth);
        goalLinePath = new Path();
        labelSpacing = ChartUtils.dp(6);
        labelAreaHeight = ChartUtils.dp(24);
        highlightWidth = ChartUtils.dp(12);
    }

    public void setOnBarClickListener(BarClickListener listener) {
        this.listener = listener;
    }

    public void setThisMonthCalendar(Calendar calendar) {
        this.thisMonthCalendar = calendar;
    }

    public void setGoalValue(int goal) {
        this.goal = goal;
    }

    /**
     * The text beside the goal line; a "%d" in it is replaced by the goal.
     */
    public void setGoalLineText(String text) {
        this.goalTextFormat = text;
    }

    public GoalBarData getBar(int index) {
        if (index < 0 || index >= barDataList.size()) {
            return null;
        }
        return barDataList.get(index);
    }

    public void setBars(List<GoalBarData> bars) {
        // The list is copied but the items are shared, and updateData writes rectangles and colors
        // into them; any selection is dropped.
        this.barDataList = new ArrayList<>(bars);
        this.barCount = bars.size();
        this.hasSelection = false;
        this.selectedIndex = -1;
        // chartWidth is 0 before the first size change, so layout waits for onSizeChanged.
        if (chartWidth > 0) {
            updateData(this.barDataList);
        }
        invalidate();
    }

    /**
     * Lays the bars out in slots 1..barCount and sizes the dots so the taller of the goal and the
     * largest week fits above chartBottom.
     */
    public void updateData(List<GoalBarData> list) {
        // The scale top is the larger of the goal (at least 1) and the largest week value, so
        // neither runs off the top.
        int maxValue = Math.max(1, goal);
        for (GoalBarData bar : list) {
            maxValue = Math.max(maxValue, bar.getValue());
        }
        // Pixels per unit of value, leaving 16 dp of headroom; a quarter is spacing and the rest
        // dot height. With 16 px headroom, chartBottom 216 and a max of 5, the unit is 40 px: 10
        // spacing, 30 dot.
        float unit = (chartBottom - ChartUtils.dp(16)) / (float) maxValue;
        barDotSpacing = unit / 4f;
        barDotHeight = unit - barDotSpacing;
        // Slot 0 is kept for the goal text, so bar i is centered in slot i + 1; width 500 and 4
        // bars give 100 px slots, and bar 0 is centered at 150 and 50 px wide.
        float slotWidth = chartWidth / (float) (barCount + 1);
        float barWidth = slotWidth / 2f;
        for (int i = 0; i < list.size(); i++) {
            GoalBarData bar = list.get(i);
            float centerX = slotWidth * (i + 1) + slotWidth / 2f;
            // Each bar is as tall as the larger of goal and its own value, so weeks below the goal
            // still reach the goal height.
            float top = chartBottom - unit * Math.max(goal, bar.getValue());
            bar.getRect().set(centerX - barWidth / 2f, top, centerX + barWidth / 2f, chartBottom);
            bar.setColor(bar.getPhaseIndex() > 0 ? phaseBarColor : noPhaseBarColor);
        }
        // goalText is rebuilt only here, so a new setGoalLineText shows after the next layout.
        goalText = String.format(goalTextFormat, goal);
    }

    public void updateDimensions(int width, int height, int oldWidth, int oldHeight) {
        chartWidth = width;
        chartBottom = (int) (height - labelAreaHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The label strip is reset to 24 dp before chartBottom is derived from it.
        labelAreaHeight = ChartUtils.dp(24);
        updateDimensions(w, h, oldw, oldh);
        // Runs even with no bars, which still rebuilds goalText.
        updateData(barDataList);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawChart(canvas);
        canvas.save();
        // Labels are drawn with y 0 at chartBottom, so their y values are offsets into the label
        // strip.
        canvas.translate(0f, chartBottom);
        drawLabels(canvas);
        canvas.restore();
    }

    public void drawChart(Canvas canvas) {
        drawGoalLine(canvas);
        for (GoalBarData bar : barDataList) {
            barPaint.setColor(bar.getColor());
            drawBar(canvas, bar);
        }
    }

    public void drawBar(Canvas canvas, GoalBarData bar) {
        canvas.drawRect(bar.getRect(), barPaint);
    }

    public void drawGoalLine(Canvas canvas) {
        canvas.drawPath(goalLinePath, goalLinePaint);
        canvas.drawText(goalText, goalTextPosition.x, goalTextPosition.y, goalTextPaint);
    }

    public void drawLabels(Canvas canvas) {
        for (GoalBarData bar : barDataList) {
            float width = ChartUtils.getTextWidth(dayLabelPaint, bar.getDayLabel());
            dayLabelPaint.setColor(activeLabelColor);
            // Centered under the bar, with the baseline one text height plus labelSpacing below
            // chartBottom.
            canvas.drawText(bar.getDayLabel(), bar.getRect().centerX() - width / 2f, labelSpacing + ChartUtils.getTextHeight(dayLabelPaint, bar.getDayLabel()), dayLabelPaint);
        }
    }

    public boolean isInBar(RectF rect, float x, float y) {
        return ChartUtils.isWithinBounds(rect, x, y);
    }

    /**
     * Selects the bar under the touch and reports press, move and release to the listener; a touch
     * outside every bar clears the selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = -1;
        for (int i = 0; i < barDataList.size(); i++) {
            // The first bar containing the point wins, tested with both x and y.
            if (isInBar(barDataList.get(i).getRect(), event.getX(), event.getY())) {
                index = i;
                break;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A down or move outside every bar clears the selection without telling the
                // listener.
                hasSelection = index >= 0;
                selectedIndex = index;
                if (listener != null && index >= 0) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        listener.onPressed(index, event.getX(), event.getY());
                    } else {
                        listener.onMoved(index, event.getX(), event.getY());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hasSelection = false;
                if (listener != null) {
                    // onReleased gets the last selected index, which is -1 if the finger was last
                    // outside every bar.
                    listener.onReleased(selectedIndex);
                }
                selectedIndex = -1;
                invalidate();
                return true;
            default:
                // Other actions get the default View handling.
                return super.onTouchEvent(event);
        }
    }
}

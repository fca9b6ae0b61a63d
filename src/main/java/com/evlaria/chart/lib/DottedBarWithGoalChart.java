/*
 * Draws bars side by side in equal slots. The points of each bar are stacked bottom-up as parts
 * scaled against maxValue and colored by their position, above a row of bar names. onDraw also
 * stores the bounds of each part and each bar, and onTouchEvent hit-tests touches against the bar
 * bounds from the latest draw to track the selected bar and call the listener. growFraction scales
 * every part and is raised from 0 to 1 by startBarAnimation on the view's Handler; the dotted goal
 * line is not scaled. Value setters only store, so redraws come from the bar-changing methods,
 * touches and the animation.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.BarClickListener;
import com.solrerio.BarModel;
import com.solrerio.BarPoint;
import com.solrerio.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacked bars (bottom, center and top parts in their own colors) as shares of the max value,
 * with a dotted goal line at the line value, its text under the line and the goal texts at its
 * ends. Bars can grow in frame by frame; pressing, moving over and releasing a bar is reported
 * to the listener.
 */
public class DottedBarWithGoalChart extends View {
    public List<BarModel> bars = new ArrayList<>();
    /**
     * Value drawn at full chart height; parts and the goal line are clamped to it, and zero or
     * less draws neither bars nor line.
     */
    public float maxValue = 10.0f;
    /**
     * Value at which the dotted goal line is drawn; zero or less hides the line and its texts.
     */
    public float maxValueForLine;
    public int maxGoal;
    public String lineBottomText;
    public String goalLeftStr;
    public String goalRightStr;
    /**
     * When false, the selected bar keeps its part colors, though selection and listener calls
     * still happen.
     */
    public boolean changeColorWhenTouchingOn = true;
    /**
     * Colors by part position, with index 0 for the lowest part; parts past the third reuse the
     * last color.
     */
    public int[] partColors = {0xff4caf50, 0xffffc107, 0xfff44336};
    public int selectedColor = 0xffffffff;
    /**
     * Index of the bar under the touch, or -1 when there is none.
     */
    public int selectedIndex = -1;
    /**
     * Multiplies every part's height; the goal line is not scaled.
     */
    public float growFraction = 1.0f;
    public BarClickListener listener;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint lineTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created on the constructing thread, so animation frames run on that thread's looper.
     */
    public final Handler handler = new Handler();
    /**
     * Space below the chart bottom where the bar names are drawn.
     */
    public float labelAreaHeight;

    public DottedBarWithGoalChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(ChartUtils.dpToPx(1.0f));
        this.linePaint.setPathEffect(new DashPathEffect(new float[]{ChartUtils.dpToPx(3.0f), ChartUtils.dpToPx(3.0f)}, 0.0f));
        this.linePaint.setColor(0xffffffff);
        this.lineTextPaint.setTextSize(ChartUtils.dpToPx(11.0f));
        this.lineTextPaint.setColor(0xffffffff);
        this.legendPaint.setTextSize(ChartUtils.dpToPx(11.0f));
        this.legendPaint.setTextAlign(Paint.Align.CENTER);
        this.legendPaint.setColor(0xffffffff);
        this.labelAreaHeight = ChartUtils.dpToPx(20.0f);
    }

    /**
     * Bars and the goal line end this far above the bottom padding, which leaves the label row
     * free.
     */
    public float getChartBottom() {
        return getHeight() - getPaddingBottom() - this.labelAreaHeight;
    }

    public float getSlotWidth() {
        // Example: a content width of 700 px with 7 bars gives 100 px slots; an empty list gives 0
        // instead of dividing by zero.
        return this.bars.isEmpty() ? 0.0f : (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / this.bars.size();
    }

    public float getBarWidth() {
        // Half a slot, so each bar is as wide as the gap beside it.
        return getSlotWidth() / 2.0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float bottom = getChartBottom();
        float height = bottom - getPaddingTop();
        float slot = getSlotWidth();
        float barWidth = getBarWidth();
        // Checking maxValue here skips every bar when it is zero or less, since the part heights
        // divide by it.
        for (int i = 0; i < this.bars.size() && this.maxValue > 0; i++) {
            BarModel model = this.bars.get(i);
            // Centers the bar in its slot: with 100 px slots and 50 px bars, bar 2 starts 225 px
            // past the left padding.
            float left = getPaddingLeft() + slot * i + (slot - barWidth) / 2.0f;
            float top = bottom;
            List<BarPoint> points = model.getPoints();
            for (int p = 0; p < points.size(); p++) {
                BarPoint point = points.get(p);
                // Each part is clamped to maxValue on its own before scaling: with a height of 200
                // and maxValue 10, values 3 and 4 become 60 px and 80 px, stacked to 140 px.
                float partHeight = height * Math.min(point.getValue(), this.maxValue) / this.maxValue * this.growFraction;
                RectF bounds = new RectF(left, top - partHeight, left + barWidth, top);
                // Bounds are recomputed on every draw, so they follow resizes and animation
                // frames.
                point.setBounds(bounds);
                boolean selected = this.changeColorWhenTouchingOn && i == this.selectedIndex;
                // A selected bar is drawn wholly in selectedColor; otherwise the part's position
                // picks its color.
                this.barPaint.setColor(selected ? this.selectedColor : this.partColors[Math.min(p, this.partColors.length - 1)]);
                canvas.drawRect(bounds, this.barPaint);
                // The next part starts where this one ends, so the parts stack upward.
                top -= partHeight;
            }
            // The hit area covers the whole column, from the top padding to the chart bottom, not
            // only the drawn parts.
            model.setBounds(new RectF(left, getPaddingTop(), left + barWidth, bottom));
            // Centered under the bar, with its baseline on the bottom padding inside the label
            // row.
            canvas.drawText(model.getName(), left + barWidth / 2.0f, getHeight() - getPaddingBottom(), this.legendPaint);
        }
        if (this.maxValueForLine > 0 && this.maxValue > 0) {
            float lineY = bottom - height * Math.min(this.maxValueForLine, this.maxValue) / this.maxValue;
            canvas.drawLine(getPaddingLeft(), lineY, getWidth() - getPaddingRight(), lineY, this.linePaint);
            if (this.lineBottomText != null) {
                // A baseline one text size below the line puts this text just under it.
                canvas.drawText(this.lineBottomText, getPaddingLeft(), lineY + this.lineTextPaint.getTextSize(), this.lineTextPaint);
            }
            if (this.goalLeftStr != null) {
                // Both goal texts sit 2 dp above the line, one starting at the left padding and
                // one ending at the right padding, placed by measuring its width.
                canvas.drawText(this.goalLeftStr, getPaddingLeft(), lineY - ChartUtils.dpToPx(2.0f), this.lineTextPaint);
            }
            if (this.goalRightStr != null) {
                canvas.drawText(this.goalRightStr, getWidth() - getPaddingRight()
                        - this.lineTextPaint.measureText(this.goalRightStr), lineY - ChartUtils.dpToPx(2.0f), this.lineTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = -1;
        // The loop has no break, so when bounds overlap the last matching bar wins.
        for (int i = 0; i < this.bars.size(); i++) {
            if (ChartUtils.containsX(this.bars.get(i).getBounds(), event.getX(), true)) {
                index = i;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (index < 0) {
                    // Returning false on a down outside every bar gives up the whole gesture, so
                    // no move or up event follows.
                    return false;
                }
                this.selectedIndex = index;
                if (this.listener != null) {
                    // The listener gets the bar's left edge from its last drawn bounds and the
                    // touch Y, both in view pixels.
                    this.listener.onPressed(index, this.bars.get(index).getBounds().left, event.getY());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a change to another bar is reported; moving over the gaps between bars
                // keeps the current selection.
                if (index >= 0 && index != this.selectedIndex) {
                    this.selectedIndex = index;
                    if (this.listener != null) {
                        this.listener.onMoved(index, this.bars.get(index).getBounds().left, event.getY());
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is reported as a release too; the selection is cleared afterwards, so
                // the release fires at most once per gesture.
                if (this.listener != null && this.selectedIndex >= 0) {
                    this.listener.onReleased(this.selectedIndex);
                }
                this.selectedIndex = -1;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /**
     * Adds without animation; the bar takes a slot on the next draw and every slot narrows.
     */
    public void addBar(BarModel model) {
        this.bars.add(model);
        invalidate();
    }

    /**
     * Replaces the bars; with animate they grow in.
     */
    public void setBars(List<BarModel> models, boolean animate) {
        // Copies the list, so later changes to the caller's list don't show; a null list throws
        // from the ArrayList constructor.
        this.bars = new ArrayList<>(models);
        if (animate) {
            // 6 frames 25 ms apart, so the bars reach full height after about 125 ms.
            startBarAnimation(6, 25L);
        } else {
            invalidate();
        }
    }

    /**
     * Always replaces the bars without animation.
     */
    public void updateBars(List<BarModel> models) {
        setBars(models, false);
    }

    /**
     * Grows the bars from the bottom in the given number of frames, delay ms apart.
     */
    public void startBarAnimation(final int frames, final long delay) {
        this.growFraction = 0.0f;
        // Zero or negative frames become one frame, which draws the bars at full height.
        final int count = Math.max(frames, 1);
        this.handler.post(new Runnable() {
            int frame = 0;

            @Override
            public void run() {
                this.frame++;
                // Frame n of count shows n/count of every part's height: with 6 frames, 1/6, then
                // 2/6, up to 1.
                DottedBarWithGoalChart.this.growFraction = Math.min(1.0f, (float) this.frame / count);
                invalidate();
                if (this.frame < count) {
                    // Reposts itself on the same handler until the last frame.
                    DottedBarWithGoalChart.this.handler.postDelayed(this, delay);
                }
            }
        });
    }

    public List<BarModel> getData() {
        // Returns the live list, not a copy; changes to it show on the next draw.
        return this.bars;
    }

    public void clear() {
        this.bars = new ArrayList<>();
        // The selection is cleared as well, so no index is left pointing past the now empty list.
        this.selectedIndex = -1;
        invalidate();
    }

    public void setOnBarClickedListener(BarClickListener listener) {
        this.listener = listener;
    }

    /**
     * The plain setters here only store the value and don't redraw; call invalidate or a
     * bar-changing method afterwards.
     */
    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxValueForLine(float maxValueForLine) {
        this.maxValueForLine = maxValueForLine;
    }

    public void setMaxGoal(int maxGoal) {
        this.maxGoal = maxGoal;
    }

    public void setLineBottomText(String text) {
        this.lineBottomText = text;
    }

    public void setGoalLeftStr(String text) {
        this.goalLeftStr = text;
    }

    public void setGoalRigthStr(String text) {
        this.goalRightStr = text;
    }

    public void setChangeColorWhenTouchingOn(boolean on) {
        this.changeColorWhenTouchingOn = on;
    }

    public void setBarBottomColor(int color) {
        // Writes into partColors, so the bottom part of every bar changes on the next draw.
        this.partColors[0] = color;
    }

    public void setBarCenterColor(int color) {
        this.partColors[1] = color;
    }

    public void setBarTopColor(int color) {
        this.partColors[2] = color;
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setLegendColor(int color) {
        this.legendPaint.setColor(color);
    }

    /**
     * Color of the dotted goal line.
     */
    public void setmLineColor(int color) {
        this.linePaint.setColor(color);
    }

    /**
     * Color of the text under the line and of both goal texts.
     */
    public void setmLineTextColor(int color) {
        this.lineTextPaint.setColor(color);
    }
}

/*
 * Draws one stacked bar per BarModel, centered in equal slots across the padded width, and stores
 * each part's and each bar's rectangle on the models during onDraw. onTouchEvent hit-tests those
 * stored rectangles when the finger lifts, so a bar can only be picked after at least one draw.
 * selectedIndex links the two: drawing dims every bar but the selected one, and touching toggles
 * it and tells the listener. The scale comes from setMaxValue, setMaxRealGoal and setMaxRealValue,
 * which do not redraw; only setBarModels, clear and touches call invalidate.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solrerio.BarModel;
import com.solrerio.BarPoint;
import com.solrerio.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A week as stacked bars, one per day: each part is drawn in its own color (the point's scale
 * holds the color) as a share of the max value, with the day name under the bar and a goal mark
 * at the day's goal as a share of the larger of the real goal and real value. Tapping a bar
 * selects it; tapping it again, or beside the bars, clears the selection.
 */
public class EAWeeklyChart extends View {
    /**
     * Told when a bar is selected and when the selection is cleared.
     */
    public interface OnChartTouchListener {
        void onBarSelected(int index);

        void onSelectionCleared();
    }

    public List<BarModel> barModels = new ArrayList<>();
    /**
     * The value that fills the full bar height; parts above it are capped at it, and zero or less
     * stops drawing altogether.
     */
    public float maxValue = 1.0f;
    /**
     * maxRealGoal and maxRealValue scale only the goal marks, apart from maxValue: the larger of
     * the two reaches full height.
     */
    public int maxRealGoal;
    public int maxRealValue;
    /**
     * -1 means no selection, and then every bar is drawn opaque.
     */
    public int selectedIndex = -1;
    public OnChartTouchListener onChartTouchListener;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint goalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height kept free under the bars for the day names.
     */
    public float labelAreaHeight;

    public EAWeeklyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.goalPaint.setColor(0xffffffff);
        this.goalPaint.setStrokeWidth(ChartUtils.dpToPx(1.0f));
        this.textPaint.setColor(0xffffffff);
        this.textPaint.setTextSize(ChartUtils.dpToPx(11.0f));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.labelAreaHeight = ChartUtils.dpToPx(20.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = this.barModels.size();
        if (count == 0 || this.maxValue <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - this.labelAreaHeight;
        float height = bottom - getPaddingTop();
        // Each bar takes the middle half of an equal slot; for example width 700 and 7 bars give
        // slot 100 and bar width 50, so bar i starts at left + 100 * i + 25.
        float slot = width / count;
        float barWidth = slot / 2.0f;
        int realMax = Math.max(this.maxRealGoal, this.maxRealValue);
        for (int i = 0; i < count; i++) {
            BarModel model = this.barModels.get(i);
            float barLeft = left + slot * i + (slot - barWidth) / 2.0f;
            float top = bottom;
            for (BarPoint point : model.getPoints()) {
                // Parts stack upward from the bottom, each as its value's share of maxValue; with
                // height 200 and maxValue 10 a part of 4 is 80 pixels tall.
                float partHeight = height * Math.min(point.getValue(), this.maxValue) / this.maxValue;
                RectF bounds = new RectF(barLeft, top - partHeight, barLeft + barWidth, top);
                point.setBounds(bounds);
                this.barPaint.setColor(point.getScale());
                // While a selection exists, the other bars fade to alpha 100.
                this.barPaint.setAlpha(this.selectedIndex < 0 || this.selectedIndex == i ? 255 : 100);
                canvas.drawRect(bounds, this.barPaint);
                top -= partHeight;
            }
            // The model's bounds cover the whole column from the top padding down, whatever its
            // value, so a tap above a short bar still hits it.
            model.setBounds(new RectF(barLeft, getPaddingTop(), barLeft + barWidth, bottom));
            if (realMax > 0 && model.getGoal() > 0) {
                float goalY = bottom - height * Math.min(model.getGoal(), realMax) / realMax;
                canvas.drawLine(barLeft - barWidth / 4.0f, goalY, barLeft + barWidth * 1.25f, goalY, this.goalPaint);
            }
            // The text baseline sits on the padded bottom edge, inside the label area.
            canvas.drawText(model.getName(), barLeft + barWidth / 2.0f, getHeight() - getPaddingBottom(), this.textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every gesture is consumed, but only ACTION_UP changes the selection.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        int index = -1;
        // The loop has no break, so if x ranges overlap the last matching bar wins; bounds are
        // those set by the last draw.
        for (int i = 0; i < this.barModels.size(); i++) {
            if (ChartUtils.containsX(this.barModels.get(i).getBounds(), event.getX(), true)) {
                index = i;
            }
        }
        // A tap on the selected bar, or beside all bars, clears the selection and reports it, even
        // when nothing was selected.
        if (index < 0 || index == this.selectedIndex) {
            this.selectedIndex = -1;
            if (this.onChartTouchListener != null) {
                this.onChartTouchListener.onSelectionCleared();
            }
        } else {
            this.selectedIndex = index;
            if (this.onChartTouchListener != null) {
                this.onChartTouchListener.onBarSelected(index);
            }
        }
        invalidate();
        return true;
    }

    public void setOnTouchListener(OnChartTouchListener listener) {
        this.onChartTouchListener = listener;
    }

    public void setBarModels(List<BarModel> barModels) {
        // null becomes an empty list, while a given list is held as is; selectedIndex is left
        // unchanged here.
        this.barModels = barModels == null ? new ArrayList<BarModel>() : barModels;
        invalidate();
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMaxRealGoal(int maxRealGoal) {
        this.maxRealGoal = maxRealGoal;
    }

    public void setMaxRealValue(int maxRealValue) {
        this.maxRealValue = maxRealValue;
    }

    public void clear() {
        this.barModels = new ArrayList<>();
        this.selectedIndex = -1;
        invalidate();
    }
}

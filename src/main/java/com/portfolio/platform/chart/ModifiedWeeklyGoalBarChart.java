package com.portfolio.platform.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.emporioarmani.connected.R;
import com.solrerio.ChartUtils;
import com.solrerio.DateHelper2;
import com.solrerio.GoalBarData;
import com.evlaria.chart.lib.WeeklyGoalBarChart;

import java.util.Calendar;
import java.util.List;

public class ModifiedWeeklyGoalBarChart extends WeeklyGoalBarChart {
    public int pinInnerColor;
    public int pinOuterColor;
    public int pinIconSize;
    public float pinIconDiagonal;
    public Paint pinPaint;
    public Rect textBounds;

    public ModifiedWeeklyGoalBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void initialize() {
        pinInnerColor = getResources().getColor(R.color.Chart_Sleep_Detail_Pin_Icon_Inner);
        pinOuterColor = getResources().getColor(R.color.Chart_Sleep_Detail_Pin_Icon_Outer);
        pinPaint = new Paint();
        pinPaint.setDither(true);
        pinPaint.setColor(pinInnerColor);
        pinPaint.setStyle(Paint.Style.FILL);
        pinPaint.setAntiAlias(true);
        textBounds = new Rect();
        pinIconSize = (int) ChartUtils.dp(12);
        // The diagonal of a square with side s is s·√2, so a 12 dp side gives about 16.97 dp,
        // truncated to int before being stored as a float.
        pinIconDiagonal = (int) (pinIconSize * Math.sqrt(2));
        // The pin fields are set before super.initialize(), so any use of them inside it already
        // sees them; goalLinePaint is touched only after, since super creates or resets it.
        super.initialize();
        this.goalLinePaint.setColor(getResources().getColor(R.color.WeeklyGoalChart_BottomLine));
        // Dashes and gaps of 6 px each, starting with no phase offset.
        this.goalLinePaint.setPathEffect(new DashPathEffect(new float[] { 6, 6 }, 0));
    }

    @Override
    public void updateData(List<GoalBarData> dataList) {
        super.updateData(dataList);
        this.goalText = String.format(goalTextFormat, Integer.valueOf(this.goal));
        String text = this.goalText;
        this.goalTextPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textWidth = ChartUtils.getTextWidth(this.goalTextPaint, this.goalText);
        float textHeight = ChartUtils.getTextHeight(this.goalTextPaint, this.goalText);
        // Each goal unit stacks one dot height plus one spacing above chartBottom, so goal 5 with
        // 4 px dots and 2 px spacing puts the line 30 px up.
        float goalLineY = this.chartBottom - ((this.barDotHeight + this.barDotSpacing) * this.goal);
        // The centre of the first of barCount+1 equal slots, moved left by half the text width and
        // a further 2 dp, marks where the dashed line stops before the goal text.
        float gapStart = (((((float) (this.chartWidth * 1)) / ((float) (this.barCount + 1))) / 2.0f) - ((float) (textBounds.width() / 2))) - ChartUtils.dp(2);
        this.goalLinePath.reset();
        this.goalLinePath.moveTo(0.0f, goalLineY);
        this.goalLinePath.lineTo(gapStart, goalLineY);
        // The line restarts 2 dp after the text's right edge, leaving a gap for the goal text
        // drawn in drawGoalLine.
        this.goalLinePath.moveTo(((float) textBounds.width()) + gapStart + ChartUtils.dp(2), goalLineY);
        this.goalLinePath.lineTo((float) this.chartWidth, goalLineY);
        // Only the y of this point is read in drawGoalLine; the text is drawn at the same x as the
        // gap in the line.
        this.goalTextPosition = new PointF(((float) this.chartWidth) - textWidth - 60.0f, goalLineY + (textHeight / 2.0f));
    }

    @Override
    public void drawChart(Canvas canvas) {
        // The goal line goes first so that bars and the pin are painted over it.
        drawGoalLine(canvas);
        for (GoalBarData goalBarData : this.barDataList) {
            // drawBar draws the bar background in this colour, then switches barPaint to the dot
            // colour, so it must be reset for every bar.
            this.barPaint.setColor(goalBarData.getColor());
            drawBar(canvas, goalBarData);
        }
        if (this.hasSelection) {
            // selectedIndex must be a valid index into barDataList whenever hasSelection is true.
            RectF barRect = this.barDataList.get(this.selectedIndex).getRect();
            RectF rectF = new RectF();
            float centerX = barRect.left + ((barRect.right - barRect.left) / 2.0f);
            float highlightWidth = this.highlightWidth;
            rectF.set(centerX - (highlightWidth / 2.0f), barRect.width() / 2, (highlightWidth / 2.0f) + centerX, barRect.top);
            this.pinPaint.setColor(this.pinOuterColor);
            canvas.drawLine(rectF.left + (rectF.width() / 2.0f), rectF.top + 10, rectF.left + (rectF.width() / 2.0f),
                    rectF.bottom, this.pinPaint);
            // Diamond-shaped pin: a square rotated by 45 degrees with an inner square
            canvas.save();
            float pinCenterX = rectF.left + (this.highlightWidth / 2.0f);
            // The rotated square sticks out by (diagonal − side)/2 above its origin, so it is
            // shifted down by that amount to stay inside the view.
            canvas.translate(0.0f, (this.pinIconDiagonal - this.pinIconSize) / 2.0f);
            canvas.rotate(45.0f, pinCenterX, (float) (this.pinIconSize / 2));
            this.pinPaint.setColor(this.pinOuterColor);
            canvas.drawRect(pinCenterX - this.pinIconSize / 2, 0.0f, pinCenterX + this.pinIconSize / 2,
                    (float) this.pinIconSize, this.pinPaint);
            this.pinPaint.setColor(this.pinInnerColor);
            // The inner square is inset by 1/8 of the side on every edge, leaving a ring of the
            // outer colour around it.
            canvas.drawRect(
                    pinCenterX - (this.pinIconSize * 3) / 8,
                    (float) ((this.pinIconSize * 1) / 8),
                    pinCenterX + (this.pinIconSize * 3) / 8,
                    (float) (this.pinIconSize - ((this.pinIconSize * 1) / 8)), this.pinPaint);
            // restore() undoes the translate and rotate so the later label drawing is not
            // affected.
            canvas.restore();
        }
    }

    @Override
    public void drawLabels(Canvas canvas) {
        Calendar weekStart = Calendar.getInstance();
        // Sunday of the current week
        weekStart.set(7, 1);
        String referenceDate = DateHelper2.format(weekStart.getTime());
        for (GoalBarData goalBarData : this.barDataList) {
            float centerX = goalBarData.getRect().centerX();
            String barDate = DateHelper2.format(goalBarData.getCalendar().getTime());
            // The dates are compared as formatted strings, so the order holds only if
            // DateHelper2.format produces text that sorts in date order.
            if (barDate.compareToIgnoreCase(referenceDate) <= 0) {
                this.dayLabelPaint.setColor(this.activeLabelColor);
                float labelWidth = ChartUtils.getTextWidth(this.dayLabelPaint, goalBarData.getDayLabel());
                float labelHeight = ChartUtils.getTextHeight(this.dayLabelPaint, goalBarData.getDayLabel());
                float labelX = centerX - (labelWidth / 2.0f);
                float labelY = (this.labelSpacing / 2.0f) + labelHeight;
                canvas.drawText(goalBarData.getDayLabel(), labelX, labelY, this.dayLabelPaint);
                // Field 5 is DAY_OF_MONTH; only the day number is compared, not the month.
                if (goalBarData.getCalendar().get(5) == weekStart.get(5)) {
                    this.valueLabelPaint.setColor(getContext().getResources().getColor(R.color.white));
                } else {
                    this.valueLabelPaint.setColor(this.activeLabelColor);
                }
                // The amount label is left out when the amount is zero or less.
                if (goalBarData.getAmount() > 0) {
                    float amountWidth = ChartUtils.getTextWidth(this.valueLabelPaint, goalBarData.getAmountLabel());
                    canvas.drawText(goalBarData.getAmountLabel(), centerX - (amountWidth / 2.0f),
                            labelY + (2.0f * this.labelSpacing + ChartUtils.getTextHeight(this.dayLabelPaint, goalBarData.getDayLabel())),
                            this.valueLabelPaint);
                }
            } else {
                this.dayLabelPaint.setColor(this.inactiveLabelColor);
                float labelWidth = ChartUtils.getTextWidth(this.dayLabelPaint, goalBarData.getDayLabel());
                float labelHeight = ChartUtils.getTextHeight(this.dayLabelPaint, goalBarData.getDayLabel());
                float labelX = centerX - (labelWidth / 2.0f);
                float labelY = (this.labelSpacing / 2.0f) + labelHeight;
                canvas.drawText(goalBarData.getDayLabel(), labelX, labelY, this.dayLabelPaint);
            }
        }
    }

    @Override
    public void updateDimensions(int width, int height, int oldWidth, int oldHeight) {
        super.updateDimensions(width, height, oldWidth, oldHeight);
        // Moves the plot bottom up by 20 dp and gives that room to the label area, where the extra
        // amount line is drawn.
        this.chartBottom = (int) (((float) this.chartBottom) - ChartUtils.dp(20));
        this.labelAreaHeight += ChartUtils.dp(20);
    }

    @Override
    public void drawBar(Canvas canvas, GoalBarData goalBarData) {
        int dotCount = goalBarData.getValue();
        RectF barRect = goalBarData.getRect();
        canvas.drawRect(barRect.left, barRect.top, barRect.right, barRect.bottom, this.barPaint);
        // The reached colour is used when the value is at or above the goal.
        if (this.goal <= goalBarData.getValue()) {
            this.barPaint.setColor(getResources().getColor(R.color.WeeklyGoalChart_BarDot_ReachedGoal));
        } else {
            this.barPaint.setColor(getResources().getColor(R.color.WeeklyGoalChart_BarDot_UnReachedGoal));
        }
        float dotLeft = barRect.left;
        float dotTop = barRect.bottom - this.barDotHeight;
        float halfWidth = barRect.width() / 2.0f;
        for (int i = 0; i < dotCount; i++) {
            canvas.drawRect(dotLeft, dotTop, barRect.width() + dotLeft, dotTop + (halfWidth / 2.0f), this.barPaint);
            float spacing = this.barDotSpacing;
            // Each dot moves up by its height plus twice the spacing, while the dot drawn is only
            // a quarter of the bar width tall.
            dotTop = dotTop - spacing - this.barDotHeight - spacing;
        }
    }

    @Override
    public void drawGoalLine(Canvas canvas) {
        canvas.drawPath(this.goalLinePath, this.goalLinePaint);
        canvas.drawText(this.goalText, (((float) this.chartWidth) * 1.0f / ((float) (this.barCount + 1))) / 2.0f - ((float) (this.textBounds.width() / 2)),
                this.goalTextPosition.y, this.goalTextPaint);
        canvas.drawLine(0.0f, ((float) this.chartBottom) - (this.baselineStrokeWidth / 2.0f), (float) this.chartWidth,
                ((float) this.chartBottom) - (this.baselineStrokeWidth / 2.0f), this.baselinePaint);
    }

    @Override
    public boolean isInBar(RectF rectF, float x, float y) {
        // A hit test on x alone, so a touch anywhere in a bar's column selects that bar.
        return ChartUtils.containsX(rectF, x, true);
    }
}

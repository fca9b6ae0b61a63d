package com.portfolio.platform.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.emporioarmani.connected.R;
import com.solrerio.ActivitySample;
import com.solrerio.ChartUtils;
import com.evlaria.chart.lib.SleepDailyBarChart;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;

import java.util.List;

public class ModifiedSleepDailyBarChart extends SleepDailyBarChart {
    public static final String TAG = ModifiedSleepDailyBarChart.class.getSimpleName();
    public static final float spacerLineWidth = PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.sleep_detail_chart_spacer_line_width);
    public Paint bottomPaint = new Paint();
    public int colorBodyAwake;
    public int colorBodyLight;
    public int colorBodyRestful;
    public float diagonal;
    public int iconSize;
    public Paint labelPaint = new Paint();
    public int labelOffsetX = 140;
    public int labelTop = 50;
    public boolean offsetApplied = false;
    public float paddingInside;
    public Paint pinPaint = new Paint();
    public int pinIconInnerColor;
    public int pinIconOuterColor;
    public float topOffset;

    public ModifiedSleepDailyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pinIconInnerColor = context.getResources().getColor(R.color.Chart_Sleep_Detail_Pin_Icon_Inner);
        this.pinIconOuterColor = context.getResources().getColor(R.color.Chart_Sleep_Detail_Pin_Icon_Outer);
        this.pinPaint = new Paint();
        this.pinPaint.setDither(true);
        this.pinPaint.setColor(this.pinIconInnerColor);
        this.pinPaint.setStrokeWidth(getResources().getDimension(R.dimen.indicator_line_width));
        this.pinPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.pinPaint.setAntiAlias(true);
        this.bottomPaint = new Paint(this.pinPaint);
        this.bottomPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.bottomPaint.setAntiAlias(true);
        this.bottomPaint.setTypeface(Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), PortfolioApp.getInstance().getString(R.string.font_path_sleep_daily_bar_char)));
        this.bottomPaint.setTextSize(PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.text_size_sleep_daily_bar_chart));
        this.bottomPaint.setStrokeWidth(lineStrokeWidth);
        this.labelPaint = new Paint();
        this.labelPaint.setAntiAlias(true);
        this.labelPaint.setTypeface(Typeface.createFromAsset(PortfolioApp.getInstance().getAssets(), PortfolioApp.getInstance().getString(R.string.font_path_gotham_medium)));
        this.labelPaint.setTextSize(PortfolioApp.getInstance().getResources().getDimensionPixelSize(R.dimen.text_size_sleep_daily_bar_chart));
        this.labelPaint.setStrokeWidth(lineStrokeWidth);
        this.labelPaint.setColor(Color.WHITE);
        this.iconSize = (int) ChartUtils.dpToPx(12.0f);
        // This is the diagonal of the rotated square pin head and sets the pin's top. For example,
        // 12 px gives about 16.97, truncated to 16.
        this.diagonal = (int) (((double) this.iconSize) * Math.sqrt(2.0d));
    }

    @Override
    public void drawBars(Canvas canvas) {
        if (this.chartData != null && this.chartData.getItems().size() != 0) {
            List<ActivitySample> samples = this.chartData.getItems();
            int index = -1;
            int tintColor;
            RectF rectF;
            for (ActivitySample sample : samples) {
                index++;
                // The highlighted bar takes the sample's own colour. Otherwise sleep state 2 maps
                // to restful, 1 to light, and anything else to awake.
                int barColor = this.isHighlighting && this.highlightIndex == index ? sample.getColor() : sample.getSleepState() == 2 ? this.colorBodyRestful : sample.getSleepState() == 1 ? this.colorBodyLight : this.colorBodyAwake;
                this.barPaint.setColor(barColor);
                rectF = sample.getBarBounds();
                canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, this.barPaint);
                tintColor = sample.getColor();
                this.barPaint.setColor(tintColor);
                // A 5 dp strip at the top of each bar is drawn in the sample colour.
                canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.top + ChartUtils.dpToPx(5.0f), this.barPaint);
            }
            if (this.isHighlighting) {
                RectF rectPin = new RectF();
                // The pin runs from the icon's diagonal down to the top of the highlighted bar;
                // highlightIndex must be a valid sample index.
                rectPin.set(this.touchX - (this.pinWidth / 2.0f), this.diagonal, this.touchX + (this.pinWidth / 2.0f), samples.get(this.highlightIndex).getBarBounds().top);
                this.pinPaint.setColor(this.highlightColor);
                canvas.drawLine((rectPin.width() / 2.0f) + rectPin.left, rectPin.top, (rectPin.width() / 2.0f) + rectPin.left, rectPin.bottom, this.pinPaint);
                canvas.save();
                // Pin head: a square rotated 45 degrees, outer then inner.
                float pinCenterX = rectPin.left + (this.pinWidth / 2.0f);
                canvas.translate(0.0f, ((this.diagonal - this.iconSize) / 2.0f) + ChartUtils.dpToPx(1.0f));
                canvas.rotate(45.0f, pinCenterX, this.iconSize / 2);
                this.pinPaint.setColor(this.pinIconOuterColor);
                int size = this.iconSize;
                canvas.drawRect(pinCenterX - size / 2, 0.0f, pinCenterX + size / 2, size, this.pinPaint);
                this.pinPaint.setColor(this.pinIconInnerColor);
                size = this.iconSize;
                // The inner square is inset by an eighth of the icon size on each side, giving
                // three quarters of the outer square.
                canvas.drawRect(pinCenterX - size * 3 / 8, size * 1 / 8, pinCenterX + size * 3 / 8, size - size * 1 / 8, this.pinPaint);
                canvas.restore();
            }
        }
    }

    @Override
    public void onChartSizeChanged(int w, int h, int oldw, int oldh) {
        // The flag makes the padding and top offset shrink the size only once; without it, each
        // later size change would shrink the chart again.
        if (!this.offsetApplied) {
            this.chartWidth = (int) (this.chartWidth - (this.paddingInside * 2.0f));
            // An eighth of the height is kept free above the bars for the pin head. For example, a
            // height of 400 gives an offset of 50 and leaves 350.
            this.topOffset = this.chartHeight / 8;
            this.chartHeight = (int) (this.chartHeight - this.topOffset);
            this.offsetApplied = true;
        }
    }

    @Override
    public void calculateBounds(float baseValue, float availableHeight) {
        float maxValue = chartData.getTotal();
        float left = this.paddingInside;
        // Width per value unit, leaving a 20px gap between sessions.
        float unitWidth = (this.chartWidth - (this.sessionCount - 1) * 20) / maxValue;
        boolean isShowNap1 = false;
        boolean isShowNap2 = false;
        float top = 0.0f;
        for (ActivitySample sample : chartData.getItems()) {
            float barWidth = sample.getValue() * unitWidth;
            MFLogger.d(TAG, "Inside " + TAG + ".calculateBounds - maxValue=" + maxValue + ", sessionNumber=" + sample.getSessionNumber());
            // Only the first sample of session 1 and of session 2 shifts right by 20, which opens
            // the gap between sessions.
            if (sample.getSessionNumber() == 1 && !isShowNap1) {
                left += 20.0f;
                isShowNap1 = true;
            } else if (sample.getSessionNumber() == 2 && !isShowNap2) {
                left += 20.0f;
                isShowNap2 = true;
            }
            // Bars are placed in thirds: awake starts at two thirds down, light at one third, and
            // restful at the top, so deeper sleep draws taller bars.
            if (sample.getSleepState() == 0) {
                top = (this.chartHeight * 2) / 3;
            } else if (sample.getSleepState() == 1) {
                top = this.chartHeight / 3;
            } else if (sample.getSleepState() == 2) {
                top = 0.0f;
            }
            float right = barWidth + left;
            sample.setBarBounds(new RectF(left, top + this.topOffset, right, this.chartHeight + this.topOffset - spacerLineWidth));
            sample.setTouchBounds(new RectF(left, 0.0f, right, this.touchAreaHeight));
            left = right;
        }
        ChartUtils.layoutLabels(chartData.getItems(), 0.0f, this.chartRect.width(), this.textPaint);
    }

    @Override
    public void drawRightLabel(Canvas canvas, String text, RectF rect, Rect bounds) {
        drawLabel(canvas, text, rect.right - bounds.width() / 2 - this.labelOffsetX, rect.bottom - this.labelOffsetY, true, this.labelPaint);
    }

    @Override
    public void drawLeftLabel(Canvas canvas, String text, RectF rect, Rect bounds) {
        drawLabel(canvas, text, rect.left - bounds.width() / 2 + this.labelOffsetX, rect.bottom - this.labelOffsetY, true, this.labelPaint);
    }

    public void drawLabel(Canvas canvas, String text, float x, float y, boolean underLine, Paint paint) {
        // The y argument is ignored, so every label sits on the labelTop row.
        float newY = this.labelTop;
        Rect textSize = new Rect();
        // The "---" padding widens the measured bounds, giving a margin between labels.
        this.textPaint.getTextBounds(text + "---", 0, (text + "---").length(), textSize);
        RectF anotherRect = new RectF(x, newY, x + textSize.width(), newY + textSize.height());
        // This keeps the label at least 40 px from both edges. The overlap box is built before
        // this shift, so it uses the unshifted x.
        if (textSize.width() + x > getWidth() - 40) {
            x = getWidth() - textSize.width() - 40;
        } else if (x < 40.0f) {
            x = 40.0f;
        }
        // Skip labels that would overlap one already drawn.
        boolean dontHaveOverlap = true;
        for (RectF rt : this.drawnLabelBounds) {
            // RectF.intersect also shrinks anotherRect to the overlap when it returns true, but a
            // label that overlaps is not stored anyway.
            if (anotherRect.intersect(rt)) {
                dontHaveOverlap = false;
                break;
            }
        }
        if (dontHaveOverlap) {
            canvas.drawText(text, x, newY, paint);
            this.drawnLabelBounds.add(anotherRect);
        }
    }

    @Override
    public void drawGridLines(Canvas canvas) {
    }

    @Override
    public void drawBottomLine(Canvas canvas) {
        this.bottomPaint.setColor(getResources().getColor(R.color.Chart_Sleep_Detail_Body_BottomLine));
        canvas.drawLine(0.0f, this.chartHeight + this.topOffset - this.lineStrokeWidth, this.chartWidth, this.chartHeight + this.topOffset - this.lineStrokeWidth, this.bottomPaint);
    }

    @Override
    public void drawChartText(Canvas canvas, String text, float x, float y, boolean underline) {
        drawLabel(canvas, text, x, y, underline, this.textPaint);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        if (this.chartData == null) {
            return false;
        }
        List<ActivitySample> bodys = this.chartData.getItems();
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                // A move is only handled while highlighting.
                if (!this.isHighlighting) {
                    return false;
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Up or cancel drops any pending long-press highlight before ending the current
                // one.
                this.handler.removeCallbacks(this.highlightRunnable);
                if (this.listener == null || this.touchIndex < 0 || bodys.size() <= 0) {
                    onTouchEvent(event);
                    return true;
                } else if (this.chartData == null || bodys.size() <= 0) {
                    return true;
                } else {
                    if (this.isHighlighting) {
                        this.listener.onReleased(this.touchIndex);
                    }
                    this.isHighlighting = false;
                    refreshChart();
                    return true;
                }
            } else {
                return false;
            }
        }
        long now = System.currentTimeMillis();
        if (this.listener == null) {
            onTouchEvent(event);
        } else {
            // touchIndex walks in step with getBarBounds, which assumes the bar list and the
            // sample list are the same length, and it is reset to 0 afterwards.
            this.touchIndex = 0;
            float x = event.getX() + this.viewport.left;
            float y = event.getY() + this.viewport.top;
            for (RectF rect : getBarBounds()) {
                ActivitySample body = bodys.get(this.touchIndex);
                if (ChartUtils.containsX(rect, x)) {
                    this.touchX = event.getX();
                    y = event.getY();
                    // Empty bars pass the selection on to the next one.
                    if (body.getValue() == 0 && this.touchIndex + 1 < bodys.size()) {
                        this.highlightIndex = this.touchIndex + 1;
                    } else {
                        this.highlightIndex = this.touchIndex;
                    }
                    // On down the highlight starts after a 500 ms hold; on move it starts at once.
                    this.handler.postDelayed(this.highlightRunnable, event.getAction() == MotionEvent.ACTION_DOWN ? 500 : 0);
                }
                this.touchIndex++;
            }
            this.touchIndex = 0;
        }
        return true;
    }

    public void setColorBodyAwake(int colorBodyAwake) {
        this.colorBodyAwake = colorBodyAwake;
    }

    public void setColorBodyLight(int colorBodyLight) {
        this.colorBodyLight = colorBodyLight;
    }

    public void setColorBodyRestful(int colorBodyRestful) {
        this.colorBodyRestful = colorBodyRestful;
    }

    public void setPaddingInside(float paddingInside) {
        this.paddingInside = paddingInside;
    }

    public int getColorBodyRestful() {
        return this.colorBodyRestful;
    }

    public int getColorBodyLight() {
        return this.colorBodyLight;
    }

    public int getColorBodyAwake() {
        return this.colorBodyAwake;
    }
}

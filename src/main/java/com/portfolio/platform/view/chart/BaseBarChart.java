package com.portfolio.platform.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.solrerio.AttributeStyleables;
import com.solrerio.ChartLabel;
import com.solrerio.ChartUtils;
import com.solrerio.SelectionListener;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import java.util.List;

public abstract class BaseBarChart extends BaseChart {
    public final int bottomOffset;
    public Paint linePaint;
    public float lineStrokeWidth;
    public boolean lineEnabled;
    public Typeface typeface;
    public RectF chartRect;
    public Rect barRect;
    public float maxValue;
    public float maxValueForLine;
    public int textColor;
    public int lineColor;
    public int selectedColor;
    public float textMargin;
    public Paint textPaint;
    public float valueTextSize;
    public int chartMargin;
    public int chartPadding;
    public int lineBottomTextColor;
    public SelectionListener onBarClickedListener;
    public Typeface lineTypeface;
    public float lineBottomTextSize;
    public String lineBottomText;
    public float barWidth;
    public float barMargin;
    public boolean fixedBarWidth;
    public Paint lineTextPaint;
    public float maxLineValue;

    public BaseBarChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Vertical offset in pixels for the target line: 40 for TB, 20 for all other brands.
        this.bottomOffset = PortfolioApp.getInstance().getBrand() == FossilBrand.TB ? 40 : 20;
        this.chartRect = new RectF();
        this.barRect = new Rect();
        this.onBarClickedListener = null;
        this.maxValue = 1.0f;
        this.maxValueForLine = 1.0f;
        this.chartMargin = 0;
        this.chartPadding = 0;
        // The attributes are read inside try so that recycle runs in finally even if a font asset
        // fails to load.
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, AttributeStyleables.QBaseBarChart, 0, 0);
        try {
            final String string = obtainStyledAttributes.getString(5);
            // An empty or missing font name leaves the typeface null, and initPaints then keeps
            // the default font.
            if (string != null && !string.isEmpty()) {
                this.typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/" + string);
            }
            final String string2 = obtainStyledAttributes.getString(3);
            if (string2 != null && !string2.isEmpty()) {
                this.lineTypeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/" + string2);
            }
            obtainStyledAttributes.getDimension(1, ChartUtils.dpToPx(12.0f));
            this.barWidth = obtainStyledAttributes.getDimension(2, ChartUtils.dpToPx(32.0f));
            this.barMargin = obtainStyledAttributes.getDimension(0, ChartUtils.dpToPx(12.0f));
            this.fixedBarWidth = obtainStyledAttributes.getBoolean(4, false);
            this.selectedColor = obtainStyledAttributes.getColor(16, Color.BLACK);
            this.lineEnabled = obtainStyledAttributes.getBoolean(10, false);
            this.lineStrokeWidth = obtainStyledAttributes.getDimension(12, 2.0f);
            this.valueTextSize = obtainStyledAttributes.getDimension(14, 12.0f);
            this.lineBottomTextSize = obtainStyledAttributes.getDimension(8, 12.0f);
            this.maxLineValue = (float) obtainStyledAttributes.getInteger(15, 4000);
            // The line starts at the styled value, 4000 by default. maxValue is not derived from
            // it until setMaxValueForLine is called.
            this.maxValueForLine = this.maxLineValue;
            this.lineBottomText = ResourceHelper.getString(context, obtainStyledAttributes.getResourceId(6, -1));
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                // DIESEL shows lineBottomText uppercased from the start.
                this.lineBottomText = this.lineBottomText.toUpperCase();
            }
            this.textMargin = obtainStyledAttributes.getDimension(11, 12.0f);
            this.lineColor = obtainStyledAttributes.getColor(9, -1);
            this.textColor = obtainStyledAttributes.getColor(13, -1);
            this.lineBottomTextColor = obtainStyledAttributes.getColor(7, -1);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    // Shrinks the text size so that the text is at most maxWidth wide, never growing it.
    public static void fitTextSize(final Paint paint, final float maxWidth, final String text, final float textSize) {
        paint.setTextSize(textSize);
        final Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Scales the size by maxWidth over the measured width, capped at the original size. With
        // maxWidth 120, size 30 and a measured width of 200, the new size is 18. With a width of
        // 100 the size stays 30.
        paint.setTextSize(Math.min(maxWidth * textSize / rect.width(), textSize));
    }

    public abstract List<RectF> getBarBounds();

    public abstract List<? extends ChartLabel> getLegendData();

    public float getBarMargin() {
        return this.barMargin;
    }

    public float getBarWidth() {
        return this.barWidth;
    }

    public float getMaxValue() {
        return this.maxValue;
    }

    public float getMaxValueForLine() {
        return this.maxValueForLine;
    }

    public SelectionListener getOnBarClickedListener() {
        return this.onBarClickedListener;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    @Override
    public void initPaints() {
        super.initPaints();
        (this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setStyle(Paint.Style.FILL);
        (this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG)).setColor(super.legendTextColor);
        this.textPaint.setTextSize(super.legendTextSize);
        this.textPaint.setStrokeWidth(2.0f);
        this.textPaint.setStyle(Paint.Style.FILL);
        if (this.typeface != null) {
            this.textPaint.setTypeface(this.typeface);
        }
        if (super.letterSpacing != -1.0f && Build.VERSION.SDK_INT >= 21) {
            this.textPaint.setLetterSpacing(super.letterSpacing);
        }
        // The line paint copies textPaint's settings, so it must be created after those are set.
        // Only its typeface differs, and only when one was given.
        this.lineTextPaint = new Paint(this.textPaint);
        if (this.lineTypeface != null) {
            this.lineTextPaint.setTypeface(this.lineTypeface);
        }
        // The legend height is taken from textPaint as it is configured above.
        super.legendTextHeight = ChartUtils.getTextHeight(this.textPaint, null);
    }

    @Override
    public void drawLegend(final Canvas canvas) {
        super.drawLegend(canvas);
        if (super.legendEnabled) {
            for (ChartLabel legendItem : this.getLegendData()) {
                if (legendItem.isPositioned()) {
                    final RectF bounds = legendItem.getBounds();
                    this.textPaint.setColor(super.legendTextColor);
                    canvas.drawText(legendItem.getText(), legendItem.getTextX(), bounds.bottom - super.legendTextHeight, this.textPaint);
                }
            }
        }
    }

    public void drawLineValues(final Canvas canvas) {
        if (!this.lineEnabled) {
            return;
        }
        // Maps the line value to a y pixel, measured from the top and raised by bottomOffset. With
        // chartHeight 500, bottomOffset 20, maxValueForLine 4000 and maxValue 5000, lineY is 500 -
        // 20 - 400 = 80. maxValue starts at 1, so it must be set before the line lands inside the
        // chart.
        final int lineY = (int)(super.chartHeight - this.bottomOffset - this.maxValueForLine * super.chartHeight / this.maxValue);
        this.linePaint.setStrokeWidth(this.lineStrokeWidth);
        this.linePaint.setColor(this.lineColor);
        String valueText = String.valueOf((int)this.maxValueForLine);
        canvas.drawLine(0.0f, (float)lineY, (float)canvas.getWidth(), (float)lineY, this.linePaint);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(this.valueTextSize);
        this.lineTextPaint.setTextSize(this.lineBottomTextSize);
        // Letter spacing needs API 21. It is set on the shared textPaint and is not reset here, so
        // whatever draws with textPaint later inherits it.
        if (Build.VERSION.SDK_INT >= 21 && PortfolioApp.getInstance().getBrand() != FossilBrand.DIESEL) {
            this.textPaint.setLetterSpacing(0.166666f);
            this.lineTextPaint.setLetterSpacing(0.166666f);
        }
        int rightInset = 0;
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.MI) {
            // MI shifts both labels left by one and a half "X" widths of the current value text
            // size.
            rightInset = Math.round(ChartUtils.getTextWidth(this.textPaint, "X") * 1.5f);
        }
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            if (this.lineBottomText != null) {
                this.lineBottomText = this.lineBottomText.toUpperCase();
            }
            // TB appends an uppercased steps label to the number. The wider inset of six "X"
            // widths keeps the longer text clear of the right edge.
            valueText = valueText + " " + ResourceHelper.getString(PortfolioApp.getInstance(), com.emporioarmani.connected.R.string.steps).toUpperCase();
            rightInset = Math.round(6.0f * ChartUtils.getTextWidth(this.textPaint, "X"));
        }
        this.textPaint.setColor(this.textColor);
        // Right-aligns the value text just above the line. The x position is the canvas width
        // minus the text width, textMargin, a quarter of chartPadding (integer division) and
        // rightInset. The width is measured after the brand suffix and letter spacing are applied,
        // so those steps must come first.
        canvas.drawText(valueText, -rightInset + canvas.getWidth() - ChartUtils.getTextWidth(this.textPaint, valueText) - this.textMargin - this.chartPadding / 4, (float)lineY - this.textMargin, this.textPaint);
        if (this.lineBottomText != null) {
            if (Build.VERSION.SDK_INT >= 21 && PortfolioApp.getInstance().getBrand() != FossilBrand.DIESEL) {
                this.textPaint.setLetterSpacing(0.0833333f);
                this.lineTextPaint.setLetterSpacing(0.0833333f);
            }
            final float textHeight = ChartUtils.getTextHeight(this.lineTextPaint, this.lineBottomText);
            this.lineTextPaint.setColor(this.lineBottomTextColor);
            // TB and MICHAELKORS keep the full lineBottomText size. All other brands shrink it to
            // at most 120 px wide.
            if (PortfolioApp.getInstance().getBrand() != FossilBrand.TB && PortfolioApp.getInstance().getBrand() != FossilBrand.MICHAELKORS) {
                fitTextSize(this.lineTextPaint, 120.0f, this.lineBottomText, this.lineTextPaint.getTextSize());
            }
            // Placed below the line by its own text height plus textMargin, right-aligned the same
            // way as the value text.
            canvas.drawText(this.lineBottomText, -rightInset + canvas.getWidth() - ChartUtils.getTextWidth(this.lineTextPaint, this.lineBottomText) - this.textMargin - this.chartPadding / 4, lineY + textHeight + this.textMargin, this.lineTextPaint);
        }
    }

    public abstract void drawBars(final Canvas canvas);

    @Override
    public void drawChart(final Canvas canvas) {
        super.drawChart(canvas);
        // Draw order decides which layer ends up on top. For TB the bars are drawn first, so the
        // line and its labels paint over them. For the other brands the bars cover the line.
        if (PortfolioApp.getInstance().getBrand() != FossilBrand.TB) {
            this.drawLineValues(canvas);
            this.drawBars(canvas);
            return;
        }
        this.drawBars(canvas);
        this.drawLineValues(canvas);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
    }

    @Override
    public void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The layout is rebuilt only when data exists, so an empty chart skips updateChart on
        // resize.
        if (super.getData().size() > 0) {
            this.updateChart();
        }
    }

    @Override
    public boolean handleTouchEvent(final MotionEvent motionEvent) {
        return super.handleTouchEvent(motionEvent);
    }

    public abstract void setBarDimensions(final float barWidth, final float barMargin);

    /**
     * Margin, width and fixed-width changes trigger updateChart so that the bars are laid out
     * again.
     */
    public void setBarMargin(final float barMargin) {
        this.barMargin = barMargin;
        this.updateChart();
    }

    public void setBarWidth(final float barWidth) {
        this.barWidth = barWidth;
        this.updateChart();
    }

    /**
     * The padding only takes effect on the next layout or draw.
     */
    public void setChartPadding(final int chartPadding) {
        this.chartPadding = chartPadding;
    }

    public void setEnableActionMove(final boolean enable) {
    }

    public void setFixedBarWidth(final boolean fixedBarWidth) {
        this.fixedBarWidth = fixedBarWidth;
        this.updateChart();
    }

    public void setLineBottomText(final String lineBottomText) {
        this.lineBottomText = lineBottomText;
    }

    public void setLineEnable(final boolean lineEnabled) {
        this.lineEnabled = lineEnabled;
    }

    public void setMaxValue(final float maxValue) {
        this.maxValue = maxValue;
    }

    // The chart's maximum is set a quarter above the line value, leaving room above the line.
    public void setMaxValueForLine(final float maxValueForLine) {
        this.maxValueForLine = maxValueForLine;
        // With a line value of 4000, maxValue becomes 5000, which puts the line at four fifths of
        // the chart height.
        this.maxValue = maxValueForLine * 5.0f / 4.0f;
    }

    public void setOnBarClickedListener(final SelectionListener onBarClickedListener) {
        this.onBarClickedListener = onBarClickedListener;
    }

    public void setSelectedColor(final int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void updateBarLayout(final int barCount) {
        float barMargin;
        float barWidth;
        if (!this.fixedBarWidth) {
            // Flexible mode splits the padded width evenly and takes the margin out of each slot.
            // With chartWidth 700, chartPadding 20, 6 bars and a margin of 12, each bar is 660 / 6
            // - 12 = 98.
            barWidth = (super.chartWidth - 2 * this.chartPadding) / barCount - this.barMargin;
            barMargin = this.barMargin;
        }
        else {
            barWidth = this.barWidth;
            // Fixed mode keeps barWidth and gives the leftover space to the margins. With
            // chartWidth 700, barWidth 32, 6 bars and chartPadding 20, the margin is (700 - 192 -
            // 40) / 6 = 78.
            barMargin = (super.chartWidth - barWidth * barCount - 2 * this.chartPadding) / barCount;
        }
        // barRect spans every bar plus its margin, truncated to int pixels. chartRect covers the
        // whole chart area.
        this.barRect = new Rect(0, 0, (int)(barWidth * barCount + barCount * barMargin), super.chartHeight);
        this.chartRect = new RectF(0.0f, 0.0f, super.chartWidth, super.chartHeight);
        // Subclasses receive the computed sizes before both views are invalidated and redrawn.
        this.setBarDimensions(barWidth, barMargin);
        super.chartView.invalidate();
        super.legendView.invalidate();
    }
}

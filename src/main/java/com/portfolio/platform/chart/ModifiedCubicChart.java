package com.portfolio.platform.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.evlaria.chart.lib.EACubicChart;

public class ModifiedCubicChart extends EACubicChart {
    public ModifiedCubicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void selectItem(int id, boolean fromUser) {
        if (this.viewWidth <= 0) {
            this.viewWidth = getWidth();
        }
        super.selectItem(id, fromUser);
    }

    @Override
    public void drawChart(Canvas canvas, int chartWidth) {
        if (this.viewWidth <= 0) {
            this.viewWidth = getWidth();
        }
        super.drawChart(canvas, chartWidth);
    }
}

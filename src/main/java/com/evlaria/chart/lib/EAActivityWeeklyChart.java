/*
 * Gives the activity tab its own weekly bar chart type, with all drawing, data and touch handling
 * inherited unchanged from EAWeeklyChart.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The weekly bar chart of the activity tab.
 */
public class EAActivityWeeklyChart extends EAWeeklyChart {
    public EAActivityWeeklyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

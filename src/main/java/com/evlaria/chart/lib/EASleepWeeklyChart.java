/*
 * Gives the sleep tab its own weekly bar chart type, with all behaviour inherited unchanged from
 * EAWeeklyChart.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The weekly bar chart of the sleep tab.
 */
public class EASleepWeeklyChart extends EAWeeklyChart {
    public EASleepWeeklyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

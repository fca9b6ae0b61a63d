/*
 * Gives the sleep day view its own chart type, with all behaviour inherited unchanged from
 * DottedBarWithGoalChart.
 */
package com.evlaria.chart.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The stacked bar chart of a sleep day's parts.
 */
public class SleepDayBarChart extends DottedBarWithGoalChart {
    public SleepDayBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

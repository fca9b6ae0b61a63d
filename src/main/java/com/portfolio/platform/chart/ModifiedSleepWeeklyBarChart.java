/*
 * Adds no behaviour to DottedBarWithGoalChart; the two-argument constructor lets the chart be
 * inflated from XML layouts.
 */
package com.portfolio.platform.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.evlaria.chart.lib.DottedBarWithGoalChart;

/**
 * The weekly bar chart of the activity and sleep week pages.
 */
public class ModifiedSleepWeeklyBarChart extends DottedBarWithGoalChart {
    public ModifiedSleepWeeklyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

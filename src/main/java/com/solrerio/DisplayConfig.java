package com.solrerio;

/**
 * Defaults apply until the caller sets them; maxValue and minValue start at 0.
 */
public class DisplayConfig {
    public int barWidth = 25;
    public int barStep = 1;
    public int offset = 0;
    public int maxValue, minValue;
}

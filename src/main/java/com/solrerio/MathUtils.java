/*
 * Static float helpers: decimal rounding through BigDecimal and dp-to-pixel scaling.
 */
package com.solrerio;

import android.content.res.Resources;

/**
 * Number helpers for the charts.
 */
public class MathUtils {
    /**
     * Rounds half up to the given count of decimals: round(2.45f, 1) gives 2.5.
     */
    public static float round(float value, int decimals) {
        // Float.toString gives the shortest decimal form, so 2.45f rounds from the decimal 2.45.
        // Rounding from the float's exact binary value could fall on the other side of the half.
        return new java.math.BigDecimal(Float.toString(value)).setScale(decimals, java.math.BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * Uses the system display density.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}

/*
 * Turns dp sizes into whole pixel counts, using the display density of whichever context the
 * caller passes in.
 */
package com.solrerio;

import android.content.Context;

/**
 * Converts sizes between units with the density of the given context's screen.
 */
public class DimensionUtils {

    /**
     * Rounds to the nearest pixel: 40dp at density 1.5 gives 60.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

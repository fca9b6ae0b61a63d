package com.solrerio;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils2 {
    public static float screenDensity;
    public static int screenHeight;
    public static int screenWidth;

    /**
     * A null context leaves the earlier metrics in place, zero if never set.
     */
    public static void initMetrics(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.density;
    }

    public static int dpToPx(float f) {
        // Rounds to nearest: 10dp at density 1.5 is 15.5, stored as 15; before initMetrics density
        // is zero and every result is 0.
        return (int) ((f * screenDensity) + 0.5f);
    }
}

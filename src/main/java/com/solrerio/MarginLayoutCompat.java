package com.solrerio;

import android.os.Build;
import android.view.ViewGroup;

/**
 * Start and end margins need API 17. Below it, start maps to leftMargin and end to rightMargin, as
 * in a left-to-right layout.
 */
public final class MarginLayoutCompat {
    public static int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (Build.VERSION.SDK_INT >= 17) {
            return marginLayoutParams.getMarginEnd();
        }
        return marginLayoutParams.rightMargin;
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (Build.VERSION.SDK_INT >= 17) {
            return marginLayoutParams.getMarginStart();
        }
        return marginLayoutParams.leftMargin;
    }

    /**
     * A no-op below API 17, leaving the left and right margins as set.
     */
    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= 17) {
            marginLayoutParams.resolveLayoutDirection(layoutDirection);
        }
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        if (Build.VERSION.SDK_INT >= 17) {
            marginLayoutParams.setMarginEnd(margin);
        } else {
            marginLayoutParams.rightMargin = margin;
        }
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int margin) {
        if (Build.VERSION.SDK_INT >= 17) {
            marginLayoutParams.setMarginStart(margin);
        } else {
            marginLayoutParams.leftMargin = margin;
        }
    }
}

/*
 * Thin static wrappers over ContextCompat for drawables, colours and permission checks, giving
 * callers one entry point; the class keeps no state.
 */
package com.solrerio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Drawables, colours and permission checks that work on every API level the app supports.
 */
public final class DrawableUtils {
    /**
     * The private constructor leaves only the static methods usable.
     */
    private DrawableUtils() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, not a boolean.
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

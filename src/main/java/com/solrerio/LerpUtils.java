package com.solrerio;

import android.graphics.Rect;

/**
 * ------------------------------------------------------
 * Linear Interpolation functions
 * ------------------------------------------------------
 */

public class LerpUtils {
    public static float aspectRatio(Rect rect) {
        // Uses float division, so a zero height yields Infinity or NaN instead of throwing; a
        // 200x100 rect gives 2.0.
        return ((float)rect.width())/(float)rect.height();
    }

    public static float inverseLerp(float to, float from, float by){
        // Computes (from - to) / by; for example to=2, from=6, by=2 gives 2.0.
        return (from-to)/ by;
    }

    public static float inverseLerpScaled(float a, float b, float byY, float byX){
        // A zero denominator yields Infinity or NaN, never an exception.
        return (byY-a)/(byX-b);
    }

    public static float scaledDelta(float a, float b, float byX){
        return byX*(b-a);
    }

    public static float lerpScaled(float a, float b, float byX, float byY){
        return (byX - a) / byY + b;
    }

    public static float reverseLerp(float a, float b, float as, float byX){
        return b-byX*(as-a);
    }

    public static float lerpFrom(float a, float asA, float b, float byX){
        return byX*(b-asA)+a;
    }

    public static float reverseScaled(float a, float b, float byY, float byX){
        return byY - (b-a)/byX;
    }
}

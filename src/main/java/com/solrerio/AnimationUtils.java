package com.solrerio;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;

public class AnimationUtils {
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    public static final Interpolator anticipateInterpolator = new FastOutSlowInInterpolator();
    public static final Interpolator accelerateInterpolator = new FastOutLinearInInterpolator();
    public static final Interpolator overshootInterpolator = new LinearOutSlowInInterpolator();
    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    public static int lerpInt(int start, int end, float fraction) {
        // The result is rounded, not truncated. Example: lerpInt(0, 10, 0.25f) = 0 + round(2.5) =
        // 3. A fraction outside 0..1 extrapolates past the endpoints.
        return start + Math.round(fraction * ((float) (end - start)));
    }

    /**
     * No clamping, so fractions outside 0..1 go past start or end.
     */
    public static float lerpFloat(float start, float end, float fraction) {
        return start + (fraction * (end - start));
    }
}

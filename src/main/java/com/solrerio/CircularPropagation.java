package com.solrerio;

import android.support.transition.TransitionValues;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

/**
 * <code>CircularPropagation</code> applies a delay to a {@link Transition} based on
 * the distance between the center of the view transitioning and the epicenter.
 * <p/>
 * When the transition has no epicenter, the center of the scene root is used.
 */
public class CircularPropagation extends VisibilityPropagation {

    /**
     * Denominator used to make animation delay.
     */
    public float mPropagationSpeed = 3.f;

    /**
     * Disappearing views get negative delays and appearing ones positive. For example, a duration
     * of 300, a speed of 3 and a distance fraction of 0.5 give -50 or 50.
     */
    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues,
                              TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        int directionMultiplier = -1;
        TransitionValues viewVisibilityValues = startValues;
        // Only a view that is not visible at the start but has end values counts as appearing. It
        // is positioned by its end state.
        if (endValues != null && getViewVisibility(startValues) != View.VISIBLE) {
            directionMultiplier = 1;
            viewVisibilityValues = endValues;
        }
        final int viewCenterX = getViewCenterX(viewVisibilityValues);
        final int viewCenterY = getViewCenterY(viewVisibilityValues);
        final Rect epicenter = transition.getEpicenter();

        final int epicenterCenterX;
        final int epicenterCenterY;
        if (epicenter != null) {
            epicenterCenterX = epicenter.centerX();
            epicenterCenterY = epicenter.centerY();
        } else {
            final int[] loc = new int[2];
            sceneRoot.getLocationOnScreen(loc);
            // Integer division truncates the half width, so a width of 101 gives 50 before
            // translation is added.
            epicenterCenterX = Math.round(loc[0] + (sceneRoot.getWidth() / 2) + sceneRoot.getTranslationX());
            epicenterCenterY = Math.round(loc[1] + (sceneRoot.getHeight() / 2) + sceneRoot.getTranslationY());
        }

        final float distance = distance(viewCenterX, viewCenterY, epicenterCenterX, epicenterCenterY);
        // The fraction is relative to the scene root's diagonal. A view at a far corner from the
        // epicenter reaches about 1.
        final float maxDistance = distance(0, 0, sceneRoot.getWidth(), sceneRoot.getHeight());
        final float distanceFraction = distance / maxDistance;
        long duration = transition.getDuration();
        if (duration < 0) {
            // A negative duration means none was set, so 300 is used instead.
            duration = 300;
        }
        return Math.round((duration * directionMultiplier) / mPropagationSpeed * distanceFraction);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        final float x2diff = x2 - x1;
        final float y2diff = y2 - y1;
        return (float) Math.sqrt(x2diff * x2diff + y2diff * y2diff);
    }
}

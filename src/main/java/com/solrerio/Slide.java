package com.solrerio;

import android.support.v4.view.ViewCompat;

import android.support.transition.TransitionValues;

import android.graphics.Rect;
import android.support.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Delays each view's transition start by how far the view sits from the epicenter along the slide
 * direction, relative to the scene root's size.
 */
public class Slide extends VisibilityPropagation {

    /**
     * Larger values shorten the spread of delays, since the duration is divided by this fraction.
     */
    public float mSlideFraction = 3.0f;
    public int mSlideEdge = Gravity.BOTTOM;

    public void setGravity(int gravity) {
        mSlideEdge = gravity;
    }

    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        if (startValues == null && endValues == null) {
            return 0;
        }
        int direction = 1;
        Rect epicenter = transition.getEpicenter();
        TransitionValues prop;
        // A view that was not visible at the start and has end values is appearing, so it gets a
        // positive delay from its end position. Otherwise it is disappearing and gets a negative
        // delay from its start position.
        if (endValues != null && getViewVisibility(startValues) != View.VISIBLE) {
            prop = endValues;
        } else {
            direction = -1;
            prop = startValues;
        }
        int viewCenterX = getViewCenterX(prop);
        int viewCenterY = getViewCenterY(prop);
        int[] loc = new int[2];
        sceneRoot.getLocationOnScreen(loc);
        int left = loc[0] + Math.round(sceneRoot.getTranslationX());
        int top = loc[1] + Math.round(sceneRoot.getTranslationY());
        int right = left + sceneRoot.getWidth();
        int bottom = top + sceneRoot.getHeight();
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // With no epicenter, the center of the scene root's on-screen bounds, including its
            // translation, is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        float distance = (float) calculateDistance(sceneRoot, viewCenterX, viewCenterY, epicenterX,
                epicenterY, left, top, right, bottom) / getMaxDistance(sceneRoot);

        long duration = transition.getDuration();
        // A negative duration means none was set, so 300 ms is assumed.
        if (duration < 0) {
            duration = 300;
        }

        // For example, 300 ms / 3.0 * 0.5 gives 50 ms, or -50 ms for a disappearing view.
        return Math.round((direction * duration / mSlideFraction * (distance)));
    }

    /**
     * START and END are resolved against the view's layout direction first. The distance runs from
     * the edge opposite the slide edge to the view center, plus the cross-axis offset from the
     * epicenter. Any other gravity returns 0.
     */
    public final int calculateDistance(View view, int viewCenterX, int viewCenterY, int epicenterX,
                                  int epicenterY, int left, int top, int right, int bottom) {
        int gravity = mSlideEdge;

        // resolve START / END against the view's layout direction
        if (gravity == Gravity.START) {
            final boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
            gravity = (isRtl) ? Gravity.RIGHT : Gravity.LEFT;
        } else if (gravity == Gravity.END) {
            final boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
            gravity = (isRtl) ? Gravity.LEFT : Gravity.RIGHT;
        }

        switch (gravity) {
            case Gravity.LEFT:
                return right - viewCenterX + Math.abs(epicenterY - viewCenterY);
            case Gravity.RIGHT:
                return viewCenterX - left + Math.abs(epicenterY - viewCenterY);
            case Gravity.TOP:
                return bottom - viewCenterY + Math.abs(epicenterX - viewCenterX);
            case Gravity.BOTTOM:
                return viewCenterY - top + Math.abs(epicenterX - viewCenterX);
        }
        return 0;
    }

    /**
     * START and END are normalised by width without being resolved. Every other value, including
     * TOP and BOTTOM, uses height.
     */
    public final int getMaxDistance(ViewGroup sceneRoot) {
        switch (mSlideEdge) {
            case Gravity.LEFT:
            case Gravity.RIGHT:
            case Gravity.START:
            case Gravity.END:
                return sceneRoot.getWidth();
            default:
                return sceneRoot.getHeight();
        }
    }
}

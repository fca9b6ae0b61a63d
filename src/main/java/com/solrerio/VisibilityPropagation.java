package com.solrerio;

import android.support.transition.TransitionPropagation;

import android.support.transition.TransitionValues;

import android.view.View;

/**
 * Captures each view's visibility and on-screen center so subclasses can compute per-view start
 * delays.
 */
public abstract class VisibilityPropagation extends TransitionPropagation {

    /**
     * Key under which the view's visibility is stored.
     */
    private static final String PROPNAME_VISIBILITY =
            "android:visibilityPropagation:visibility";
    /**
     * Key under which the center of the view in screen coordinates is stored,
     * including its translation.
     */
    private static final String PROPNAME_VIEW_CENTER =
            "android:visibilityPropagation:center";

    public static final String[] VISIBILITY_PROPAGATION_VALUES = {
            PROPNAME_VISIBILITY,
            PROPNAME_VIEW_CENTER,
    };

    @Override
    public void captureValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // The visibility already captured under "android:visibility:visibility" is preferred, and
        // the live view is read only when it is absent.
        Integer visibility = (Integer) transitionValues.values.get("android:visibility:visibility");
        if (visibility == null) {
            visibility = view.getVisibility();
        }
        transitionValues.values.put(PROPNAME_VISIBILITY, visibility);
        int[] center = new int[2];
        view.getLocationOnScreen(center);
        // Translation is rounded and added before half the size. For example, x 100, translationX
        // 10.4 and width 50 give 100 + 10 + 25 = 135.
        center[0] += Math.round(view.getTranslationX());
        center[0] += view.getWidth() / 2;
        center[1] += Math.round(view.getTranslationY());
        center[1] += view.getHeight() / 2;
        transitionValues.values.put(PROPNAME_VIEW_CENTER, center);
    }

    /**
     * Returns the visibility of {@code view} in {@code values}.
     *
     * @param values The set of values in which to look for visibility
     * @return The visibility stored in {@code values}, or {@link View#GONE} if
     * none can be found.
     */
    public int getViewVisibility(TransitionValues values) {
        // Missing values count as GONE, which getStartDelay treats as not visible.
        if (values == null) {
            return View.GONE;
        }
        Integer visibility = (Integer) values.values.get(PROPNAME_VISIBILITY);
        if (visibility == null) {
            return View.GONE;
        } else {
            return visibility;
        }
    }

    public int getViewCenterX(TransitionValues values) {
        return getViewCenter(values, 0);
    }

    public int getViewCenterY(TransitionValues values) {
        return getViewCenter(values, 1);
    }

    /**
     * Index 0 is x and 1 is y. Returns -1 when the values or the stored center are absent.
     */
    public static int getViewCenter(TransitionValues values, int index) {
        if (values == null) {
            return -1;
        }
        int[] location = (int[]) values.values.get(PROPNAME_VIEW_CENTER);
        if (location == null) {
            return -1;
        }
        return location[index];
    }

    @Override
    public String[] getPropagationProperties() {
        // Returns the shared static array, not a copy.
        return VISIBILITY_PROPAGATION_VALUES;
    }
}

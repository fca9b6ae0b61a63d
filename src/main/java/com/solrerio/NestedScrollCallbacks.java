package com.solrerio;

import android.support.v4.view.NestedScrollingParent;

import android.view.View;

/**
 * Adds to NestedScrollParent callbacks that each take an extra trailing int argument.
 */
public interface NestedScrollCallbacks extends NestedScrollingParent {
    void onNestedAcceptScroll(View child, View target, int axes, int type);

    boolean onNestedStartScroll(View child, View target, int axes, int type);

    void onNestedPreScrollWithType(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScrollWithType(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedStopScroll(View target, int type);
}

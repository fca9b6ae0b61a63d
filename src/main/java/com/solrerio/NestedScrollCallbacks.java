package com.solrerio;

import android.support.v4.view.NestedScrollingParent;

import android.view.View;

/**
 * Adds to NestedScrollParent callbacks that each take an extra trailing int argument.
 */
public interface NestedScrollCallbacks extends NestedScrollingParent {
    void onNestedAcceptScroll(View view, View view2, int i, int i2);

    boolean onNestedStartScroll(View view, View view2, int i, int i2);

    void onNestedPreScrollWithType(View view, int i, int i2, int[] iArr, int i3);

    void onNestedScrollWithType(View view, int i, int i2, int i3, int i4, int i5);

    void onNestedStopScroll(View view, int i);
}

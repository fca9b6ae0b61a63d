package com.solrerio;

import android.view.View;

public interface OnViewLayoutListener {

    /**
     * Receives the view and its new bounds after layout.
     */
    void onLayout(View view, int left, int top, int right, int bottom);
}

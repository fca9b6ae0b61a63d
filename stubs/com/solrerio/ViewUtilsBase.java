// Stand-in for the support transition library's view helper base (not public in the served library).
package com.solrerio;

import android.view.View;

public class ViewUtilsBase {
    /**
     * Moves and sizes the view without a layout pass.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}

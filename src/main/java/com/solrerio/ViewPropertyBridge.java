package com.solrerio;

import android.graphics.Matrix;
import android.view.View;

/**
 * Reads and writes a view's alpha, bounds and transform matrices, and clears or resets its
 * animation state.
 */
public interface ViewPropertyBridge {
    void clearAnimation(View view);

    void copyMatrix(View view, Matrix matrix);

    float getAlpha(View view);

    ViewPropertyAccessor getViewPropertyAccessor(View view);

    DrawableListener getViewState(View view);

    void setAlpha(View view, float alpha);

    void setBounds(View view, int left, int top, int right, int bottom);

    void setInverseMatrix(View view, Matrix matrix);

    void setMatrix(View view, Matrix matrix);

    void reset(View view);
}

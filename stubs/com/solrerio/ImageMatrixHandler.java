// Stand-in for the transition library's image-view matrix contract (package-private in the
// served library).
package com.solrerio;

import android.animation.Animator;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Lets a transition animate an ImageView's image matrix and put the view back afterwards.
 */
public interface ImageMatrixHandler {
    void prepareForAnimation(ImageView imageView);

    void setImageMatrix(ImageView imageView, Matrix matrix);

    void restoreOnAnimationEnd(ImageView imageView, Animator animator);
}

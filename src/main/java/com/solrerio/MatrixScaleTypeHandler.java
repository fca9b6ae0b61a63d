package com.solrerio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * Switches an ImageView to MATRIX scaling for an animation, then puts its earlier state back
 * afterwards.
 */
public class MatrixScaleTypeHandler implements ImageMatrixHandler {
    // Remembers the current scale type (and matrix) in view tags, then switches to MATRIX
    @Override
    public void prepareForAnimation(ImageView iv) {
        ImageView.ScaleType scaleType = iv.getScaleType();
        iv.setTag(ViewIds2.save_scale_type, scaleType);
        // Only a view that was already MATRIX keeps its matrix. For other scale types, restoring
        // the type rebuilds the matrix.
        if (scaleType == ImageView.ScaleType.MATRIX) {
            iv.setTag(ViewIds2.save_image_matrix, iv.getImageMatrix());
        } else {
            iv.setScaleType(ImageView.ScaleType.MATRIX);
        }
        // Every animation starts from the same shared initial matrix.
        iv.setImageMatrix(MatrixAnimationUtils.initialMatrix);
    }

    @Override
    public void setImageMatrix(ImageView iv, Matrix matrix) {
        iv.setImageMatrix(matrix);
    }

    // Restores the saved scale type (and matrix) once the animation ends
    @Override
    public void restoreOnAnimationEnd(final ImageView imageView, Animator animator) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ImageView.ScaleType scaleType = (ImageView.ScaleType) imageView.getTag(ViewIds2.save_scale_type);
                imageView.setScaleType(scaleType);
                // Saved tags are cleared after use, so a later run cannot restore stale values.
                imageView.setTag(ViewIds2.save_scale_type, null);
                if (scaleType == ImageView.ScaleType.MATRIX) {
                    imageView.setImageMatrix((Matrix) imageView.getTag(ViewIds2.save_image_matrix));
                    imageView.setTag(ViewIds2.save_image_matrix, null);
                }
                // The listener removes itself, so reusing the animator does not restore the view
                // again.
                animation.removeListener(this);
            }
        });
    }
}

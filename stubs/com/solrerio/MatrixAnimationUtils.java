// Stand-in for the transition library's matrix helpers (package-private in the served library).
package com.solrerio;

import android.graphics.Matrix;

/**
 * Matrices shared by matrix animations.
 */
public final class MatrixAnimationUtils {
    /** The identity matrix an image-matrix animation starts from; ImageView copies it. */
    public static final Matrix initialMatrix = new Matrix();
}

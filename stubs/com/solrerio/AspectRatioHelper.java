// Stand-in for android-image-cropper's aspect-ratio arithmetic (the library is not served).
package com.solrerio;

public final class AspectRatioHelper {
    /**
     * The height that gives a window between left and right the width / height ratio.
     */
    public static float calculateHeight(float left, float right, float targetAspectRatio) {
        return (right - left) / targetAspectRatio;
    }
}

/*
 * A contract for views that hold a shimmer flag and accept a setup callback to run once they are
 * sized.
 */
package com.solrerio;

/**
 * A text view whose text can be drawn with a moving shimmer by a {@link ShimmerController}.
 */
public interface ShimmerView {
    void setShimmering(boolean shimmering);

    boolean isShimmering();

    void setAnimationSetupCallback(ShimmerController.SetupCallback callback);
}

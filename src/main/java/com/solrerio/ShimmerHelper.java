/*
 * Keeps at most one ObjectAnimator at a time. start first stops any previous animation, which also
 * turns that view's shimmer off. It then animates the new view's gradientX from 0 to the view's
 * width, repeating forever with a 1000 ms cycle. If the view has no width yet, starting waits for
 * the first layout that gives it one.
 */
package com.solrerio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import com.portfolio.platform.shared.shimmer.ShimmerTextView;

/**
 * Runs the shimmer of one text at a time: the band sweeps across the text once a second until
 * stopped.
 */
public class ShimmerHelper {
    public static final long DURATION = 1000;
    public ObjectAnimator animator;

    public void start(final ShimmerTextView view) {
        stop();
        view.setShimmering(true);
        // ObjectAnimator sets the value through the property named gradientX, so the view must
        // expose a matching setGradientX.
        animator = ObjectAnimator.ofFloat(view, "gradientX", 0, view.getWidth());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(DURATION);
        if (view.getWidth() > 0) {
            animator.start();
        } else {
            // The captured animator lets the listener tell whether a later start or stop has
            // replaced or cleared the field. In that case it does not start a stale animation.
            final ObjectAnimator pending = animator;
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Layouts that still have zero width leave the listener registered and
                    // waiting.
                    if (v.getWidth() == 0) {
                        return;
                    }
                    v.removeOnLayoutChangeListener(this);
                    if (animator == pending) {
                        // The end value is set again because the range set at creation used a
                        // width of 0.
                        pending.setFloatValues(0, v.getWidth());
                        pending.start();
                    }
                }
            });
        }
    }

    public void stop() {
        if (animator != null) {
            View target = (View) animator.getTarget();
            animator.cancel();
            // The view's shimmer flag is cleared too, so its next draw drops the shader instead of
            // freezing the band.
            if (target instanceof ShimmerTextView) {
                ((ShimmerTextView) target).setShimmering(false);
            }
            animator = null;
        }
    }
}

package com.solrerio;

import android.support.transition.TransitionValues;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

public class PositionTransition {

    /**
     * Records where a cancelled animation left the view, storing it on tagView under
     * transition_position, so a later transition can start from there.
     */
    public static class PositionAnimatorListener extends AnimatorListenerAdapter {
        public final View animatedView;
        public final float endTranslationX;
        public final float endTranslationY;
        public float pausedTranslationX;
        public float pausedTranslationY;
        public int[] savedPosition;
        public final int startOffsetX;
        public final int startOffsetY;
        public final View tagView;

        public PositionAnimatorListener(View view, View view2, int i, int i2, float f, float f2) {
            this.animatedView = view;
            this.tagView = view2;
            // Offset = position minus current translation, so offset plus a later translation
            // gives the screen position. Example: i=100 and translation 20 give 80; cancelled at
            // 35, the saved x is 115.
            this.startOffsetX = i - Math.round(view.getTranslationX());
            this.startOffsetY = i2 - Math.round(view.getTranslationY());
            this.endTranslationX = f;
            this.endTranslationY = f2;
            // Takes any saved position and clears the tag so it is read only once. The array is
            // reused on cancel.
            this.savedPosition = (int[]) view2.getTag(ViewIds2.transition_position);
            if (this.savedPosition != null) {
                view2.setTag(ViewIds2.transition_position, null);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            if (this.savedPosition == null) {
                this.savedPosition = new int[2];
            }
            this.savedPosition[0] = Math.round(((float) this.startOffsetX) + this.animatedView.getTranslationX());
            this.savedPosition[1] = Math.round(((float) this.startOffsetY) + this.animatedView.getTranslationY());
            this.tagView.setTag(ViewIds2.transition_position, this.savedPosition);
        }

        @Override
        public void onAnimationPause(Animator animator) {
            this.pausedTranslationX = this.animatedView.getTranslationX();
            this.pausedTranslationY = this.animatedView.getTranslationY();
            // While paused the view sits at its end translation; resume puts back the paused
            // values.
            this.animatedView.setTranslationX(this.endTranslationX);
            this.animatedView.setTranslationY(this.endTranslationY);
        }

        @Override
        public void onAnimationResume(Animator animator) {
            this.animatedView.setTranslationX(this.pausedTranslationX);
            this.animatedView.setTranslationY(this.pausedTranslationY);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            this.animatedView.setTranslationX(this.endTranslationX);
            this.animatedView.setTranslationY(this.endTranslationY);
        }
    }

    /**
     * Animates translation from (f, f2), or from a saved position if one exists, to (f3, f4).
     * Returns null when start equals end, with the view already moved to the start.
     */
    public static Animator createPositionAnimator(View view, TransitionValues transitionValues, int i, int i2, float f, float f2, float f3, float f4, TimeInterpolator timeInterpolator) {
        float startTranslationX;
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        int[] savedPosition = (int[]) transitionValues.view.getTag(ViewIds2.transition_position);
        if (savedPosition != null) {
            // Example: saved x 115, i=100, translationX 20 gives a start of 35.
            startTranslationX = (savedPosition[0] - i) + translationX;
            f2 = (savedPosition[1] - i2) + translationY;
        } else {
            startTranslationX = f;
        }
        int adjustedX = i + Math.round(startTranslationX - translationX);
        i2 += Math.round(f2 - translationY);
        view.setTranslationX(startTranslationX);
        view.setTranslationY(f2);
        if (startTranslationX == f3 && f2 == f4) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslationX, f3), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, f2, f4));
        // The listener's end values are the view's translation from before the call, so the view
        // returns to it when the animation ends.
        PositionAnimatorListener positionAnimatorListener = new PositionAnimatorListener(view, transitionValues.view, adjustedX, i2, translationX, translationY);
        animator.addListener(positionAnimatorListener);
        animator.addPauseListener(positionAnimatorListener);
        animator.setInterpolator(timeInterpolator);
        return animator;
    }
}

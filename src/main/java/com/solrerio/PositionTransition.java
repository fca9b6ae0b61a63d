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

        public PositionAnimatorListener(View movingView, View viewInHierarchy, int positionX, int positionY, float endX, float endY) {
            this.animatedView = movingView;
            this.tagView = viewInHierarchy;
            // Offset = position minus current translation, so offset plus a later translation
            // gives the screen position. Example: positionX=100 and translation 20 give 80;
            // cancelled at 35, the saved x is 115.
            this.startOffsetX = positionX - Math.round(movingView.getTranslationX());
            this.startOffsetY = positionY - Math.round(movingView.getTranslationY());
            this.endTranslationX = endX;
            this.endTranslationY = endY;
            // Takes any saved position and clears the tag so it is read only once. The array is
            // reused on cancel.
            this.savedPosition = (int[]) viewInHierarchy.getTag(ViewIds2.transition_position);
            if (this.savedPosition != null) {
                viewInHierarchy.setTag(ViewIds2.transition_position, null);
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
     * Animates translation from (startX, startY), or from a saved position if one exists, to
     * (endX, endY). Returns null when start equals end, with the view already moved to the start.
     */
    public static Animator createPositionAnimator(View view, TransitionValues transitionValues, int viewPosX, int viewPosY, float startX, float startY, float endX, float endY, TimeInterpolator timeInterpolator) {
        float startTranslationX;
        float translationX = view.getTranslationX();
        float translationY = view.getTranslationY();
        int[] savedPosition = (int[]) transitionValues.view.getTag(ViewIds2.transition_position);
        if (savedPosition != null) {
            // Example: saved x 115, viewPosX=100, translationX 20 gives a start of 35.
            startTranslationX = (savedPosition[0] - viewPosX) + translationX;
            startY = (savedPosition[1] - viewPosY) + translationY;
        } else {
            startTranslationX = startX;
        }
        int adjustedX = viewPosX + Math.round(startTranslationX - translationX);
        viewPosY += Math.round(startY - translationY);
        view.setTranslationX(startTranslationX);
        view.setTranslationY(startY);
        if (startTranslationX == endX && startY == endY) {
            return null;
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startTranslationX, endX), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY, endY));
        // The listener's end values are the view's translation from before the call, so the view
        // returns to it when the animation ends.
        PositionAnimatorListener positionAnimatorListener = new PositionAnimatorListener(view, transitionValues.view, adjustedX, viewPosY, translationX, translationY);
        animator.addListener(positionAnimatorListener);
        animator.addPauseListener(positionAnimatorListener);
        animator.setInterpolator(timeInterpolator);
        return animator;
    }
}

package com.portfolio.platform.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Third step of the sequence: shows the normal container underneath, then fades the goal-reached
 * container out over it.
 */
public class FadeOutGoalReachedRunnable implements Runnable {

    public final TitleFadeOutRunnable titleFadeOut;

    public FadeOutGoalReachedRunnable(TitleFadeOutRunnable titleFadeOutRunnable) {
        this.titleFadeOut = titleFadeOutRunnable;
    }

    public void run() {
        // The normal container must be visible before the fade so it shows
        // through.
        this.titleFadeOut.titleReveal.callback.listener.activity.rlNotGoalContainer.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400);
        // No fill-after here, so the end listener must hide the container or it would snap back to
        // full alpha.
        alphaAnimation.setAnimationListener(new GoalReachedAnimationEndListener(this));
        this.titleFadeOut.titleReveal.callback.listener.activity.rlGoalReachedContainer.startAnimation(alphaAnimation);
    }
}

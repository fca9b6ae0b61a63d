package com.portfolio.platform.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Makes the normal container visible again and fades the goal reached container out over 400 ms.
 */
public class NotGoalRevealRunnable implements Runnable {
    public final TitleFadeRunnable fade;

    public NotGoalRevealRunnable(TitleFadeRunnable fade) {
        this.fade = fade;
    }

    @Override
    public void run() {
        // The normal view is shown before the fade, so it sits under the goal reached container
        // while that fades out.
        fade.reveal.callback.listener.activity.rlNotGoalContainer.setVisibility(View.VISIBLE);
        AlphaAnimation secondAnimation = new AlphaAnimation(1, 0);
        secondAnimation.setDuration(400);
        secondAnimation.setAnimationListener(new GoalReachedEndListener(this));
        fade.reveal.callback.listener.activity.rlGoalReachedContainer.startAnimation(secondAnimation);
    }
}

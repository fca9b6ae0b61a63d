package com.portfolio.platform.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * Last step of the goal tracking chain: it hides the goal reached container and reports completion
 * with code 193.
 */
public class GoalReachedEndListener implements Animation.AnimationListener {
    public final NotGoalRevealRunnable runnable;

    public GoalReachedEndListener(NotGoalRevealRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE comes only after the fade ends. Without it, the container would come back once the
        // non-filled animation resets.
        runnable.fade.reveal.callback.listener.activity.rlGoalReachedContainer.setVisibility(View.GONE);
        runnable.fade.reveal.callback.listener.activity.onCelebrationFinished(193);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

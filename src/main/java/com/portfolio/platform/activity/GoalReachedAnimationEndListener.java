package com.portfolio.platform.activity;

import android.view.View;
import android.view.animation.Animation;

public class GoalReachedAnimationEndListener implements Animation.AnimationListener {

    public final FadeOutGoalReachedRunnable fadeOutGoal;

    public void onAnimationStart(Animation animation) {
    }

    public GoalReachedAnimationEndListener(FadeOutGoalReachedRunnable fadeOutGoalReachedRunnable) {
        this.fadeOutGoal = fadeOutGoalReachedRunnable;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Last link of the goal-reached chain: once the 400 ms fade of the goal-reached container
     * ends, the dashboard returns to its normal state.
     */
    public void onAnimationEnd(Animation animation) {
        this.fadeOutGoal.titleFadeOut.titleReveal.callback.listener.activity.setFullscreen(false);
        // The container was faded to alpha 0 and is now removed from layout.
        this.fadeOutGoal.titleFadeOut.titleReveal.callback.listener.activity.rlGoalReachedContainer.setVisibility(View.GONE);
        // 193 is the same type passed to getCircleForType when the celebration started.
        this.fadeOutGoal.titleFadeOut.titleReveal.callback.listener.activity.onCelebrationFinished(193);
    }
}

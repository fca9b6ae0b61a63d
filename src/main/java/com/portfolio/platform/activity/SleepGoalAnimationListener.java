package com.portfolio.platform.activity;

import android.view.View;
import android.view.animation.Animation;

import com.solrerio.CounterAnimator;
import com.solrerio.RectangleProgressAnimator;

/**
 * Starts the goal tracking celebration after the normal container fades out. It holds the goal and
 * the part count for the rest of the chain.
 */
public class SleepGoalAnimationListener implements Animation.AnimationListener {
    public final DashboardActivity activity;
    public final int goal;
    public final int parts;

    public SleepGoalAnimationListener(DashboardActivity activity, int goal, int parts) {
        this.activity = activity;
        this.goal = goal;
        this.parts = parts;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.rlNotGoalContainer.setVisibility(View.GONE);
        activity.rlGoalReachedContainer.setVisibility(View.VISIBLE);
        activity.tvGoalReachedTitle.setVisibility(View.INVISIBLE);
        RectangleProgressAnimator rectangleProgressAnimator = new RectangleProgressAnimator(DashboardActivity.getGoalProgressRectangle(activity), 100.0f);
        // The part count is passed in as the second value for scaling the duration.
        int animationDuration = activity.scaleCelebrationValue((float) goal, (float) parts, 4000);
        rectangleProgressAnimator.setDuration(animationDuration);
        // The part count is guarded against zero or less by using 1. For example, 3000*4/2 gives a
        // 6000 ms count-up.
        CounterAnimator.animateCounter(0, goal, activity.tvActivityCounts, (rectangleProgressAnimator.getDuration() * goal) / (parts > 0 ? parts : 1));
        rectangleProgressAnimator.start();
        long startTime = System.currentTimeMillis();
        // Attached after start(), so the animator must not finish at once or this callback could
        // be missed.
        rectangleProgressAnimator.setOnFinishListener(new SleepProgressCallback(this, startTime, rectangleProgressAnimator));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


}

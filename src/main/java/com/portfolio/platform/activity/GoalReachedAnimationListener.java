package com.portfolio.platform.activity;

import android.view.View;
import android.view.animation.Animation;

import com.solrerio.CountUpCounter;
import com.solrerio.CounterAnimator;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

/**
 * Starts the goal-reached celebration after the preceding animation ends; goal must be non-zero or
 * the divisions throw.
 */
public class GoalReachedAnimationListener implements Animation.AnimationListener {

    public final BaseDashboardActivity activity;
    public final int goal;
    public final int steps;

    public GoalReachedAnimationListener(BaseDashboardActivity baseDashboardActivity, int goal, int steps) {
        this.activity = baseDashboardActivity;
        this.goal = goal;
        this.steps = steps;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.setFullscreen(true);
        this.activity.rlNotGoalContainer.setVisibility(View.GONE);
        this.activity.rlGoalReachedContainer.setVisibility(View.VISIBLE);
        this.activity.tvGoalReachedTitle.setVisibility(View.INVISIBLE);
        // 100 is passed unchanged to CountUpCounter; 193 selects the circle type.
        CountUpCounter countUpCounter = new CountUpCounter(this.activity.getCircleForType(193), 100);
        // Only the TB brand sets the counter target to the goal.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            countUpCounter.setTarget(this.goal);
        }
        countUpCounter.setDuration(this.activity.scaleCelebrationValue((float) this.steps, (float) this.goal, 4000));
        // The text count runs 0 to steps over the fraction of the circle duration proportional to
        // steps/goal, so both land together.
        CounterAnimator.animateCount(0, this.steps, this.activity.tvActivityCounts, (countUpCounter.getDuration() * this.steps) / this.goal);
        // The start time is taken here so the callback can subtract the time passed before the
        // counter reports start.
        countUpCounter.setListener(new GoalProgressCallback(this, System.currentTimeMillis(), countUpCounter));
        countUpCounter.start();
    }
}

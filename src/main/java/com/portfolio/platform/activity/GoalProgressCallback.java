package com.portfolio.platform.activity;

import android.os.Handler;

import com.solrerio.CountUpCounter;

/**
 * Bridges the circle counter to the title animations, timing the reveal for when the counter
 * reaches the step value.
 */
public class GoalProgressCallback implements CountUpCounter.ProgressAnimationListener {

    public final CountUpCounter counter;
    public final GoalReachedAnimationListener listener;
    public final long startTime;

    public GoalProgressCallback(GoalReachedAnimationListener goalReachedAnimationListener, long j, CountUpCounter countUpCounter) {
        this.listener = goalReachedAnimationListener;
        this.startTime = j;
        this.counter = countUpCounter;
    }

    @Override
    public void onAnimationStarted() {
        Handler handler = new Handler();
        // Wait for the point where the counter reaches the step count, minus the time already spent
        handler.postDelayed(new TitleRevealRunnable(this, handler), (this.counter.getDuration() * this.listener.steps / this.listener.goal) - (System.currentTimeMillis() - this.startTime));
    }
}

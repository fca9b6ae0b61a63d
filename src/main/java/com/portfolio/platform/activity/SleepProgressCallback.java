package com.portfolio.platform.activity;

import android.os.Handler;

import com.emporioarmani.connected.R;
import com.solrerio.CountUpCounter;
import com.solrerio.RectangleProgressAnimator;
import com.portfolio.platform.PortfolioApp;

/**
 * Runs when the goal rectangle finishes: it switches to the completed colors, then schedules the
 * title reveal.
 */
public class SleepProgressCallback implements CountUpCounter.ProgressAnimationListener {
    public final SleepGoalAnimationListener listener;
    public final long startTime;
    public final RectangleProgressAnimator animator;

    public SleepProgressCallback(SleepGoalAnimationListener listener, long startTime,
                                 RectangleProgressAnimator animator) {
        this.listener = listener;
        this.startTime = startTime;
        this.animator = animator;
    }

    @Override
    public void onAnimationFinished() {
        DashboardActivity.getGoalProgressRectangle(listener.activity)
                .setBackgroundRectangleInsideTopColor(PortfolioApp
                        .getInstance()
                        .getResources().getColor(R
                        .color
                        .Rectangle_Progress_Completed_Top_Background_Color));
        DashboardActivity.getGoalProgressRectangle(listener.activity)
                .setBackgroundRectangleInsideBottomColor(PortfolioApp
                        .getInstance()
                        .getResources().getColor(R
                        .color
                        .Rectangle_Progress_Completed_Bottom_Background_Color));
        // The Handler is bound to the current thread's looper, which is expected to be the UI
        // thread. It is shared with every later step in the chain.
        final Handler handler = new Handler();
        SleepTitleRevealRunnable runnable = new SleepTitleRevealRunnable(this, handler);
        long timeElapsed = System.currentTimeMillis() - startTime;
        // The delay is duration*goal/parts minus the time already spent. For example,
        // 3000*4/2-3000 gives 3000 ms. If the result is negative, the message is posted to run
        // right away.
        long delayToAnimate = animator.getDuration() * listener.goal / (listener.parts > 0 ? listener.parts : 1) - timeElapsed;
        handler.postDelayed(runnable, delayToAnimate);
    }
}

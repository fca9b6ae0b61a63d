package com.portfolio.platform.activity;

import android.view.animation.AlphaAnimation;

/**
 * Fades the title out and then, 800 ms later, starts bringing the normal container back.
 */
public class TitleFadeRunnable implements Runnable {
    public final SleepTitleRevealRunnable reveal;

    public TitleFadeRunnable(SleepTitleRevealRunnable reveal) {
        this.reveal = reveal;
    }

    @Override
    public void run() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(600);
        alpha.setFillAfter(true);
        reveal.callback.listener.activity.tvGoalReachedTitle.startAnimation(alpha);
        NotGoalRevealRunnable runnable = new NotGoalRevealRunnable(this);
        // 800 ms is longer than the 600 ms fade, so the title is already hidden when the container
        // swap starts.
        reveal.handler.postDelayed(runnable, 800);
    }
}

package com.portfolio.platform.activity;

import android.view.animation.AlphaAnimation;

/**
 * Second step: fades the title out and queues the container fade.
 */
public class TitleFadeOutRunnable implements Runnable {

    public final TitleRevealRunnable titleReveal;

    public TitleFadeOutRunnable(TitleRevealRunnable titleRevealRunnable) {
        this.titleReveal = titleRevealRunnable;
    }

    public void run() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(600);
        // Fill-after keeps the title at alpha 0; without it the title would reappear when the
        // animation ends.
        alphaAnimation.setFillAfter(true);
        this.titleReveal.callback.listener.activity.tvGoalReachedTitle.startAnimation(alphaAnimation);
        // Posted after 400 ms, so the container fade starts while the 600 ms title fade is still
        // running.
        this.titleReveal.handler.postDelayed(new FadeOutGoalReachedRunnable(this), 400);
    }
}

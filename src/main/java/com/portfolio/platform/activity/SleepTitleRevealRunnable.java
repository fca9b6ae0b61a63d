/*
 * Run on the given handler, it makes the sleep goal title visible, plays an 800 ms fade-in
 * together with a 300 ms slide-up, and posts a TitleFadeRunnable built from itself on the same
 * handler.
 */
package com.portfolio.platform.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Shows the goal reached title with a fade-in and slide-up, then schedules its fade-out on the
 * same handler. The sleep goal counterpart of {@link TitleRevealRunnable}.
 */
public class SleepTitleRevealRunnable implements Runnable {
    /**
     * The chain through listener and activity reaches the title view that every step here works
     * on.
     */
    public final SleepProgressCallback callback;
    public final Handler handler;

    public SleepTitleRevealRunnable(SleepProgressCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Made visible before the animation starts; fillAfter on both parts keeps the end state,
        // fully opaque and in place.
        callback.listener.activity.tvGoalReachedTitle.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(800);
        alpha.setFillAfter(true);
        // Starts half the title's height lower down. If the view has not been laid out yet, the
        // height is 0 and there is no slide.
        TranslateAnimation translate = new TranslateAnimation(0, 0, callback.listener.activity.tvGoalReachedTitle.getHeight() / 2, 0);
        translate.setDuration(300);
        translate.setFillAfter(true);
        // true makes both animations share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(alpha);
        set.addAnimation(translate);
        callback.listener.activity.tvGoalReachedTitle.startAnimation(set);
        // The fade runnable gets this object, and through it the callback and handler.
        TitleFadeRunnable runnable = new TitleFadeRunnable(this);
        // 1000 ms from the reveal start. This is longer than the 800 ms fade, so the title is
        // fully shown first.
        handler.postDelayed(runnable, 1000);
    }
}

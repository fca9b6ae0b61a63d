package com.portfolio.platform.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * First step after the counter passes the step count: reveals the title, then schedules the
 * fade-out one second later.
 */
public class TitleRevealRunnable implements Runnable {

    public final GoalProgressCallback callback;
    public final Handler handler;

    public TitleRevealRunnable(GoalProgressCallback goalProgressCallback, Handler handler) {
        this.callback = goalProgressCallback;
        this.handler = handler;
    }

    public void run() {
        this.callback.listener.activity.onGoalAnimationEnd();
        // The title was set to INVISIBLE when the celebration began; it becomes VISIBLE
        // here.
        this.callback.listener.activity.tvGoalReachedTitle.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setFillAfter(true);
        // Slides the title up from half its own height, e.g. a 60 px title starts 30 px low;
        // getHeight() is 0 before layout, so there is no slide then.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, (float)(this.callback.listener.activity.tvGoalReachedTitle.getHeight() / 2), 0.0f);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        // true shares one interpolator between the fade (800 ms) and the slide (300 ms).
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        this.callback.listener.activity.tvGoalReachedTitle.startAnimation(animationSet);
        // 1000 ms covers the 800 ms fade-in before the fade-out is queued.
        this.handler.postDelayed(new TitleFadeOutRunnable(this), 1000);
    }
}

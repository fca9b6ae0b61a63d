package com.portfolio.platform.fragment.sleep;

import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class LayoutShakeRunnable implements Runnable {
    public final DailyHistorySleepTask task;

    public LayoutShakeRunnable(DailyHistorySleepTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Bounce the layout up and down in four consecutive steps
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -50.0f);
        animation.setDuration(150);
        TranslateAnimation animation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 50.0f);
        animation2.setDuration(150);
        animation2.setStartOffset(150);
        TranslateAnimation animation3 = new TranslateAnimation(0.0f, 0.0f, 0.0f, -20.0f);
        animation3.setDuration(150);
        animation3.setStartOffset(300);
        TranslateAnimation animation4 = new TranslateAnimation(0.0f, 0.0f, 0.0f, 20.0f);
        animation4.setDuration(150);
        animation4.setStartOffset(450);
        animation.setFillAfter(true);
        animation3.setFillAfter(true);
        animation2.setFillAfter(true);
        animation4.setFillAfter(true);
        // Passing true makes the four steps share one interpolator; since the translations add
        // together, the layout ends back at its starting offset.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(animation2);
        set.addAnimation(animation3);
        set.addAnimation(animation4);
        this.task.fragment.layoutRoot.startAnimation(set);
    }
}

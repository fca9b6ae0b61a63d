package com.portfolio.platform.fragment.sleep;

import com.emporioarmani.connected.R;
import com.solrerio.CounterAnimator;
import com.portfolio.platform.PortfolioApp;

public class ValueUpdateRunnable implements Runnable {
    public final DailyHistorySleepTask task;

    public ValueUpdateRunnable(DailyHistorySleepTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Longer delays leave 200 ms off the animation length
        int duration = task.delay > 200 ? 200 : 0;
        // Each value counts from the task's snapshot of the previous total to the new one while
        // fading from the blur colour to the normal colour.
        CounterAnimator.animateValue(task.prevAwakeTime, this.task.fragment.awakeTime, this.task.fragment.tvValue1, this.task.delay - duration, 0.5f);
        CounterAnimator.animateValue(task.prevLightTime, this.task.fragment.lightTime, this.task.fragment.tvValue2, this.task.delay - duration, 0.5f);
        CounterAnimator.animateValue(task.prevDeepTime, this.task.fragment.deepTime, this.task.fragment.tvValue3, this.task.delay - duration, 0.5f);
        CounterAnimator.animateTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_sleep), this.task.fragment.getResources().getColor(R.color.value_sleep_fragment), this.task.fragment.tvValue1, this.task.delay - duration);
        CounterAnimator.animateTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_sleep), this.task.fragment.getResources().getColor(R.color.value_sleep_fragment), this.task.fragment.tvValue2, this.task.delay - duration);
        CounterAnimator.animateTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_sleep), this.task.fragment.getResources().getColor(R.color.value_sleep_fragment), this.task.fragment.tvValue3, this.task.delay - duration);
    }
}

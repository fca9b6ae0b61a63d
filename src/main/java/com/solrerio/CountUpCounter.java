/*
 * Animates a ProcessCircle toward a target percent. start() records the start time and the
 * circle's current percent, then puts an on-draw listener on the circle; each draw sets the
 * percent for the elapsed share of duration. Once duration has passed, the listener sets the exact
 * target, removes itself and tells the single listener. invalidate() triggers the first draw.
 */
package com.solrerio;

import com.evlaria.chart.lib.ProcessCircle;

/**
 * Moves a progress circle from its current percent to a target percent over duration, one step per
 * draw of the circle, and tells its listener when done.
 */
public class CountUpCounter {
    /**
     * Milliseconds.
     */
    public static final int DEFAULT_DURATION = 1000;

    public ProcessCircle circle;
    public int startPercent;
    public int targetPercent;
    public long startTime;
    /**
     * Milliseconds; a value of 0 or less ends the animation on the first draw, so no division by
     * it ever happens.
     */
    public int duration = DEFAULT_DURATION;
    public ProgressAnimationListener listener;

    /**
     * Told when the animation starts and once it has reached its target; a listener takes the
     * events it needs.
     */
    public interface ProgressAnimationListener {
        default void onAnimationStarted() {
        }

        default void onAnimationFinished() {
        }
    }

    /**
     * Leaves circle null, so start() needs one to be set first.
     */
    public CountUpCounter() {
    }

    public CountUpCounter(ProcessCircle circle, int targetPercent) {
        this.circle = circle;
        this.targetPercent = targetPercent;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
        // The start is read from the circle, so a second start() carries on from wherever the
        // circle is now rather than from 0.
        this.startPercent = this.circle.getCurrentPercent();
        this.circle.setOnDrawListener(new OnDrawListener() {
            @Override
            public void onDraw() {
                // The elapsed time is measured at draw time, so a slow frame skips ahead rather
                // than slowing the animation down.
                long elapsed = System.currentTimeMillis() - CountUpCounter.this.startTime;
                // Reaching or passing duration ends the animation; it also catches a zero duration
                // before the division below.
                if (elapsed >= CountUpCounter.this.duration) {
                    // The draw listener is removed first, so later draws leave the final percent
                    // alone.
                    CountUpCounter.this.circle.setOnDrawListener(null);
                    CountUpCounter.this.circle.setPercent(CountUpCounter.this.targetPercent);
                    if (CountUpCounter.this.listener != null) {
                        CountUpCounter.this.listener.onAnimationFinished();
                    }
                } else {
                    // Linear interpolation: from 20 to 80 over 1000 ms, a draw at 250 ms gives 20
                    // + round(0.25 * 60) = 35. A target below the start counts down.
                    int percent = CountUpCounter.this.startPercent + Math.round((float) elapsed / CountUpCounter.this.duration
                            * (CountUpCounter.this.targetPercent - CountUpCounter.this.startPercent));
                    CountUpCounter.this.circle.setPercent(percent);
                }
                // Runs after every step, including the final one.
                applyCurrentValues();
            }
        });
        // Asks for the first draw; the listener then takes it from there.
        this.circle.invalidate();
        // onAnimationStarted runs after the circle has been asked to redraw.
        if (this.listener != null) {
            this.listener.onAnimationStarted();
        }
    }

    /**
     * Hands the values reached so far to the view; the circle takes them in onDraw.
     */
    public void applyCurrentValues() {
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The time the whole count-up takes; callers scale it by value/goal for their own counters.
     */
    public int getProgress() {
        return this.duration;
    }

    /**
     * This and the two setters below all write the same field, so the last one called wins.
     */
    public void setAnimationListener(ProgressAnimationListener listener) {
        this.listener = listener;
    }

    public void setOnFinishListener(ProgressAnimationListener listener) {
        this.listener = listener;
    }

    public void setListener(ProgressAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * The percent the circle ends at.
     */
    public void setTarget(int targetPercent) {
        this.targetPercent = targetPercent;
    }
}

/*
 * Holds one sleep-state segment as minute offsets. The segments are built in bulk by createSamples
 * from a session's state changes, and the chart later fills in colors and rectangles through the
 * setters. The length in minutes is end minus start, which getValue also reports. Several getters
 * return the same field under a second name: category and sleep state, start and start minute, end
 * and end minute, session index and number.
 */
package com.solrerio;

import android.graphics.RectF;

import com.evlaria.chart.models.WrapperSleepStateChange;

import java.util.ArrayList;
import java.util.List;

/**
 * One stretch of a sleep session in a single state, from its start minute to its end minute
 * after the session's base time, with the bounds the sleep bar chart gives it.
 */
public class ActivitySample extends ChartLabel {
    /**
     * State of the segment, copied from the change's state; createSamples never makes one with a
     * negative value.
     */
    public int category;
    public int start;
    public int end;
    public int sessionIndex;
    /**
     * Session start in milliseconds since the epoch; it stays 0 unless createSamples sets it.
     */
    public long baseTime;
    public int color;
    public int baseColor;
    /**
     * Returned by getBounds, so replacing it through setBarBounds also changes what getBounds
     * reports.
     */
    public RectF barBounds = new RectF();
    public RectF touchBounds = new RectF();

    public ActivitySample(int category, int start, int end) {
        super("");
        this.category = category;
        this.start = start;
        this.end = end;
    }

    /**
     * Cuts a session's state changes (ending with a marker at the session's length) into
     * samples, one per change: each lasts until the next change. startTimeSeconds is the session
     * start in seconds since the epoch.
     */
    public static List<ActivitySample> createSamples(List<WrapperSleepStateChange> changes, int sessionIndex,
                                                     long startTimeSeconds) {
        List<ActivitySample> samples = new ArrayList<>();
        // Pairs each change with the one after it, so the last entry only ends a segment, and a
        // list with fewer than two entries gives no samples.
        for (int i = 0; i + 1 < changes.size(); i++) {
            WrapperSleepStateChange change = changes.get(i);
            WrapperSleepStateChange next = changes.get(i + 1);
            // Drops negative states and pairs that don't move forward. For example, changes at
            // minute 0 (state 1), 30 (state 2) and 90 (end marker) give samples 0–30 and 30–90,
            // while two changes both at minute 30 give nothing for that zero-length pair.
            if (change.getState() < 0 || next.getIndex() <= change.getIndex()) {
                continue;
            }
            ActivitySample sample = new ActivitySample(change.getState(), change.getIndex(), next.getIndex());
            sample.sessionIndex = sessionIndex;
            // Converts to milliseconds: a start of 1,000 s becomes 1,000,000 ms.
            sample.baseTime = startTimeSeconds * 1000L;
            samples.add(sample);
        }
        return samples;
    }

    @Override
    public RectF getBounds() {
        return this.barBounds;
    }

    public int getMinutes() {
        return this.end - this.start;
    }

    public float getValue() {
        return getMinutes();
    }

    public int getCategory() {
        return this.category;
    }

    public int getSleepState() {
        return this.category;
    }

    public void setCategorySlot(int color) {
        this.color = color;
    }

    public void setBaseSlot(int color) {
        this.baseColor = color;
    }

    public int getColor() {
        return this.color;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getStartMinute() {
        return this.start;
    }

    public int getEndMinute() {
        return this.end;
    }

    public long getBaseTime() {
        return this.baseTime;
    }

    public int getSessionIndex() {
        return this.sessionIndex;
    }

    public int getSessionNumber() {
        return this.sessionIndex;
    }

    public RectF getBarBounds() {
        return this.barBounds;
    }

    public void setBarBounds(RectF barBounds) {
        this.barBounds = barBounds;
    }

    public RectF getTouchBounds() {
        return this.touchBounds;
    }

    public void setTouchBounds(RectF touchBounds) {
        this.touchBounds = touchBounds;
    }
}

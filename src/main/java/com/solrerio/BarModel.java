/*
 * A plain holder of one bar's data. Parts are appended in call order, getTotal sums them on each
 * call, and bounds starts as an empty RectF until it is replaced.
 */
package com.solrerio;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * One bar of a weekly chart: its day name, the stacked parts (bottom first) and the day's goal.
 */
public class BarModel {
    public String name;
    public List<BarPoint> points = new ArrayList<>();
    public float goal;
    public RectF bounds = new RectF();

    public BarModel(String name) {
        this.name = name;
    }

    public void addPoint(BarPoint point) {
        this.points.add(point);
    }

    /**
     * Same as addPoint; both names lead to the same append.
     */
    public void addBarPoint(BarPoint point) {
        addPoint(point);
    }

    /**
     * The height of the whole stack.
     */
    public float getTotal() {
        // For parts of 2 and 3 the total is 5; an empty bar gives 0.
        float total = 0.0f;
        for (BarPoint point : this.points) {
            total += point.getValue();
        }
        return total;
    }

    public String getName() {
        return this.name;
    }

    public List<BarPoint> getPoints() {
        return this.points;
    }

    public float getGoal() {
        return this.goal;
    }

    public void setGoal(float goal) {
        this.goal = goal;
    }

    public void setGoalValue(float goal) {
        this.goal = goal;
    }

    public RectF getBounds() {
        return this.bounds;
    }

    /**
     * Stores the caller's RectF itself, so later changes to that object also move this bar's
     * bounds.
     */
    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }
}

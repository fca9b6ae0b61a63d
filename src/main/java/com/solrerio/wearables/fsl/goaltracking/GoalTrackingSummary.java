/*
 * A per-goal row of totals, tied to its goal by the goalTracking column the provider filters on.
 * On save, the provider deletes any older row for the same goal, so each goal keeps at most one.
 * It pages summaries by createdAt, newest first. Values are stored exactly as set; nothing in this
 * class computes them.
 */
package com.solrerio.wearables.fsl.goaltracking;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The totals of a goal: days met, days tracked, best streak and average.
 */
@DatabaseTable(tableName = "goaltrackingsummary")
public class GoalTrackingSummary extends BaseGoalTrackingRecord {
    @DatabaseField(columnName = "date")
    protected int date;

    @DatabaseField(columnName = "average")
    protected double average;

    @DatabaseField(columnName = "bestStreak")
    protected int bestStreak;

    @DatabaseField(columnName = "goalsMet")
    protected int goalsMet;

    @DatabaseField(columnName = "totalDuration")
    protected int totalDuration;

    /**
     * The sort key of getGoalTrackingSummariesPaging. This class never sets it, so a summary saved
     * without it holds 0 and sorts last.
     */
    @DatabaseField(columnName = "createdAt")
    protected long createdAt;

    @DatabaseField(columnName = "updatedAt")
    protected long updatedAt;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public double getAverage() {
        return average;
    }

    public void setAverage(double average) {
        this.average = average;
    }

    public int getBestStreak() {
        return bestStreak;
    }

    public void setBestStreak(int bestStreak) {
        this.bestStreak = bestStreak;
    }

    public int getGoalsMet() {
        return goalsMet;
    }

    public void setGoalsMet(int goalsMet) {
        this.goalsMet = goalsMet;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}

package com.portfolio.platform.response.goalTracking;

import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;

import java.util.Date;

/**
 * Daily goal summary parser from server
 */
public class MFGoalSummaryParse {

    public String objectId;

    public int day;

    public String goalId; //goal for which the activity was tracked

    public String owner;

    public int goalsMet;

    public float average;

    public int totalDuration;

    public int bestStreak;

    public Date createdAt;

    public Date updatedAt;

    public MFGoalSummaryParse() {
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getDay() {
        return day;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOwner() {
        return owner;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getGoalsMet() {
        return goalsMet;
    }

    public float getAverage() {
        return average;
    }

    public int getBestStreak() {
        return bestStreak;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(Date mCreatedAt) {
        this.createdAt = mCreatedAt;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setAverage(float average) {
        this.average = average;
    }

    public void setGoalsMet(int count) {
        this.goalsMet = count;
    }

    public void setBestStreak(int bestStreak) {
        this.bestStreak = bestStreak;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
    /**
     * Format GoalSummary from data which loaded from server to local data.
     */
    public GoalTrackingSummary getSummary() {
        GoalTrackingSummary summary = new GoalTrackingSummary();

        summary.setDate(day);
        summary.setGoalsMet(goalsMet);
        summary.setAverage(average);
        summary.setTotalDuration(totalDuration);
        summary.setBestStreak(bestStreak);
        summary.setCreatedAt(createdAt.getTime());
        summary.setUpdatedAt(updatedAt.getTime());

        return summary;
    }
}

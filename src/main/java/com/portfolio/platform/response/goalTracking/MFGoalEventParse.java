package com.portfolio.platform.response.goalTracking;

import com.solrerio.wearables.fsl.goaltracking.GoalTrackingEvent;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * Goal event parser to/from server
 */
public class MFGoalEventParse implements Serializable {
    public String objectId;

    public String goalId; //goal for which the activity was tracked
    public String owner;

    public String uri;
    public long day;
    public long trackedAt;

    public int targetCount;
    public boolean autoDetected;

    public DateTime createdAt;
    public DateTime updatedAt;

    /**
     * Builds an outbound event from a local one. The local trackedAt is in milliseconds and is
     * sent in seconds, so 1500000123456 becomes 1500000123. Integer division drops the sub-second
     * part. getGoalTracking() must be non-null. objectId, owner and the timestamps are left unset.
     */
    public static MFGoalEventParse consumeFrom(GoalTrackingEvent event) {
        long scale = TimeUnit.SECONDS.toMillis(1L);
        MFGoalEventParse consumer = new MFGoalEventParse();
        consumer.setDay(event.getDate());
        consumer.setTrackedAt(event.getTrackedAt() / scale);
        consumer.setTargetCount(event.getCounter());
        consumer.setAutoDetected(event.isAutoDetected());
        consumer.setGoalId(event.getGoalTracking().getServerId());
        consumer.setUri(event.getUri());
        return consumer;
    }

    public MFGoalEventParse() {

    }

    public MFGoalEventParse(String id, String goalId, String owner, long day, long trackedAt, int targetCount, boolean autoDetected, DateTime createdAt, DateTime updatedAt) {
        this.objectId = id;
        this.goalId = goalId;
        this.owner = owner;

        this.day = day;
        this.trackedAt = trackedAt;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;

        this.targetCount = targetCount;
        this.autoDetected = autoDetected;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }

    public long getDay() {
        return day;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOwner() {
        return owner;
    }

    public int getTargetCount() {
        return targetCount;
    }

    public long getTrackedAt() {
        return trackedAt;
    }

    public String getGoalId() {
        return goalId;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    public boolean isAutoDetected() {
        return autoDetected;
    }

    public void setAutoDetected(boolean autoDetected) {
        this.autoDetected = autoDetected;
    }

    public void setCreatedAt(DateTime mCreatedAt) {
        this.createdAt = mCreatedAt;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTargetCount(int changedValue) {
        this.targetCount = changedValue;
    }

    public void setTrackedAt(long trackedAt) {
        this.trackedAt = trackedAt;
    }

    public void setUpdatedAt(DateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * This is the inverse of consumeFrom: seconds go back to milliseconds, so 1500000123 becomes
     * 1500000123000. day is narrowed to int. goalId and the server ids are not copied to the
     * event.
     */
    public GoalTrackingEvent getGoalTrackingEvent() {
        long scale = TimeUnit.SECONDS.toMillis(1L);
        GoalTrackingEvent event = new GoalTrackingEvent();
        event.setUri(this.uri);
        event.setDate((int) this.day);
        event.setTrackedAt(this.trackedAt * scale);
        event.setCounter(this.targetCount);
        event.setAutoDetected(this.autoDetected);
        return event;
    }
}

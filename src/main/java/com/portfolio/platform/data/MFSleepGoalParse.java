package com.portfolio.platform.data;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Serializable holder for a sleep goal. currentGoalMinutes is a number of minutes; the timestamps
 * are Joda DateTime values.
 */
public class MFSleepGoalParse implements Serializable {
    public DateTime createAt;
    public int currentGoalMinutes;
    public String objectId;
    public String owner;
    public DateTime updateAt;

    public String getOwner() {
        return this.owner;
    }

    public int getCurrentGoalMinutes() {
        return this.currentGoalMinutes;
    }

    public DateTime getCreateAt() {
        return this.createAt;
    }

    public DateTime getUpdateAt() {
        return this.updateAt;
    }

    public String getObjectId() {
        return this.objectId;
    }
}

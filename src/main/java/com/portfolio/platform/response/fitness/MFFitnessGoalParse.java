package com.portfolio.platform.response.fitness;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * Plain Serializable holder of a user's step goal; fields are public so they can be filled
 * directly by a JSON mapper.
 */
public class MFFitnessGoalParse implements Serializable {

    public DateTime createAt;

    public int currentGoalSteps;

    public String objectId;

    public String owner;

    public DateTime updateAt;

    public DateTime getCreateAt() {
        return createAt;
    }

    public int getCurrentGoalSteps() {
        return currentGoalSteps;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOwner() {
        return owner;
    }

    public DateTime getUpdateAt() {
        return updateAt;
    }
}

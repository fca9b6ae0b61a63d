/*
 * Plain holder for one activity stretch; every value is fixed at construction, with no checking or
 * conversion. Only start, end, calories and distance have getters, so step count, tracker id and
 * course type are read from the public fields. Duration in seconds is mEndTimestamp minus
 * mStartTimestamp; for example, 1,000 to 1,900 is 900 seconds.
 */
package com.evlaria.frameworks.buttonservice.model;

/**
 * One stretch of activity as a sync reports it: start and end (seconds since the epoch), the step
 * count, the tracker, the course type, and the calories and distance of the stretch.
 */
public class WrapperActivitySync {
    public long mStartTimestamp;
    public long mEndTimestamp;
    public int mBipedalCount;
    public long mTrackerId;
    public int uvCourseType;
    public float calories;
    public float distance;

    public WrapperActivitySync(long startTimestamp, long endTimestamp, int bipedalCount, long trackerId,
                               int uvCourseType, float calories, float distance) {
        this.mStartTimestamp = startTimestamp;
        this.mEndTimestamp = endTimestamp;
        this.mBipedalCount = bipedalCount;
        this.mTrackerId = trackerId;
        this.uvCourseType = uvCourseType;
        this.calories = calories;
        this.distance = distance;
    }

    public long getmStartTimestamp() {
        return this.mStartTimestamp;
    }

    public long getmEndTimestamp() {
        return this.mEndTimestamp;
    }

    public float getCalories() {
        return this.calories;
    }

    public float getDistance() {
        return this.distance;
    }
}

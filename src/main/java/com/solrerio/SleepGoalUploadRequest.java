/*
 * PUTs a single-key body that jsonUpToFailure builds from goalMinutes. There is no initResponse
 * override, so reply handling is left to BearerRequest.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * Sets the user's sleep goal: PUT of {"currentGoalMinutes"} to /night/sleep/goal.
 */
public class SleepGoalUploadRequest extends BearerRequest {
    public final int goalMinutes;

    public SleepGoalUploadRequest(Context context, int goalMinutes) {
        super(context, HTTPMethod.PUT, "/night/sleep/goal");
        this.goalMinutes = goalMinutes;
    }

    @Override
    public Object initJsonData() {
        return jsonUpToFailure("currentGoalMinutes", goalMinutes);
    }
}

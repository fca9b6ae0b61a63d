/*
 * Builds a bearer-authenticated DELETE request for one goal, keeping its id in a public field.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;

/**
 * Removes one tracked goal by its id: DELETE of /goal-tracking/goal/{goalId}.
 */
public class DeleteGoalTrackingRequest extends BearerRequest {
    public String goalId;

    public DeleteGoalTrackingRequest(Context context, String goalId) {
        // String.format turns a null goalId into the literal path segment "null".
        super(context, HTTPMethod.DELETE, String.format("/goal-tracking/goal/%s", goalId));
        this.goalId = goalId;
    }
}

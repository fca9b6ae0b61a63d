/*
 * POST of one event under a goal: the goal id goes into the path, the other five constructor
 * values go into a JSON body built by json() from alternating keys and values, and the reply is
 * read into an MFUploadGoalEventRespond.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.goalTracking.MFUploadGoalEventRespond;

/**
 * API call to add one tracked event to a goal; the keys are those of MFGoalEventParse.
 */
public class UploadGoalEventRequest extends BearerRequest {
    /**
     * The path is formatted from it once, in the constructor's call to super; the body does not
     * include it.
     */
    public String goalId;
    public String uri;
    /**
     * day and trackedAt are sent as the raw longs given; nothing here converts units.
     */
    public long day;
    public long trackedAt;
    public int targetCount;
    public boolean autoDetected;

    public UploadGoalEventRequest(Context context, String goalId, String uri, long day, long trackedAt,
                                  int targetCount, boolean autoDetected) {
        super(context, HTTPMethod.POST, String.format("/goal-tracking/goal/%s/event", goalId));
        this.goalId = goalId;
        this.uri = uri;
        this.day = day;
        this.trackedAt = trackedAt;
        this.targetCount = targetCount;
        this.autoDetected = autoDetected;
    }

    @Override
    public Object initJsonData() {
        return json("uri", uri, "day", day, "trackedAt", trackedAt, "targetCount", targetCount,
                "autoDetected", autoDetected);
    }

    @Override
    public MFResponse initResponse() {
        return new MFUploadGoalEventRespond();
    }
}

package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.goalTracking.MFUploadGoalEventRespond;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API call to add one tracked event to a goal; the keys are those of MFGoalEventParse.
 */
public class UploadGoalEventRequest extends MFBaseRequest {
    public String goalId;
    public String uri;
    public long day;
    public long trackedAt;
    public int targetCount;
    public boolean autoDetected;

    public UploadGoalEventRequest(Context context, String goalId, String uri, long day, long trackedAt,
                                  int targetCount, boolean autoDetected) {
        super(context);
        this.goalId = goalId;
        this.uri = uri;
        this.day = day;
        this.trackedAt = trackedAt;
        this.targetCount = targetCount;
        this.autoDetected = autoDetected;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    public Object initJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uri", uri);
            jsonObject.put("day", day);
            jsonObject.put("trackedAt", trackedAt);
            jsonObject.put("targetCount", targetCount);
            jsonObject.put("autoDetected", autoDetected);
        } catch (JSONException e) {
            return null;
        }
        return jsonObject;
    }

    @Override
    public MFResponse initResponse() {
        return new MFUploadGoalEventRespond();
    }

    @Override
    public String initApiMethod() {
        return String.format("/goal-tracking/goal/%s/event", goalId);
    }
}

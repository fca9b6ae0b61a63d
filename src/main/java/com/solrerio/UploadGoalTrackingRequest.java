package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.goalTracking.MFGoalPhaseParse;
import com.portfolio.platform.response.goalTracking.MFGoalTrackingResParse;
import com.portfolio.platform.response.goalTracking.MFUploadGoalTrackingRespond;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadGoalTrackingRequest extends MFBaseRequest {
    public MFGoalTrackingResParse goalTracking;

    public UploadGoalTrackingRequest(Context context, MFGoalTrackingResParse mFGoalTrackingResParse) {
        super(context);
        this.goalTracking = mFGoalTrackingResParse;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    public Object initJsonData() {
        // With no goal set, a null body is returned instead of an empty object.
        if (this.goalTracking == null) {
            return null;
        }
        try {
            // Any JSONException drops the whole body to null instead of sending a partial goal.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("name", this.goalTracking.getName());
            jSONObject.put("frequencyUnit", this.goalTracking.getFrequencyUnit());
            jSONObject.put("target", this.goalTracking.getTarget());
            jSONObject.put("isActive", this.goalTracking.isActive());
            jSONObject.put("periodType", this.goalTracking.getPeriodType());
            jSONObject.put("periodValue", this.goalTracking.getPeriodValue());
            jSONObject.put("startedAt", this.goalTracking.getStartedAt());
            jSONObject.put("endedAt", this.goalTracking.getEndedAt());
            JSONArray jSONArray = new JSONArray();
            // Assumes getGoalPhasesParse never returns null; an empty list gives an empty
            // goalPhases array, which is still sent.
            for (MFGoalPhaseParse mFGoalPhaseParse : this.goalTracking.getGoalPhasesParse()) {
                JSONObject jSONObject2 = new JSONObject();
                // Phase keys are startAt and endAt, while the goal itself uses startedAt and
                // endedAt; keep them distinct.
                jSONObject2.put("startAt", mFGoalPhaseParse.getStartAt());
                jSONObject2.put("endAt", mFGoalPhaseParse.getEndAt());
                jSONObject2.put("startDay", mFGoalPhaseParse.getStartDay());
                jSONObject2.put("endDay", mFGoalPhaseParse.getEndDay());
                jSONArray.put(jSONObject2);
            }
            jSONObject.put("goalPhases", jSONArray);
            return jSONObject;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        // The response type must match the goal-tracking upload so the server reply parses into
        // the expected shape.
        return new MFUploadGoalTrackingRespond();
    }

    @Override
    public String initApiMethod() {
        return "/goal-tracking/goal";
    }
}

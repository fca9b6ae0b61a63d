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

public class UpdateGoalTrackingRequest extends MFBaseRequest {
    public MFGoalTrackingResParse goal;

    public UpdateGoalTrackingRequest(Context context, MFGoalTrackingResParse goal) {
        super(context);
        this.goal = goal;
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public String initApiMethod() {
        // goal must be non-null here. Its object id forms the path, so id "abc" gives
        // "/goal-tracking/goal/abc".
        return String.format("/goal-tracking/goal/%s", this.goal.getObjectId());
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }


    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public Object initJsonData() {
        // A null goal or any JSONException produces a null body. The phases list must be non-null,
        // and an empty list sends an empty goalPhases array.
        if (this.goal == null) {
            return null;
        }
        try {
            JSONObject goalObj = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null getter result omits that
            // field instead of sending null. If a getter returns a non-finite double, put throws
            // and the whole body becomes null.
            goalObj.put("name", this.goal.getName());
            goalObj.put("frequencyUnit", this.goal.getFrequencyUnit());
            goalObj.put("target", this.goal.getTarget());
            goalObj.put("isActive", this.goal.isActive());
            goalObj.put("periodType", this.goal.getPeriodType());
            goalObj.put("periodValue", this.goal.getPeriodValue());
            goalObj.put("startedAt", this.goal.getStartedAt());
            goalObj.put("endedAt", this.goal.getEndedAt());
            JSONArray phases = new JSONArray();
            for (MFGoalPhaseParse phaseParse : this.goal.getGoalPhasesParse()) {
                JSONObject phaseObj = new JSONObject();
                phaseObj.put("startAt", phaseParse.getStartAt());
                phaseObj.put("endAt", phaseParse.getEndAt());
                phaseObj.put("startDay", phaseParse.getStartDay());
                phaseObj.put("endDay", phaseParse.getEndDay());
                phases.put(phaseObj);
            }
            goalObj.put("goalPhases", phases);
            return goalObj;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override // com.evlaria.frameworks.network.request.MFBaseRequest
    public MFResponse initResponse() {
        return new MFUploadGoalTrackingRespond();
    }
}

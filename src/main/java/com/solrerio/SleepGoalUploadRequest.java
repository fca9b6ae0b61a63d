package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the user's sleep goal: PUT of {"currentGoalMinutes"} to /night/sleep/goal.
 */
public class SleepGoalUploadRequest extends MFBaseRequest {
    public final int goalMinutes;

    public SleepGoalUploadRequest(Context context, int goalMinutes) {
        super(context);
        this.goalMinutes = goalMinutes;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.PUT;
    }

    @Override
    public String initApiMethod() {
        return "/night/sleep/goal";
    }

    @Override
    public Object initJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currentGoalMinutes", goalMinutes);
        } catch (JSONException e) {
            return jsonObject;
        }
        return jsonObject;
    }

    @Override
    public MFResponse initResponse() {
        return new MFResponse();
    }
}

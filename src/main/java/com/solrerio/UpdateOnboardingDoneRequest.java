package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.evlaria.frameworks.common.constants.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks the onboarding of a device type done on the user: PUT of
 * {"onboarding": {"userId", "deviceType", "done": true}} to /user/me.
 */
public class UpdateOnboardingDoneRequest extends MFBaseRequest {
    public final String userId;
    public final String deviceType;

    public UpdateOnboardingDoneRequest(Context context, String userId, String deviceType) {
        super(context);
        this.userId = userId;
        this.deviceType = deviceType;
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
        return "/user/me";
    }

    @Override
    public Object initJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject onboarding = new JSONObject();
            onboarding.put("userId", userId);
            onboarding.put("deviceType", deviceType);
            onboarding.put("done", true);
            jsonObject.put(Constants.ONBOARDING, onboarding);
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

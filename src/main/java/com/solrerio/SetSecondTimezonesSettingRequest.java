package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;

import org.json.JSONObject;

/**
 * Posts the second-timezone enabled flag as JSON to the settings endpoint, using the bearer
 * configuration and an enable-feature response.
 */
public class SetSecondTimezonesSettingRequest extends MFBaseRequest {
    public boolean enabled;

    public SetSecondTimezonesSettingRequest(Context context, boolean isEnabled) {
        super(context);
        this.enabled = isEnabled;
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
    public String initApiMethod() {
        return "/second-timezone/secondtimezone/settings";
    }

    @Override
    public Object initJsonData() {
        // If building the body throws, an empty JSON object is sent instead, so the request goes
        // out without the isEnabled field rather than failing.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isEnabled", this.enabled);
            return jsonObject;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    public MFResponse initResponse() {
        return new MFEnableFeatureSettingResponse();
    }
}

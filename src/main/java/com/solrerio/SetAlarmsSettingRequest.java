package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores whether alarms are enabled: POST of {"isEnabled"} to /alarm/settings.
 */
public class SetAlarmsSettingRequest extends MFBaseRequest {
    public boolean isEnable;

    public SetAlarmsSettingRequest(Context context, boolean isEnable) {
        super(context);
        this.isEnable = isEnable;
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
        return "/alarm/settings";
    }

    @Override
    public Object initJsonData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isEnabled", isEnable);
            return jsonObject;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public MFResponse initResponse() {
        return new MFEnableFeatureSettingResponse();
    }
}

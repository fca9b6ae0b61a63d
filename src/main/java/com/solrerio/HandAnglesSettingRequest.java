package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.handAngles.MFHandAnglesResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class HandAnglesSettingRequest extends MFBaseRequest {
    public String deviceId;

    public HandAnglesSettingRequest(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
    }

    @Override
    public String initApiMethod() {
        // Example: "ABC" gives "/device-settings/ABC/handAngles". A null deviceId is formatted as
        // "null".
        return String.format("/device-settings/%s/handAngles", this.deviceId);
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public Object initJsonData() {
        try {
            JSONObject requestJson = new JSONObject();
            // Fixed values are sent on every request, whatever build is running.
            requestJson.put("appVersion", "1.17.3");
            requestJson.put("os", "android");
            return requestJson;
        } catch (JSONException e) {
            MFLogger.e("MFGetHandAnglesSettingRequest", ".initJsonData - ex=" + e.toString());
            return new JSONObject();
        }
    }

    @Override
    public MFResponse initResponse() {
        return new MFHandAnglesResponse();
    }
}

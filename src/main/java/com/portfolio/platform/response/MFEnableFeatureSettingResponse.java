/*
 * Reads one flag from the reply after the base MFResponse parse has run.
 */
package com.portfolio.platform.response;

import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONObject;

/**
 * The reply of a feature switch setting (second time zone, alarms): whether the feature is on.
 */
public class MFEnableFeatureSettingResponse extends MFResponse {
    public boolean isEnable;

    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // The JSON key is isEnabled. A missing key, or a value that is neither a boolean nor the
        // string true or false, leaves the flag false.
        isEnable = json.optBoolean("isEnabled", false);
    }
}

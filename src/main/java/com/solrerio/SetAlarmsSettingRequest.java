/*
 * A BearerRequest that stores the user's alarms on/off flag. The constructor fixes the method and
 * path, initJsonData builds the one-key body from isEnable when the request is sent, and
 * initResponse names the type the reply is parsed into.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;

/**
 * Stores whether alarms are enabled: POST of {"isEnabled"} to /alarm/settings.
 */
public class SetAlarmsSettingRequest extends BearerRequest {
    public boolean isEnable;

    public SetAlarmsSettingRequest(Context context, boolean isEnable) {
        super(context, HTTPMethod.POST, "/alarm/settings");
        this.isEnable = isEnable;
    }

    @Override
    public Object initJsonData() {
        return jsonUpToFailure("isEnabled", isEnable);
    }

    @Override
    public MFResponse initResponse() {
        return new MFEnableFeatureSettingResponse();
    }
}

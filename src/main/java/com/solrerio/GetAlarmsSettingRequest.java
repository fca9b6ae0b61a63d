/*
 * Describes one authenticated GET request for the alarm settings endpoint.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;

/**
 * Reads whether alarms are enabled for the user: GET of /alarm/settings, read into
 * MFEnableFeatureSettingResponse.
 */
public class GetAlarmsSettingRequest extends BearerRequest {

    public GetAlarmsSettingRequest(Context context) {
        super(context, HTTPMethod.GET, "/alarm/settings");
    }

    /**
     * Returns a fresh response object on every call, so no parsed state is shared between
     * requests.
     */
    @Override
    public MFResponse initResponse() {
        return new MFEnableFeatureSettingResponse();
    }
}

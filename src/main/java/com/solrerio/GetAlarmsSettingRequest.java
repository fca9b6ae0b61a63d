package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;

/**
 * Reads whether alarms are enabled for the user: GET of /alarm/settings, read into
 * MFEnableFeatureSettingResponse.
 */
public class GetAlarmsSettingRequest extends MFBaseRequest {

    public GetAlarmsSettingRequest(Context context) {
        super(context);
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
    public String initApiMethod() {
        return "/alarm/settings";
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFEnableFeatureSettingResponse();
    }
}

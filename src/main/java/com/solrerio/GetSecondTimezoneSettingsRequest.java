package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;

/**
 * GET request to the second-timezone settings endpoint, sent with a bearer-token configuration.
 */
public class GetSecondTimezoneSettingsRequest extends MFBaseRequest {
    public GetSecondTimezoneSettingsRequest(Context context) {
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
    public MFResponse initResponse() {
        return new MFEnableFeatureSettingResponse();
    }

    @Override
    public String initApiMethod() {
        return "/second-timezone/secondtimezone/settings";
    }

    @Override
    public Object initJsonData() {
        return null;
    }
}

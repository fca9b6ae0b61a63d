package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.auth.MFGetUserSettingsRespond;

/**
 * GET of /user/settings with the bearer configuration and no body. The reply is parsed into
 * MFGetUserSettingsRespond.
 */
public class GetUserSettingsRequest extends MFBaseRequest {
    public GetUserSettingsRequest(Context context) {
        super(context);
    }

    @Override
    public MFConfiguration initConfiguration() {
        new MFProfileConfigurationUtils();
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetUserSettingsRespond();
    }

    @Override
    public String initApiMethod() {
        return "/user/settings";
    }

    @Override
    public Object initJsonData() {
        // Null means the GET sends no JSON body.
        return null;
    }
}

package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.favorite.MFGetUnsupportedActionResponse;

/**
 * Reads which link actions a watch does not support: GET of /device-
 * settings/{serial}/unsupportedActions.
 */
public class DownloadUnsupportedActionRequest extends MFBaseRequest {
    public String deviceId;


    public DownloadUnsupportedActionRequest(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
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
        return String.format("/device-settings/%s/unsupportedActions", deviceId);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetUnsupportedActionResponse(deviceId);
    }
}

package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.device.MFGetWatchResponse;

/**
 * Reads one watch with its owner: GET of /device/watches/{serial}, read into MFGetWatchResponse.
 */
public class GetWatchRequest extends MFBaseRequest {
    public final String serial;

    public GetWatchRequest(Context context, String serial) {
        super(context);
        this.serial = serial;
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
        return String.format("/device/watches/%s", serial);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetWatchResponse();
    }
}

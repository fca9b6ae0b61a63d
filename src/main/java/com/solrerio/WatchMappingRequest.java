package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.link.MFListMappingResponse;

public class WatchMappingRequest extends MFBaseRequest {
    public String watchId;

    public WatchMappingRequest(Context context, String watchId) {
        super(context);
        this.watchId = watchId;
    }

    @Override
    public String initApiMethod() {
        // The watch id goes straight into the path, e.g. "abc" gives
        // "/device/watches/abc/mapping"; null gives "null".
        return String.format("/device/watches/%s/mapping", new Object[]{this.watchId});
    }

    @Override
    public MFConfiguration initConfiguration() {
        // Uses the bearer-token configuration, so the call needs a signed-in profile.
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public Object initJsonData() {
        // A GET request sends no body, so there is no JSON payload.
        return null;
    }

    @Override
    public MFResponse initResponse() {
        // The reply is parsed as a list of mappings.
        return new MFListMappingResponse();
    }
}

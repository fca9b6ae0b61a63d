package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.response.link.MFMappingResponse;

/**
 * Adds one button mapping to its watch: POST to /device/watches/{deviceId}/mapping. The reply is
 * the stored mapping.
 */
public class InsertMappingRequest extends MFBaseRequest {
    public Mapping mapping;

    public InsertMappingRequest(Context context, Mapping mapping) {
        super(context);
        this.mapping = mapping;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    public String initApiMethod() {
        return String.format("/device/watches/%s/mapping", mapping.getDeviceId());
    }

    @Override
    public Object initJsonData() {
        return MappingJson.toJson(mapping);
    }

    @Override
    public MFResponse initResponse() {
        return new MFMappingResponse();
    }
}

package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

/**
 * Removes one saved mapping set by its objectId: DELETE of /link/mapping-sets/{objectId}.
 */
public class DeleteMappingSetRequest extends MFBaseRequest {
    public String objectId;


    public DeleteMappingSetRequest(Context context, String objectId) {
        super(context);
        this.objectId = objectId;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.DELETE;
    }

    @Override
    public String initApiMethod() {
        return String.format("/link/mapping-sets/%s", objectId);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFResponse initResponse() {
        return new MFResponse();
    }
}

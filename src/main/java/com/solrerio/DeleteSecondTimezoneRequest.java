package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

/**
 * Removes one second time zone by its objectId: DELETE of /second-
 * timezone/secondtimezone/{objectId}.
 */
public class DeleteSecondTimezoneRequest extends MFBaseRequest {
    public String objectId;

    public DeleteSecondTimezoneRequest(Context context, String objectId) {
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
        return String.format("/second-timezone/secondtimezone/%s", objectId);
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

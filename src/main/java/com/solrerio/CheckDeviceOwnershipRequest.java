package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

/**
 * Asks whether the signed-in user still owns a watch: GET of /device/watches/{serial}/ownership;
 * the server answers 403 with internal code 4030 when another user owns it.
 */
public class CheckDeviceOwnershipRequest extends MFBaseRequest {
    public final String serial;

    public CheckDeviceOwnershipRequest(Context context, String serial) {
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
        return String.format("/device/watches/%s/ownership", serial);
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

package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

/**
 * Fetches the signed-in user's profile from "/user/me" with the bearer configuration; it shares
 * its path and response type with MFDeleteCurrentUser and differs only in method and command.
 */
public class MFGetCurrentUserRequest extends MFBaseRequest {

    public MFGetCurrentUserRequest(Context context) {
        super(context);
    }

    @Override
    public Object initJsonData() {
        return null;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);

    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public MFResponse initResponse() {
        MFResponse response = new MFGetCurrentUserResponse();
        response.setCommand(Command.GET_CURRENT_USER);
        return response;
    }

    @Override
    public String initApiMethod() {
        return "/user/me";
    }
}

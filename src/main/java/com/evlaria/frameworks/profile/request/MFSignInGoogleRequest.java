package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

/**
 * Requests a Google OAuth token from "/oauth/google/token" with a bearer GET and no body, and
 * reads the reply as a login response.
 */
public class MFSignInGoogleRequest extends MFBaseRequest {
    public MFSignInGoogleRequest(Context context) {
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
        MFResponse loginResponse = new MFLoginResponse();
        // SIGN_IN_GOOGLE is the only thing separating this reply from the Facebook sign-in, which
        // uses the same response type and the same configuration.
        loginResponse.setCommand(Command.SIGN_IN_GOOGLE);
        return loginResponse;
    }

    @Override
    public String initApiMethod() {
        return "/oauth/google/token";
    }
}

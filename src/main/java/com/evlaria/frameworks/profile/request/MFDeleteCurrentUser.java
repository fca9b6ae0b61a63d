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
 * Deletes the signed-in user's account by sending DELETE to "/user/me" with the bearer
 * configuration, so it acts only on the account behind the current token.
 */
public class MFDeleteCurrentUser extends MFBaseRequest {

    public MFDeleteCurrentUser(Context context) {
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
        return HTTPMethod.DELETE;
    }

    @Override
    public MFResponse initResponse() {
        // The reply is parsed as a get-current-user response, tagged DELETE_CURRENT_USER so
        // listeners can tell it apart from a plain fetch of the same path.
        MFResponse response = new MFGetCurrentUserResponse();
        response.setCommand(Command.DELETE_CURRENT_USER);
        return response;
    }

    @Override
    public String initApiMethod() {
        return "/user/me";
    }
}

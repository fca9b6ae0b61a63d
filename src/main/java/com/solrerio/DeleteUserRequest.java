package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import org.json.JSONObject;

/**
 * Deletes the signed-in user's own account through the bearer-authenticated configuration; the
 * path names no user id, so the target comes from the token.
 */
public class DeleteUserRequest extends MFBaseRequest {
    public DeleteUserRequest(Context context) {
        super(context);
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
    public Object initJsonData() {
        // Sends an empty JSON body rather than null, because a DELETE here carries no payload
        // fields.
        return new JSONObject();
    }

    @Override
    public MFResponse initResponse() {
        return new MFResponse();
    }

    @Override
    public String initApiMethod() {
        return "/user/me";
    }
}

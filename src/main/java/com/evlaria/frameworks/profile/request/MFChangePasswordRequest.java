package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFSendRequestPasswordResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the signed-in user's password: PUT to "/user/me/password" with the bearer
 * configuration, carrying the current and the new password.
 */
public class MFChangePasswordRequest extends MFBaseRequest {
    public String oldPassword;
    public String newPassword;

    public MFChangePasswordRequest(Context context, String oldPassword, String newPassword) {
        super(context);
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.PUT;
    }

    @Override
    public Object initJsonData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Constants.OLD_PASSWORD, oldPassword);
            jsonObject.put(Constants.NEW_PASSWORD, newPassword);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        MFResponse response = new MFSendRequestPasswordResponse();
        response.setCommand(Command.CHANGE_PASSWORD);
        return response;
    }

    @Override
    public String initApiMethod() {
        return "/user/me/password";
    }
}

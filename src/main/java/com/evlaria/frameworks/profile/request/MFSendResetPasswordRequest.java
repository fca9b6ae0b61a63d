package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFSendRequestPasswordResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server to mail a password-reset token to the email, posted to
 * "/auth/request-password-reset" without a session; MFResetPasswordRequest then sets the new
 * password with that token.
 */
public class MFSendResetPasswordRequest extends MFBaseRequest {
    public String email;

    public MFSendResetPasswordRequest(Context context, String email) {
        super(context);
        this.email = email;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), new MFHeader());
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    public Object initJsonData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Constants.EMAIL, email);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        MFResponse response = new MFSendRequestPasswordResponse();
        response.setCommand(Command.SEND_RESET_PASSWORD);
        return response;
    }

    @Override
    public String initApiMethod() {
        return "/auth/request-password-reset";
    }
}

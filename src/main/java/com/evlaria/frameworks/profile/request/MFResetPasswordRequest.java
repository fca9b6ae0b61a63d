package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFSendRequestPasswordResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONObject;

/**
 * Posts a token, an email and a new password to "/auth/password" with the basic URL and an empty
 * header, because the user has no session yet.
 */
public class MFResetPasswordRequest extends MFBaseRequest {

    public String token;
    public String email;
    public String newPass;

    /**
     * The constructor takes email before token, so callers must pass arguments in that order even
     * though the fields are declared the other way round.
     */
    public MFResetPasswordRequest(Context context, String email, String token, String newPass) {
        super(context);
        this.token = token;
        this.email = email;
        this.newPass = newPass;
    }

    @Override
    public MFConfiguration initConfiguration() {
        MFHeader header = new MFHeader();
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), header);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.POST;
    }

    @Override
    public Object initJsonData() {
        // Every exception is caught, not only JSONException; on any failure null is returned and
        // the POST is sent without a body.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("email", email);
            jsonObject.put("password", newPass);
            return jsonObject;
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public MFResponse initResponse() {
        // The reply reuses the send-request-password response type and is told apart only by the
        // RESET_PASSWORD command.
        MFResponse response = new MFSendRequestPasswordResponse();
        response.setCommand(Command.RESET_PASSWORD);
        return response;
    }

    @Override
    public String initApiMethod() {
        return "/auth/password";
    }
}

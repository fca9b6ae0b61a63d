package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with email and password at "/auth/login"; the reply is the session (MFLoginResponse).
 */
public class MFSignInEmailRequest extends MFBaseRequest {
    public String email;
    public String password;

    public MFSignInEmailRequest(Context context, String email, String password) {
        super(context);
        this.email = email;
        this.password = password;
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
            jsonObject.put(Constants.PASSWORD, password);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        MFResponse response = new MFLoginResponse();
        response.setCommand(Command.LOGIN_EMAIL);
        return response;
    }

    @Override
    public String initApiMethod() {
        return "/auth/login";
    }
}

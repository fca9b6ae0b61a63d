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
 * Exchanges the Weibo token, stored beforehand as the access token, for a session at "/oauth/weibo/token" (bearer GET, no body).
 */
public class MFSignInWeiboRequest extends MFBaseRequest {

    public MFSignInWeiboRequest(Context context) {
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
        loginResponse.setCommand(Command.SIGN_IN_WEIBO);
        return loginResponse;
    }

    @Override
    public String initApiMethod() {
        return "/oauth/weibo/token";
    }
}

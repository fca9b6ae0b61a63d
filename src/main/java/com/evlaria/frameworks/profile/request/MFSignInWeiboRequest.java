/*
 * Builds the Weibo session request from the context alone, with no credentials passed in, so the
 * token has to be in place before the request goes out. initResponse tags the login response
 * SIGN_IN_WEIBO, so callers can tell which sign-in answered.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFLoginResponse;
import com.evlaria.frameworks.network.responses.MFResponse;

/**
 * Exchanges the Weibo token, stored beforehand as the access token, for a session at "/oauth/weibo/token" (bearer GET, no body).
 */
public class MFSignInWeiboRequest extends MFApiRequest {

    public MFSignInWeiboRequest(Context context) {
        super(context, HTTPMethod.GET, "/oauth/weibo/token", true);
    }

    @Override
    public MFResponse initResponse() {
        return withCommand(new MFLoginResponse(), Command.SIGN_IN_WEIBO);
    }
}

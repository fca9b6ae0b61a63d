/*
 * Builds the WeChat code exchange as a GET whose four parameters MFNetwork turns into the query
 * string, with the reply read by MFGetWechatAccessTokenResponse.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFGetWechatAccessTokenResponse;

/**
 * Trades the code WeChat's authorization returned, with the app's id and secret, for a WeChat
 * access token at "/sns/oauth2/access_token" (GET; the values go as query parameters). It is sent
 * to the configured base URL like every other request.
 */
public class MFGetWechatAccessTokenRequest extends MFApiRequest {
    public String code;
    public String secretKey;
    public String appId;

    public MFGetWechatAccessTokenRequest(Context context, String code, String secretKey, String appId) {
        super(context, HTTPMethod.GET, "/sns/oauth2/access_token", false);
        this.code = code;
        this.secretKey = secretKey;
        this.appId = appId;
    }

    @Override
    public Object initJsonData() {
        // grant_type is fixed. send form-encodes each value and appends the pairs after '?', since
        // the path has none. A null code drops its parameter.
        return json("appid", appId, "secret", secretKey, "code", code, "grant_type", "authorization_code");
    }

    @Override
    public MFResponse initResponse() {
        // No command is set, so the response's command stays UNKNOWN.
        return new MFGetWechatAccessTokenResponse();
    }
}

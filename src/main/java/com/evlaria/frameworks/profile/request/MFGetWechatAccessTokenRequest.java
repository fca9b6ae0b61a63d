package com.evlaria.frameworks.profile.request;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.configuration.MFHeader;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.response.MFGetWechatAccessTokenResponse;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trades the code WeChat's authorization returned, with the app's id and secret, for a WeChat
 * access token at "/sns/oauth2/access_token" (GET; the values go as query parameters). It is sent
 * to the configured base URL like every other request.
 */
public class MFGetWechatAccessTokenRequest extends MFBaseRequest {
    public String code;
    public String secretKey;
    public String appId;

    public MFGetWechatAccessTokenRequest(Context context, String code, String secretKey, String appId) {
        super(context);
        this.code = code;
        this.secretKey = secretKey;
        this.appId = appId;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return new MFConfiguration(MFProfileUtils.getInstance().getBasicUrl(context), new MFHeader());
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.GET;
    }

    @Override
    public Object initJsonData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appid", appId);
            jsonObject.put("secret", secretKey);
            jsonObject.put("code", code);
            jsonObject.put("grant_type", "authorization_code");
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetWechatAccessTokenResponse();
    }

    @Override
    public String initApiMethod() {
        return "/sns/oauth2/access_token";
    }
}

/*
 * Reads the token reply. parse takes the access token and the openid key, each null when the reply
 * lacks it, and the getters return those values for the caller's next step.
 */
package com.evlaria.frameworks.profile.response;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONObject;

/**
 * WeChat's access token for the authorized user, with the user's open id.
 */
public class MFGetWechatAccessTokenResponse extends MFResponse {
    public String accessToken;
    public String openId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        accessToken = json.optString(Constants.ACCESS_TOKEN, null);
        openId = json.optString("openid", null);
    }
}

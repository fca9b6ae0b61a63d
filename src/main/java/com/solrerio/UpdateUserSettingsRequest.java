package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.utils.MFProfileConfigurationUtils;
import com.portfolio.platform.response.auth.MFGetUserSettingsRespond;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PUT of the user's settings to /user/settings, in the fields GetUserSettingsRequest reads back:
 * the privacy and terms versions and whether each is accepted.
 */
public class UpdateUserSettingsRequest extends MFBaseRequest {
    public final UserSetting userSetting;

    public UpdateUserSettingsRequest(Context context, UserSetting userSetting) {
        super(context);
        this.userSetting = userSetting;
    }

    @Override
    public MFConfiguration initConfiguration() {
        return MFProfileConfigurationUtils.getBearerFossilConfiguration(this.context);
    }

    @Override
    public HTTPMethod initHttpMethod() {
        return HTTPMethod.PUT;
    }

    @Override
    public String initApiMethod() {
        return "/user/settings";
    }

    @Override
    public Object initJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("privacy", userSetting.getPrivacy());
            jsonObject.put("tos", userSetting.getTos());
            jsonObject.put("acceptedPrivacy", userSetting.isAcceptedPrivacy());
            jsonObject.put("acceptedTos", userSetting.isAcceptedTos());
        } catch (JSONException e) {
            return jsonObject;
        }
        return jsonObject;
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetUserSettingsRespond();
    }
}

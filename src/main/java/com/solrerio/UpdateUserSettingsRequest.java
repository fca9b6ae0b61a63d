/*
 * Sends the four settings values as a flat JSON body, built by jsonUpToFailure from alternating
 * keys and values, and supplies MFGetUserSettingsRespond through initResponse for the reply.
 */
package com.solrerio;

import android.content.Context;

import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.response.auth.MFGetUserSettingsRespond;

/**
 * PUT of the user's settings to /user/settings, in the fields GetUserSettingsRequest reads back:
 * the privacy and terms versions and whether each is accepted.
 */
public class UpdateUserSettingsRequest extends BearerRequest {
    /**
     * The reference is stored as given; its getters are only called when the body is built.
     */
    public final UserSetting userSetting;

    public UpdateUserSettingsRequest(Context context, UserSetting userSetting) {
        super(context, HTTPMethod.PUT, "/user/settings");
        this.userSetting = userSetting;
    }

    @Override
    public Object initJsonData() {
        // Keys and values alternate: privacy, tos, acceptedPrivacy and acceptedTos, each followed
        // by its value from userSetting.
        return jsonUpToFailure("privacy", userSetting.getPrivacy(), "tos", userSetting.getTos(),
                "acceptedPrivacy", userSetting.isAcceptedPrivacy(), "acceptedTos", userSetting.isAcceptedTos());
    }

    @Override
    public MFResponse initResponse() {
        return new MFGetUserSettingsRespond();
    }
}

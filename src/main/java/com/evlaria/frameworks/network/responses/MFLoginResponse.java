/*
 * Adds a Profile built from the reply's token and id keys to the base error parsing. MFNetwork
 * calls parse on the worker thread before the callback reads getProfile.
 */
package com.evlaria.frameworks.network.responses;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.model.Profile;

import org.json.JSONObject;

/**
 * The reply to a login, sign-up or token exchange: the session the server hands out.
 */
public class MFLoginResponse extends MFResponse {
    public Profile profile;

    public Profile getProfile() {
        return profile;
    }

    @Override
    public void parse(JSONObject json) {
        // Runs first so that the error code and message are read even from a login reply.
        super.parse(json);
        if (json == null) {
            return;
        }
        // A new Profile is made for any object body, even an error or empty one, so a missing
        // value shows in its fields rather than in profile. Keys absent from the reply give null.
        profile = new Profile();
        profile.setAccessToken(json.optString(Constants.PROFILE_KEY_ACCESS_TOKEN, null));
        profile.setRefreshToken(json.optString(Constants.PROFILE_KEY_REFRESH_TOKEN, null));
        profile.setUid(json.optString(Constants.PROFILE_KEY_UID, null));
        profile.setObjectId(json.optString(Constants.OBJECT_ID, null));
    }
}

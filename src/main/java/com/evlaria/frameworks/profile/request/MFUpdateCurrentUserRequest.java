/*
 * Builds a PUT body from the user object one field at a time. Text fields go in only when they are
 * non-empty. Numbers, flags, the display unit and the integrations always go in, and the three
 * unit settings are nested in one object. initResponse reads the reply as a current-user response,
 * whose parse writes the server's copy into the profile and treats this request's id as the newest
 * update.
 */
package com.evlaria.frameworks.profile.request;

import android.content.Context;
import android.text.TextUtils;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.response.MFGetCurrentUserResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the user's profile to "/user/me" (PUT, bearer). The reply is the stored user, parsed like
 * a get-current-user reply. Sent from sign-up (inSignUp), it also marks the registration complete.
 */
public class MFUpdateCurrentUserRequest extends MFApiRequest {
    /**
     * This is the profile whose values become the body. It is read when initJsonData runs, not
     * when the request is built, so a change made in between is sent.
     */
    public MFUser user;
    public boolean inSignUp;

    public MFUpdateCurrentUserRequest(Context context, MFUser user, boolean inSignUp) {
        super(context, HTTPMethod.PUT, "/user/me", true);
        this.user = user;
        this.inSignUp = inSignUp;
    }

    @Override
    public Object initJsonData() {
        try {
            JSONObject json = new JSONObject();
            putIfSet(json, Constants.EMAIL, user.getEmail());
            putIfSet(json, Constants.PROFILE_KEY_USERNAME, user.getUsername());
            putIfSet(json, Constants.PROFILE_KEY_FIRST_NAME, user.getFirstName());
            putIfSet(json, Constants.PROFILE_KEY_LAST_NAME, user.getLastName());
            putIfSet(json, Constants.PROFILE_KEY_BIRTHDAY, user.getBirthday());
            // The gender goes as its toString form, and an empty result is left out like the other
            // text fields.
            putIfSet(json, Constants.PROFILE_KEY_GENDER, user.getGender().toString());
            putIfSet(json, Constants.PROFILE_KEY_PROFILE_PIC, user.getProfilePicture());
            putIfSet(json, Constants.PROFILE_KEY_BRAND, user.getBrand());
            putIfSet(json, Constants.PROFILE_KEY_ACTIVE_DEVICE_ID, user.getActiveDeviceId());
            putIfSet(json, Constants.PROFILE_KEY_EXTERNALID, user.getExternalId());
            json.put(Constants.PROFILE_KEY_HEIGHT_IN_CM, user.getHeightInCentimeters());
            json.put(Constants.PROFILE_KEY_WEIGHT_IN_GRAMS, user.getWeightInGrams());
            json.put(Constants.PROFILE_KEY_CURRENT_STEP_GOAL, user.getCurrentStepGoal());
            // Units go as their getValue form, both for the display unit and for each unit inside
            // the nested group.
            json.put(Constants.PROFILE_KEY_UNIT, user.getDisplayUnit().getValue());
            JSONObject unitGroup = new JSONObject();
            unitGroup.put(Constants.PROFILE_KEY_UNITS_HEIGHT, user.getUserUnitsHeight().getValue());
            unitGroup.put(Constants.PROFILE_KEY_UNITS_WEIGHT, user.getUserUnitsWeight().getValue());
            unitGroup.put(Constants.PROFILE_KEY_UNITS_DISTANCE, user.getUserUnitsDistance().getValue());
            json.put(Constants.PROFILE_KEY_UNIT_GROUP, unitGroup);
            json.put(Constants.PROFILE_KEY_EMAIL_OPT_IN, user.isEmailOpt());
            json.put(Constants.PROFILE_KEY_EMAIL_PROGRESS, user.isEmailProgress());
            json.put(Constants.PROFILE_KEY_DIAGNOSTIC_ENABLE, user.isDiagnosticEnable());
            // The integration names go as a JSON array in list order.
            json.put(Constants.PROFILE_KEY_INTEGRATIONS, new JSONArray(user.getIntegrations()));
            // This never withdraws the flag during sign-up: with inSignUp set it sends true
            // whatever the user holds. Otherwise it sends the user's own flag, so false goes out
            // only for a user not yet marked complete.
            json.put(Constants.PROFILE_KEY_REGISTRATION_COMPLETE, inSignUp || user.isRegistrationComplete());
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Null and empty strings are both skipped, so the key is absent from the body rather than sent
     * blank. For example, an empty first name sends no first-name key at all.
     */
    private static void putIfSet(JSONObject json, String key, String value) throws JSONException {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    @Override
    public MFResponse initResponse() {
        return withCommand(new MFGetCurrentUserResponse(), Command.UPDATE_CURRENT_USER);
    }
}

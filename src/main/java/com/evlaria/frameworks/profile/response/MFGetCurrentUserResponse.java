/*
 * Reads the get-current-user and update-current-user replies. setRequestId keeps the id of the
 * newest update request in a static field shared by all instances, and parse checks the reply's
 * own id against it before writing anything. Only a successful reply with a context is read. Each
 * present key goes through its MFUser setter, and a failure midway marks the response with code
 * 600 while keeping whatever was already written.
 */
package com.evlaria.frameworks.profile.response;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.Command;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.utils.MFProfileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's user. parse stores every field the reply has into the signed-in profile
 * (MFProfileUtils through MFUser), so MFProfile.getCurrentUser reads the server's values
 * afterwards; fields the reply lacks keep their stored value. A reply to a request sent before the
 * last update of the user is not stored (only its registrationComplete is read): the profile
 * already holds what that update sent.
 */
public class MFGetCurrentUserResponse extends MFResponse {
    public static final String TAG = "MFGetCurrentUserResponse";
    /**
     * This is read from every successful reply, even one too old to be stored. It is false when
     * the key is missing.
     */
    public boolean registrationComplete;
    /** The request id of the last update of the user that was sent. */
    public static volatile int lastUpdateId;

    public boolean isRegistrationComplete() {
        return registrationComplete;
    }

    @Override
    public void setRequestId(int requestId) {
        super.setRequestId(requestId);
        // Only a response whose command is already UPDATE_CURRENT_USER moves the mark, so the
        // command has to be set before the id. Ids are compared with less-than, so newer requests
        // need larger ids.
        if (command == Command.UPDATE_CURRENT_USER) {
            lastUpdateId = requestId;
        }
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // With no body, no context to store through, or a status of 300 or more, nothing is read
        // and registrationComplete stays false.
        if (json == null || context == null || httpReturnCode >= 300) {
            return;
        }
        registrationComplete = json.optBoolean(Constants.PROFILE_KEY_REGISTRATION_COMPLETE, false);
        // Example: with lastUpdateId 7, a reply to request 5 returns here after reading only
        // registrationComplete. A reply to request 7, the update itself, passes because the test
        // is strictly less, and so does 9.
        if (requestId < lastUpdateId) {
            return;
        }
        try {
            // Each setter below writes as it runs. A key that fails to parse leaves the earlier
            // fields written and the later ones as they were.
            MFUser user = new MFUser(context);
            if (json.has(Constants.PROFILE_KEY_UID)) {
                // The user id goes to MFProfileUtils directly, not through this MFUser.
                MFProfileUtils.getInstance().setUserId(context, json.getString(Constants.PROFILE_KEY_UID));
            }
            if (json.has(Constants.OBJECT_ID)) {
                user.setUserObjectId(json.getString(Constants.OBJECT_ID));
            }
            if (json.has(Constants.EMAIL)) {
                user.setEmail(json.getString(Constants.EMAIL));
            }
            if (json.has(Constants.PROFILE_KEY_USERNAME)) {
                user.setUsername(json.getString(Constants.PROFILE_KEY_USERNAME));
            }
            if (json.has(Constants.PROFILE_KEY_FIRST_NAME)) {
                user.setFirstName(json.getString(Constants.PROFILE_KEY_FIRST_NAME));
            }
            if (json.has(Constants.PROFILE_KEY_LAST_NAME)) {
                user.setLastName(json.getString(Constants.PROFILE_KEY_LAST_NAME));
            }
            if (json.has(Constants.PROFILE_KEY_BIRTHDAY)) {
                user.setBirthday(json.getString(Constants.PROFILE_KEY_BIRTHDAY));
            }
            if (json.has(Constants.PROFILE_KEY_GENDER)) {
                user.setGender(MFUser.Gender.fromString(json.getString(Constants.PROFILE_KEY_GENDER)));
            }
            if (json.has(Constants.PROFILE_KEY_HEIGHT_IN_CM)) {
                // getInt throws for a value that can't be read as an int, which ends the parse in
                // the catch with code 600. The same holds for the two int keys below.
                user.setHeightInCentimeters(json.getInt(Constants.PROFILE_KEY_HEIGHT_IN_CM));
            }
            if (json.has(Constants.PROFILE_KEY_WEIGHT_IN_GRAMS)) {
                user.setWeightInGrams(json.getInt(Constants.PROFILE_KEY_WEIGHT_IN_GRAMS));
            }
            if (json.has(Constants.PROFILE_KEY_CURRENT_STEP_GOAL)) {
                user.setCurrentStepGoal(json.getInt(Constants.PROFILE_KEY_CURRENT_STEP_GOAL));
            }
            if (json.has(Constants.PROFILE_KEY_UNIT)) {
                user.setDisplayUnit(MFUser.Unit.fromString(json.getString(Constants.PROFILE_KEY_UNIT)));
            }
            // The unit group is optional as a whole and key by key. A missing key keeps that
            // stored unit.
            JSONObject unitGroup = json.optJSONObject(Constants.PROFILE_KEY_UNIT_GROUP);
            if (unitGroup != null) {
                if (unitGroup.has(Constants.PROFILE_KEY_UNITS_HEIGHT)) {
                    user.setUserUnitsHeight(MFUser.Unit.fromString(unitGroup.getString(Constants.PROFILE_KEY_UNITS_HEIGHT)));
                }
                if (unitGroup.has(Constants.PROFILE_KEY_UNITS_WEIGHT)) {
                    user.setUserUnitsWeight(MFUser.Unit.fromString(unitGroup.getString(Constants.PROFILE_KEY_UNITS_WEIGHT)));
                }
                if (unitGroup.has(Constants.PROFILE_KEY_UNITS_DISTANCE)) {
                    user.setUserUnitsDistance(MFUser.Unit.fromString(unitGroup.getString(Constants.PROFILE_KEY_UNITS_DISTANCE)));
                }
            }
            if (json.has(Constants.PROFILE_KEY_AUTHTYPE)) {
                MFUser.AuthType authType = MFUser.AuthType.fromString(json.getString(Constants.PROFILE_KEY_AUTHTYPE));
                // When fromString returns null for the auth type, the stored auth type is kept.
                if (authType != null) {
                    user.setAuthType(authType);
                }
            }
            if (json.has(Constants.PROFILE_KEY_EXTERNALID)) {
                user.setExternalId(json.getString(Constants.PROFILE_KEY_EXTERNALID));
            }
            if (json.has(Constants.PROFILE_KEY_PROFILE_PIC)) {
                user.setProfilePicture(json.getString(Constants.PROFILE_KEY_PROFILE_PIC));
            }
            if (json.has(Constants.PROFILE_KEY_BRAND)) {
                user.setBrand(json.getString(Constants.PROFILE_KEY_BRAND));
            }
            if (json.has(Constants.PROFILE_KEY_ACTIVE_DEVICE_ID)) {
                user.setActiveDeviceId(json.getString(Constants.PROFILE_KEY_ACTIVE_DEVICE_ID));
            }
            if (json.has(Constants.PROFILE_KEY_REGISTER_DATE)) {
                user.setRegisterDate(json.getString(Constants.PROFILE_KEY_REGISTER_DATE));
            }
            if (json.has(Constants.PROFILE_KEY_CREATED_AT)) {
                user.setCreatedAt(json.getString(Constants.PROFILE_KEY_CREATED_AT));
            }
            if (json.has(Constants.PROFILE_KEY_UPDATE_AT)) {
                user.setUpdatedAt(json.getString(Constants.PROFILE_KEY_UPDATE_AT));
            }
            if (json.has(Constants.PROFILE_KEY_EMAIL_OPT_IN)) {
                user.setIsEmailOpt(json.getBoolean(Constants.PROFILE_KEY_EMAIL_OPT_IN));
            }
            if (json.has(Constants.PROFILE_KEY_EMAIL_PROGRESS)) {
                user.setIsEmailProgress(json.getBoolean(Constants.PROFILE_KEY_EMAIL_PROGRESS));
            }
            if (json.has(Constants.PROFILE_KEY_DIAGNOSTIC_ENABLE)) {
                user.setDiagnosticEnable(json.getBoolean(Constants.PROFILE_KEY_DIAGNOSTIC_ENABLE));
            }
            // The reply's list replaces the stored one as a whole, in the reply's order. An absent
            // key keeps the old list, and an empty array stores an empty list.
            JSONArray integrations = json.optJSONArray(Constants.PROFILE_KEY_INTEGRATIONS);
            if (integrations != null) {
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < integrations.length(); i++) {
                    list.add(integrations.getString(i));
                }
                user.setIntegrations(list);
            }
            // Stored by UpdateOnboardingDoneRequest when the setup was completed.
            JSONObject onboarding = json.optJSONObject(Constants.ONBOARDING);
            if (onboarding != null) {
                // Both flags come from the same done value. optBoolean gives false when done is
                // missing, so an onboarding object without it clears both.
                user.setFitnessOnboarding(onboarding.optBoolean("done"));
                user.setAllOnboardingComplete(onboarding.optBoolean("done"));
            }
            // This is set last, so it is stored only when every field above parsed.
            user.setRegistrationComplete(registrationComplete);
        } catch (Exception e) {
            MFLogger.e(TAG, "Error inside " + TAG + ".parse - e=" + e);
            // 600 is above every HTTP status and at least 300, so it can't be mistaken for one the
            // server sent and it reads as a failure.
            httpReturnCode = 600;
        }
    }
}

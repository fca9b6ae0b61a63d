package com.evlaria.frameworks.profile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;

/**
 * Reads and writes one SharedPreferences file for the signed-in user's profile and onboarding
 * state. Every getter returns a default instead of null when a key is absent: "" for strings, 0
 * for ints and false for booleans, with the diagnostic flag as the only exception.
 */
public class MFProfileUtils {
    public static final String TAG = MFProfileUtils.class.getSimpleName();
    public static final String PROFILE_EMAIL_OPT = "com.evlaria.frameworks.profile.emailOptIn";
    public static final String PROFILE_EMAIL_PROGRESS = "com.evlaria.frameworks.profile.emailProgress";
    public static final String CREATED_AT = "com.evlaria.frameworks.profile.createdAt";
    public static final String UPDATED_AT = "com.evlaria.frameworks.profile.updateAt";
    public static final String PROFILE_FACEBOOK_ID = "com.evlaria.frameworks.profile.facebookId";
    public static final String PROFILE_FACEBOOK_TOKEN = "com.evlaria.frameworks.profile.facebookToken";
    public static final String ONBOARDING_LINK = "com.evlaria.frameworks.onboarding.link";
    public static final String ONBOARDING_FITNESS = "com.evlaria.frameworks.onboarding.fitness";
    public static final String ONBOARDING_CURIOSITY = "com.evlaria.frameworks.onboarding.curiosity";
    public static final String ONBOARDING_NOTIFICATION = "com.evlaria.frameworks.onboarding.notification";
    public static final String ONBOARDING_ALL_COMPLETE = "com.evlaria.frameworks.onboarding.all";
    public static final String PROFILE_GOOGLE_ID = "com.evlaria.frameworks.profile.googleId";
    public static final String PROFILE_GOOGLE_TOKEN = "com.evlaria.frameworks.profile.googleToken";
    public static final String PROFILE_USER_MARKETING_OPT_IN = "com.evlaria.frameworks.profile.marketingOptIn";
    public static final String PROFILE_USER_SHARE_DATA_WITH_BRAND = "com.evlaria.frameworks.profile.shareDataWithBrand";
    public static final String PROFILE_USER_REGISTRATION_COMPLETE = "com.evlaria.frameworks.profile.registration";
    public static final String PROFILE_USER_INTEGRATIONS = "com.evlaria.frameworks.profile.integrations";
    public static final String PROFILE_USER_OBJECT_ID = "com.evlaria.frameworks.profile.userObjectId";
    public static final String PROFILE_USER_DIAGNOSTIC_ENABLE = "com.evlaria.frameworks.profile.diagnosticEnable";
    public static final String PROFILE_USER_LOADED = "com.evlaria.frameworks.profile.loaded";
    public static final String PROFILE_USER_REGISTER_DATE = "com.evlaria.frameworks.profile.registerDate";
    public static final String PROFILE_USER_HREF = "com.evlaria.frameworks.profile.href";
    public static final String PROFILE_USER_ID = "com.evlaria.frameworks.profile.userId";
    public static final String PROFILE_USER_STEP_GOAL = "com.evlaria.frameworks.profile.stepGoal";
    public static final String PROFILE_USER_SLEEP_GOAL = "com.evlaria.frameworks.profile.sleepGoal";
    /**
     * The misspelled PROIFLE_ prefix is only on the Java names; the stored key strings are spelled
     * normally. Renaming the constants does not touch saved data, but editing the string values
     * would orphan existing entries.
     */
    public static final String PROIFLE_USER_AUTH_TYPE = "com.evlaria.frameworks.profile.authType";
    public static final String PROIFLE_USER_USERNAME = "com.evlaria.frameworks.profile.username";
    public static final String PROIFLE_USER_EXTERNAL_ID = "com.evlaria.frameworks.profile.externalId";
    public static final String PROIFLE_USER_ACTIVE_DEVICE_ID = "com.evlaria.frameworks.profile.activeDeviceId";
    public static final String PROFILE_USER_EMAIL = "com.evlaria.frameworks.profile.email";
    public static final String PROFILE_USER_FIRST_NAME = "com.evlaria.frameworks.profile.firstname";
    public static final String PROFILE_USER_LAST_NAME = "com.evlaria.frameworks.profile.lastname";
    public static final String PROFILE_USER_WEIGHT = "com.evlaria.frameworks.profile.weight";
    public static final String PROFILE_USER_HEIGHT = "com.evlaria.frameworks.profile.height";
    public static final String PROIFLE_USER_UNIT_DISPLAY = "com.evlaria.frameworks.profile.unitDisplay";
    public static final String PROFILE_USER_UNITS_HEIGHT = "com.evlaria.frameworks.profile.units.height";
    public static final String PROFILE_USER_UNITS_WEIGHT = "com.evlaria.frameworks.profile.units.weight";
    public static final String PROFILE_USER_UNITS_DISTANCE = "com.evlaria.frameworks.profile.units.distance";
    public static final String PROIFLE_USER_GENDER = "com.evlaria.frameworks.profile.gender";
    public static final String PROFILE_USER_BIRTHDAY = "com.evlaria.frameworks.profile.birthday";
    public static final String PROFILE_USER_BRAND = "com.evlaria.frameworks.profile.brand";
    public static final String PROFILE_USER_PROFILE_PIC = "com.evlaria.frameworks.profile.profilePic";
    public static final String PROFILE_AUTH_TOKEN = "com.evlaria.frameworks.profile.accessToken";
    /**
     * The base URL has no setter of its own apart from initBaseUrl, and logOut does not remove it,
     * so it survives sign-out.
     */
    public static final String PROFILE_BASE_URL = "com.evlaria.frameworks.profile.baseUrl";


    /**
     * Public and non-final, so code outside this class can replace or null the instance.
     * getInstance then recreates it on the next call.
     */
    public static MFProfileUtils instance;

    /**
     * Lazily creates the instance under the class lock, so two threads calling at the same time
     * cannot build two instances. The object holds no state, and all data lives in
     * SharedPreferences.
     */
    public static synchronized MFProfileUtils getInstance() {
        if (instance == null) {
            instance = new MFProfileUtils();
        }
        return instance;
    }

    /**
     * The file name must stay exactly as written, spelling included. Any change opens a different,
     * empty file and loses all stored profile data.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.mifsit.frameworks", Context.MODE_PRIVATE);
    }

    public String getUserAuthType(Context context) {
        return getString(context, PROIFLE_USER_AUTH_TYPE);
    }

    public String getUsername(Context context) {
        return getString(context, PROIFLE_USER_USERNAME);
    }

    public String getExternalUserId(Context context) {
        return getString(context, PROIFLE_USER_EXTERNAL_ID);
    }

    public String getUserActiveDeviceId(Context context) {
        return getString(context, PROIFLE_USER_ACTIVE_DEVICE_ID);
    }

    public String getUserEmail(Context context) {
        return getString(context, PROFILE_USER_EMAIL);
    }

    public String getUserFirstName(Context context) {
        return getString(context, PROFILE_USER_FIRST_NAME);
    }

    public String getUserLastName(Context context) {
        return getString(context, PROFILE_USER_LAST_NAME);
    }

    public String getUserWeight(Context context) {
        return getString(context, PROFILE_USER_WEIGHT);
    }

    public String getUserHeight(Context context) {
        return getString(context, PROFILE_USER_HEIGHT);
    }

    public String getUserUnitDisplay(Context context) {
        return getString(context, PROIFLE_USER_UNIT_DISPLAY);
    }

    public String getUserUnitsHeight(Context context) {
        return getString(context, PROFILE_USER_UNITS_HEIGHT);
    }

    public String getUserUnitsWeight(Context context) {
        return getString(context, PROFILE_USER_UNITS_WEIGHT);
    }

    public String getUserUnitsDistance(Context context) {
        return getString(context, PROFILE_USER_UNITS_DISTANCE);
    }

    /**
     * An unset gender is passed on as the empty string, and fromString decides what that maps to.
     */
    public MFUser.Gender getUserGender(Context context) {
        return MFUser.Gender.fromString(getString(context, PROIFLE_USER_GENDER));
    }

    public String getUserBirthDay(Context context) {
        return getString(context, PROFILE_USER_BIRTHDAY);
    }

    public String getBrand(Context context) {
        return getString(context, PROFILE_USER_BRAND);
    }

    public String getUserProfilePic(Context context) {
        return getString(context, PROFILE_USER_PROFILE_PIC);
    }

    public String getUserAccessToken(Context context) {
        return getString(context, PROFILE_AUTH_TOKEN);
    }

    public String getBasicUrl(Context context) {
        return getString(context, PROFILE_BASE_URL);
    }

    public String getUserId(Context context) {
        return getString(context, PROFILE_USER_ID);
    }

    public String getUserHref(Context context) {
        return getString(context, PROFILE_USER_HREF);
    }

    /**
     * An unset goal reads as 0, which cannot be told apart from a stored goal of 0.
     */
    public int getStepGoal(Context context) {
        return getInt(context, PROFILE_USER_STEP_GOAL);

    }

    public int getSleepGoal(Context context) {
        return getInt(context, PROFILE_USER_SLEEP_GOAL);
    }

    public String getIntegrations(Context context) {
        return getString(context, PROFILE_USER_INTEGRATIONS);
    }

    public String getUserObjectId(Context context) {
        return getString(context, PROFILE_USER_OBJECT_ID);
    }

    /**
     * Defaults to true, unlike every other boolean here, so diagnostics count as enabled until
     * explicitly turned off. logOut removes the key, so it reads as enabled again afterwards.
     */
    public boolean isDiagnosticEnable(Context context) {
        return getBoolean(context, PROFILE_USER_DIAGNOSTIC_ENABLE, true);
    }

    public String getRegisterDate(Context context) {
        return getString(context, PROFILE_USER_REGISTER_DATE);
    }


    /**
     * Stored and returned as a string rather than a boolean; callers compare the text themselves.
     * An unset value is "".
     */
    public String getIsRegistrationComplete(Context context) {
        return getString(context, PROFILE_USER_REGISTRATION_COMPLETE);
    }

    /**
     * Stored with putBoolean, whereas the email and onboarding flags are stored as strings.
     * Reading this key with getString, or a string-stored key with getBoolean, throws
     * ClassCastException.
     */
    public boolean isMarketingOptIn(Context context) {
        return getBoolean(context, PROFILE_USER_MARKETING_OPT_IN);
    }

    public boolean getIsShareDataWithBrand(Context context) {
        return getBoolean(context, PROFILE_USER_SHARE_DATA_WITH_BRAND);
    }

    public String getGoogleId(Context context) {
        return getString(context, PROFILE_GOOGLE_ID);
    }

    public String getGoogleToken(Context context) {
        return getString(context, PROFILE_GOOGLE_TOKEN);
    }

    /**
     * The flag is stored as "true" or "false" text. Empty means never set and reads as false; any
     * text other than "true", ignoring case, also gives false.
     */
    public boolean isNotificationOnboardingDone(Context context) {
        String value = getString(context, ONBOARDING_NOTIFICATION);
        if (!TextUtils.isEmpty(value)) {
            return Boolean.valueOf(value);
        }
        return false;
    }

    public boolean isCuriosityOnboardingDone(Context context) {
        String value = getString(context, ONBOARDING_CURIOSITY);
        if (!TextUtils.isEmpty(value)) {
            return Boolean.valueOf(value);
        }
        return false;
    }

    public boolean isFitnessOnboardingDone(Context context) {
        String value = getString(context, ONBOARDING_FITNESS);
        if (!TextUtils.isEmpty(value)) {
            return Boolean.valueOf(value);
        }
        return false;
    }

    public boolean isAllOnboardingComplete(Context context) {
        String value = getString(context, ONBOARDING_ALL_COMPLETE);
        if (!TextUtils.isEmpty(value)) {
            return Boolean.valueOf(value);
        }
        return false;
    }

    public boolean isLinkOnboardingComplete(Context context) {
        String value = getString(context, ONBOARDING_LINK);
        if (!TextUtils.isEmpty(value)) {
            return Boolean.valueOf(value);
        }
        return false;
    }

    public String getFacebookId(Context context) {
        return getString(context, PROFILE_FACEBOOK_ID);
    }

    public String getFacebookToken(Context context) {
        return getString(context, PROFILE_FACEBOOK_TOKEN);
    }

    public String getCreatedAt(Context context) {
        return getString(context, CREATED_AT);
    }

    public String getUpdateAt(Context context) {
        return getString(context, UPDATED_AT);
    }

    /**
     * Boolean.valueOf treats "" and any non-"true" text as false, so an unset key reads as false
     * without needing the emptiness check the onboarding getters use.
     */
    public boolean isEmailOpt(Context context) {
        return Boolean.valueOf(getString(context, PROFILE_EMAIL_OPT));
    }

    public boolean isEmailProgress(Context context) {
        return Boolean.valueOf(getString(context, PROFILE_EMAIL_PROGRESS));
    }

    /**
     * Only a stored false, or a null preferences object, gives false; an absent key gives
     * defaultValue.
     */
    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null && preferences.getBoolean(key, defaultValue);
    }

    public boolean getBoolean(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        return preferences != null && preferences.getBoolean(key, false);
    }

    public int getInt(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            return preferences.getInt(key, 0);
        }
        return 0;
    }

    /**
     * Returns "" rather than null when the key is missing. Callers such as the bearer headers then
     * build strings from that empty value without failing.
     */
    public String getString(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            return preferences.getString(key, "");
        }
        return "";
    }

    /**
     * apply() writes to disk asynchronously, so a process killed right after this call can lose
     * the write. The in-memory value is visible to readers at once.
     */
    public void setBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public void setInt(Context context, String key, int value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }


    /**
     * A null value passed to putString removes the key, so the next read returns "".
     */
    public void setString(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    /**
     * Stored as "true" or "false" text so isEmailOpt can parse it. Keep this in step with the
     * getter's type.
     */
    public void setIsEmailOpt(Context context, boolean isEmailOptIn) {
        setString(context, PROFILE_EMAIL_OPT, String.valueOf(isEmailOptIn));
    }

    public void setIsEmailProgress(Context context, boolean isEmailProgress) {
        setString(context, PROFILE_EMAIL_PROGRESS, String.valueOf(isEmailProgress));
    }

    public void setMarketingOptIn(Context context, boolean marketingOptIn) {
        setBoolean(context, PROFILE_USER_MARKETING_OPT_IN, marketingOptIn);
    }

    public void setIsShareWithBrand(Context context, boolean isShareWithBrand) {
        setBoolean(context, PROFILE_USER_SHARE_DATA_WITH_BRAND, isShareWithBrand);
    }

    public void setIsRegistrationComplete(Context context, String isRegistrationComplete) {
        setString(context, PROFILE_USER_REGISTRATION_COMPLETE, isRegistrationComplete);
    }

    public void setStepGoal(Context context, int stepGoal) {
        setInt(context, PROFILE_USER_STEP_GOAL, stepGoal);
    }

    public void setSleepGoal(Context context, int sleepGoal) {
        setInt(context, PROFILE_USER_SLEEP_GOAL, sleepGoal);
    }

    public void setInteration(Context context, String integration) {
        setString(context, PROFILE_USER_INTEGRATIONS, integration);
    }

    public void setUserObjectId(Context context, String userId) {
        setString(context, PROFILE_USER_OBJECT_ID, userId);
    }

    public void setDiagnosticEnable(Context context, boolean diagnostic) {
        setBoolean(context, PROFILE_USER_DIAGNOSTIC_ENABLE, diagnostic);
    }

    public void setRegisterDate(Context context, String registerDate) {
        setString(context, PROFILE_USER_REGISTER_DATE, registerDate);
    }

    public void setUserId(Context context, String userId) {
        setString(context, PROFILE_USER_ID, userId);
    }

    public void setUserHref(Context context, String userHref) {
        setString(context, PROFILE_USER_HREF, userHref);
    }

    public void setGoogleId(Context context, String googleId) {
        setString(context, PROFILE_GOOGLE_ID, googleId);
    }

    public void setGoogleToken(Context context, String googleToken) {
        setString(context, PROFILE_GOOGLE_TOKEN, googleToken);
    }

    public void setNotificationOnboardingDone(Context context, boolean notificationOnboardingDone) {
        setString(context, ONBOARDING_NOTIFICATION, String.valueOf(notificationOnboardingDone));
    }

    public void setCuriosityOnboardingDone(Context context, boolean isCuriosityOnboardingDone) {
        setString(context, ONBOARDING_CURIOSITY, String.valueOf(isCuriosityOnboardingDone));
    }

    public void setFitnessOnboardingDone(Context context, boolean isFitnessOnboardingDone) {
        setString(context, ONBOARDING_FITNESS, String.valueOf(isFitnessOnboardingDone));
    }

    public void setAllOnboardingComplete(Context context, boolean isAllOnboardingComplete) {
        setString(context, ONBOARDING_ALL_COMPLETE, String.valueOf(isAllOnboardingComplete));
    }

    public void setLinkOnbardingDone(Context context, boolean isLinkOnboardingDone) {
        setString(context, ONBOARDING_LINK, String.valueOf(isLinkOnboardingDone));
    }

    public void setFacebookId(Context context, String userId) {
        setString(context, PROFILE_FACEBOOK_ID, userId);
    }

    public void setFacebookToken(Context context, String facebookToken) {
        setString(context, PROFILE_FACEBOOK_TOKEN, facebookToken);
    }

    public void setCreatedAt(Context context, String createdAt) {
        setString(context, CREATED_AT, createdAt);
    }

    public void setUpdateAt(Context context, String updateAt) {
        setString(context, UPDATED_AT, updateAt);
    }

    public void setUserAccessToken(Context context, String accessToken) {
        setString(context, PROFILE_AUTH_TOKEN, accessToken);
    }

    public void setUserAuthType(Context context, String authType) {
        setString(context, PROIFLE_USER_AUTH_TYPE, authType);
    }


    public void setUsername(Context context, String username) {
        setString(context, PROIFLE_USER_USERNAME, username);
    }

    public void setExternalUserId(Context context, String userId) {
        setString(context, PROIFLE_USER_EXTERNAL_ID, userId);
    }

    public void setUserActiveDeviceId(Context context, String activeDeviceId) {
        setString(context, PROIFLE_USER_ACTIVE_DEVICE_ID, activeDeviceId);
    }


    public void setUserEmail(Context context, String userEmail) {
        setString(context, PROFILE_USER_EMAIL, userEmail);
    }

    public void setUserFirstName(Context context, String userFirstName) {
        setString(context, PROFILE_USER_FIRST_NAME, userFirstName);
    }

    public void setUserLastName(Context context, String userLastName) {
        setString(context, PROFILE_USER_LAST_NAME, userLastName);
    }

    public void setUserWeight(Context context, String userWeight) {
        setString(context, PROFILE_USER_WEIGHT, userWeight);
    }

    public void setUserHeight(Context context, String userHeight) {
        setString(context, PROFILE_USER_HEIGHT, userHeight);
    }

    /**
     * toString() on a null unit throws NullPointerException before anything is written. The same
     * holds for the other unit setters and setUserGender.
     */
    public void setUserUnitDisplay(Context context, MFUser.Unit unitDisplay) {
        setString(context, PROIFLE_USER_UNIT_DISPLAY, unitDisplay.toString());
    }

    public void setUserUnitsHeight(Context context, MFUser.Unit unitsHeight) {
        setString(context, PROFILE_USER_UNITS_HEIGHT, unitsHeight.toString());
    }

    public void setUserUnitsWeight(Context context, MFUser.Unit unitsWeight) {
        setString(context, PROFILE_USER_UNITS_WEIGHT, unitsWeight.toString());
    }

    public void setUserUnitsDistance(Context context, MFUser.Unit unitsDistance) {
        setString(context, PROFILE_USER_UNITS_DISTANCE, unitsDistance.toString());
    }

    public void setUserGender(Context context, MFUser.Gender gender) {
        setString(context, PROIFLE_USER_GENDER, gender.toString());
    }

    public void setUserBirthDay(Context context, String birthday) {
        setString(context, PROFILE_USER_BIRTHDAY, birthday);
    }

    public void setBrand(Context context, String brand) {
        setString(context, PROFILE_USER_BRAND, brand);
    }

    public void setUserProfilePic(Context context, String userProfilePic) {
        setString(context, PROFILE_USER_PROFILE_PIC, userProfilePic);
    }

    public void removeString(Context context, String key) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            MFLogger.d(TAG, "removeString: " + key);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Removes only the access token and keeps the rest of the profile. Bearer headers built
     * afterwards carry an empty token.
     */
    public void clearUserToken(Context context) {
        SharedPreferences preferences = getPreferences(context);
        if (preferences != null) {
            MFLogger.d(TAG, "remove all key related to user data");
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(PROFILE_AUTH_TOKEN);
            editor.apply();
        }
    }

    /**
     * Runs the removal on a new thread and returns at once, and apply() is asynchronous as well. A
     * read made right after this call may still see the old values. Keys not listed survive
     * sign-out: CREATED_AT, the base URL and PROFILE_USER_LOADED. When adding a new per-user key,
     * add it to this list too, or it will leak into the next account.
     */
    public void logOut(final Context context) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = getPreferences(context);
                if (preferences != null) {
                    MFLogger.d(TAG, "User signOut: remove all key related to user data");
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove(PROFILE_AUTH_TOKEN);
                    editor.remove(PROFILE_FACEBOOK_ID);
                    editor.remove(PROFILE_FACEBOOK_TOKEN);
                    editor.remove(PROFILE_GOOGLE_ID);
                    editor.remove(PROFILE_GOOGLE_TOKEN);
                    editor.remove(PROFILE_USER_ID);
                    editor.remove(PROFILE_USER_OBJECT_ID);
                    editor.remove(PROFILE_USER_STEP_GOAL);
                    editor.remove(PROFILE_USER_SLEEP_GOAL);
                    editor.remove(PROFILE_USER_SHARE_DATA_WITH_BRAND);
                    editor.remove(PROFILE_USER_MARKETING_OPT_IN);
                    editor.remove(PROFILE_USER_HREF);
                    editor.remove(UPDATED_AT);
                    editor.remove(PROFILE_EMAIL_OPT);
                    editor.remove(PROFILE_USER_EMAIL);
                    editor.remove(PROIFLE_USER_AUTH_TYPE);
                    editor.remove(PROIFLE_USER_USERNAME);
                    editor.remove(PROIFLE_USER_EXTERNAL_ID);
                    editor.remove(PROIFLE_USER_ACTIVE_DEVICE_ID);
                    editor.remove(PROFILE_USER_FIRST_NAME);
                    editor.remove(PROFILE_USER_LAST_NAME);
                    editor.remove(PROFILE_USER_WEIGHT);
                    editor.remove(PROFILE_USER_HEIGHT);
                    editor.remove(PROIFLE_USER_UNIT_DISPLAY);
                    editor.remove(PROIFLE_USER_GENDER);
                    editor.remove(PROFILE_USER_BIRTHDAY);
                    editor.remove(PROFILE_USER_BRAND);
                    editor.remove(PROFILE_USER_PROFILE_PIC);
                    editor.remove(PROFILE_USER_REGISTRATION_COMPLETE);
                    editor.remove(PROFILE_USER_INTEGRATIONS);
                    editor.remove(ONBOARDING_NOTIFICATION);
                    editor.remove(ONBOARDING_CURIOSITY);
                    editor.remove(ONBOARDING_FITNESS);
                    editor.remove(ONBOARDING_ALL_COMPLETE);
                    editor.remove(ONBOARDING_LINK);
                    editor.remove(PROFILE_USER_UNITS_HEIGHT);
                    editor.remove(PROFILE_USER_UNITS_WEIGHT);
                    editor.remove(PROFILE_USER_UNITS_DISTANCE);
                    editor.remove(PROFILE_USER_REGISTER_DATE);
                    editor.remove(PROFILE_EMAIL_PROGRESS);
                    editor.remove(PROFILE_USER_DIAGNOSTIC_ENABLE);
                    editor.apply();
                }

            }
        }).start();
    }

    /**
     * Must run before any call to MFProfileConfigurationUtils, which reads this value to build the
     * configuration URL.
     */
    public void initBaseUrl(Context context, String baseUrl) {
        setString(context, PROFILE_BASE_URL, baseUrl);
    }

}

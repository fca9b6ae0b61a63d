package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.google.gson.reflect.TypeToken;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.helper.FitnessHelper;

import java.util.Date;
import java.util.HashMap;

/**
 * Process-wide store for dashboard settings, keyed per current user where one is signed in.
 */
public class SharedPreferencesHelper {

    /**
     * Created lazily by getInstance without locking, so first calls from two threads may build two
     * helpers.
     */
    public static SharedPreferencesHelper instance = null;
    public Context context = null;
    public SharedPreferences preferences = null;
    public SharedPreferences.Editor editor = null;

    // preference file name
    private static final String DASHBOARD_SHARED_PREFERENCE = "DASHBOARD_SHARED_PREFERENCE";

    /**
     * Reads the application context from PortfolioApp, so that app must be initialised before
     * first use.
     */
    public SharedPreferencesHelper() {
        context = PortfolioApp.getInstance();
        // MODE_MULTI_PROCESS makes Android reload the file when another process has changed it.
        preferences = context.getSharedPreferences(DASHBOARD_SHARED_PREFERENCE, Context.MODE_MULTI_PROCESS);
        // One shared editor serves the simple put methods; each apply() writes asynchronously.
        editor = preferences.edit();
    }

    public static SharedPreferencesHelper getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    public void putString(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);

    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Uses its own editor and commit(), so this write is synchronous and not mixed with pending
     * edits on the shared editor.
     */
    public void putObject(String key, Object object) {
        final SharedPreferences.Editor editor = preferences.edit();
        final GsonConverter gsonConverter = new GsonConverter();
        final String json = gsonConverter.toJson(object);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * The removal is applied on the shared editor, so it is written asynchronously like the simple
     * put methods.
     */
    public void remove(String key) {
        editor.remove(key).apply();
    }


    /**
     * Reads the userId key first and falls back to the userObjectId key, while setters only ever
     * write the userId key.
     */
    public boolean isChangedNotifications() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            // contains() is checked because a stored false would otherwise be indistinguishable
            // from the missing-key default.
            if (preferences.contains("PREFS_IS_CHANGED_NOTIFICATIONS" + user.getUserId())) {
                return getBoolean("PREFS_IS_CHANGED_NOTIFICATIONS" + user.getUserId(), false);
            }
            return getBoolean("PREFS_IS_CHANGED_NOTIFICATIONS" + user.getUserObjectId(), false);
        }
        return getBoolean("PREFS_IS_CHANGED_NOTIFICATIONS", false);
    }

    public void setChangedNotifications(boolean action) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            putBoolean("PREFS_IS_CHANGED_NOTIFICATIONS" + user.getUserId(), action);
        } else {
            putBoolean("PREFS_IS_CHANGED_NOTIFICATIONS", action);
        }
    }

    /**
     * Keyed by user and device family, so all serials of one family share one value.
     */
    public void setEnableLinkFeature(int action, String serial) {
        MFLogger.d("SharePreferencesUtils", "setEnableLinkFeature - serial=" + serial + ", linkNumberState=" + action);
        MFUser user = MFProfile.getInstance().getCurrentUser();
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(serial);
        if (user != null) {
            // The family enum is appended by its string form, e.g. prefix + userId + family name.
            putInt("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserId() + deviceFamily, action);
        } else {
            putInt("PREFS_IS_ENABLE_LINK_FEATURES" + deviceFamily, action);
        }
    }

    /**
     * Reads the key without a device family, which setEnableLinkFeature never writes; missing
     * values yield 1.
     */
    public int getEnableLinkFeatures() {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            int isEnableLinkFeatures;
            if (preferences.contains("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserId())) {
                isEnableLinkFeatures = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserId(), 1);
            } else {
                isEnableLinkFeatures = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserObjectId(), 1);
            }
            // The second lookup repeats the first one with the same keys, so it returns the same
            // value.
            if (isEnableLinkFeatures == 1) {
                if (preferences.contains("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserId())) {
                    isEnableLinkFeatures = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserId(), 1);
                } else {
                    isEnableLinkFeatures = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserObjectId(), 1);
                }
            }
            return isEnableLinkFeatures;
        }
        // Appending an empty string gives the same key as the lookup below.
        int enableLinkFeatures = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + "", 1);
        if (enableLinkFeatures == 1) {
            return getInt("PREFS_IS_ENABLE_LINK_FEATURES", 1);
        }
        return enableLinkFeatures;
    }

    /**
     * Same user-then-object-id fallback as the other getters, with the device family as suffix;
     * default 1.
     */
    public int getEnableLinkFeature(String serial) {
        int enableLinkFeatures;
        MFUser user = MFProfile.getInstance().getCurrentUser();
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(serial);
        if (user != null) {
            if (preferences.contains("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserId() + deviceFamily)) {
                enableLinkFeatures = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserId() + deviceFamily, 1);
            } else {
                enableLinkFeatures = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + user.getUserObjectId() + deviceFamily, 1);
            }
        } else {
            enableLinkFeatures = getInt("PREFS_IS_ENABLE_LINK_FEATURES" + deviceFamily, 1);
        }
        // Logs both user identifiers to show which key pair was consulted.
        MFLogger.d("SharePreferencesUtils", "getIsEnableLinkFeature - serial=" + serial + ", linkNumberState=" + enableLinkFeatures +
                ", userObjectId=" + (user != null ? user.getUserObjectId() : null) +
                ", userId=" + (user != null ? user.getUserId() : null) +
                ", deviceFamily=" + deviceFamily);
        return enableLinkFeatures;
    }

    /**
     * Push notifications default to enabled when nothing has been stored.
     */
    public boolean isPushNotificationsEnabled() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            if (preferences.contains("KEY_PUSH_NOTIFICATIONS" + mfUser.getUserId())) {
                return getBoolean("KEY_PUSH_NOTIFICATIONS" + mfUser.getUserId(), true);
            }
            return getBoolean("KEY_PUSH_NOTIFICATIONS" + mfUser.getUserObjectId(), true);
        }
        return getBoolean("KEY_PUSH_NOTIFICATIONS", true);
    }

    public void setPushNotificationsEnabled(boolean enabled) {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            putBoolean("KEY_PUSH_NOTIFICATIONS" + mfUser.getUserId(), enabled);
        } else {
            putBoolean("KEY_PUSH_NOTIFICATIONS", enabled);
        }


    }

    /**
     * Returns 0 when no value is stored under any candidate key.
     */
    public long getGoalTrackingOldLogic() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            if (preferences.contains("PREFS_GOAL_TRACKING_OLD_LOGIC" + mfUser.getUserId())) {
                return getLong("PREFS_GOAL_TRACKING_OLD_LOGIC" + mfUser.getUserId(), 0);
            }
            return getLong("PREFS_GOAL_TRACKING_OLD_LOGIC" + mfUser.getUserObjectId(), 0);
        } else {
            return getLong("PREFS_GOAL_TRACKING_OLD_LOGIC", 0);
        }
    }

    public void setGoalTrackingOldLogic(long value) {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            putLong("PREFS_GOAL_TRACKING_OLD_LOGIC" + mfUser.getUserId(), value);
        } else {
            putLong("PREFS_GOAL_TRACKING_OLD_LOGIC", value);
        }
    }

    /**
     * Missing values decode from an empty string, giving an empty array rather than null.
     */
    public byte[] getImageAvatarFile() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            return Base64.decode(preferences.contains("PREFS_IMAGE_AVATAR_FILE" + mfUser
                    .getUserId()) ? getString("PREFS_IMAGE_AVATAR_FILE" + mfUser.getUserId(), "") : getString("PREFS_IMAGE_AVATAR_FILE" + mfUser
                    .getUserObjectId(), ""), Base64.DEFAULT);
        }
        return Base64.decode(getString("PREFS_IMAGE_AVATAR_FILE", ""), Base64.DEFAULT);
    }

    public void setImageAvatarFile(byte[] contactImageAvatar) {
        // DEFAULT matches the decode flag in getImageAvatarFile.
        String base64 = Base64.encodeToString(contactImageAvatar, Base64.DEFAULT);
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            putString("PREFS_IMAGE_AVATAR_FILE" + user.getUserId(), base64);
        } else {
            putString("PREFS_IMAGE_AVATAR_FILE", base64);
        }
    }

    public boolean isSecondTimezoneSyncSuccess() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        if (mfUser != null) {
            if (preferences.contains("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE" + mfUser
                    .getUserId())) {
                return getBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE" + mfUser.getUserId(), false);
            }
            return getBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE" + mfUser.getUserObjectId(), false);
        } else {
            return getBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE", false);
        }
    }

    public void setSecondTimezoneSyncSuccess(boolean isSuccess) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            putBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE" + user.getUserId(), isSuccess);
        } else {
            putBoolean("PREFS_IS_SYNC_SUCCESS_SECOND_TIMEZONE", isSuccess);

        }
    }

    /**
     * Strength is per device and user; with no user 100 is returned even if a value was stored
     * without one.
     */
    public int getVibrationStrength(String encodedMacAddress) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            if (preferences.contains("PREFS_VIBRATION_STRENGTH" + encodedMacAddress + user
                    .getUserId())) {
                return getInt("PREFS_VIBRATION_STRENGTH" + encodedMacAddress + user.getUserId(), 100);
            }
            return getInt("PREFS_VIBRATION_STRENGTH" + encodedMacAddress + user
                    .getUserObjectId(), 100);
        } else {
            return 100;
        }
    }

    public void setVibrationStrength(String encodedMacAddress, int strength) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            putInt("PREFS_VIBRATION_STRENGTH" + encodedMacAddress + user.getUserId(), strength);
        } else {
            // Writes a key that getVibrationStrength never reads, since the getter returns 100
            // without a user.
            putInt("PREFS_VIBRATION_STRENGTH" + encodedMacAddress, strength);
        }
    }

    /**
     * Returns an empty string when no mapping has been stored.
     */
    public String getLinkMappingAutoJson(MFDeviceFamily deviceFamily) {
        MFUser user = MFProfile.getInstance().getCurrentUser();
        MFLogger.d("SharePreferencesUtils", "getKeyIsSetLinkMappingAutoWithAutoMappingJson - deviceFamily=" + deviceFamily);
        if (user != null) {
            // Here the family precedes the user id in the key, the reverse order from the link
            // feature keys.
            if (preferences.contains("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily + user
                    .getUserId())) {
                return getString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily + user.getUserId(), "");
            }
            return getString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily + user
                    .getUserObjectId(), "");
        } else {
            return getString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily, "");
        }
    }

    public void setLinkMappingAutoJson(String value, MFDeviceFamily deviceFamily) {
        MFLogger.d("SharePreferencesUtils", "setKeyIsSetLinkMappingAutoWithAutoMappingJson - jsonMapping=" + value
                + ", deviceFamily=" + deviceFamily);
        MFUser user = MFProfile.getInstance().getCurrentUser();
        if (user != null) {
            putString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily + user.getUserId(), value);
        } else {
            putString("KEY_IS_SET_LINK_MAPPING_AUTO_WITH_JSON_MAPPING" + deviceFamily, value);
        }
    }

    public void setBleResultTimeStamps(HashMap<CommunicateMode, Long> bleResultTimeStamps) {
        // The key literal is never empty, so only the null check decides whether anything is
        // written.
        if (!TextUtils.isEmpty("PREFS_BLE_RESULT_TIME_STAMP")) {
            // A null map leaves the previously stored timestamps unchanged.
            if (bleResultTimeStamps != null) {
                putString("PREFS_BLE_RESULT_TIME_STAMP", new GsonConverter().toJson(bleResultTimeStamps));
            }
        }
    }

    /**
     * Returns an empty map when nothing is stored; otherwise whatever the converter parses.
     */
    public HashMap<CommunicateMode, Long> getBleResultTimeStamps() {
        String json = getString("PREFS_BLE_RESULT_TIME_STAMP", "");
        GsonConverter gsonConverter = new GsonConverter();
        HashMap<CommunicateMode, Long> bleResultTimeStamps = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            // The anonymous subclass captures the generic map type so enum keys and Long values
            // are restored.
            return gsonConverter.fromJson(json, new TypeToken<HashMap<CommunicateMode, Long>>() {
            }.getType());
        }
        return bleResultTimeStamps;
    }

    public void setBestStreakGoalCelebrationShowed(FitnessHelper.WeekStreakType streakType, Date thatDay, boolean isShowed) {
        // The key embeds Date.toString(), so two dates with different times of day give different
        // keys.
        putBoolean("KEY_IS_BEST_STREAK_GOAL_CELEBRATION_SHOWED" + streakType.name() + thatDay, isShowed);
    }

    /**
     * The date must match the one used when setting, down to its string form, to find the flag.
     */
    public boolean isBestStreakGoalCelebrationShowed(FitnessHelper.WeekStreakType streakType, Date thatDay) {
        return getBoolean("KEY_IS_BEST_STREAK_GOAL_CELEBRATION_SHOWED" + streakType.name() + thatDay, false);
    }
}

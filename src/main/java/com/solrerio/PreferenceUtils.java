package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.UserInfoService;

import java.util.Date;

/**
 * Every value lives in one private preferences file. Per-user keys append the user id to the base
 * key with no separator, so for user id 42 the key "enable_alarm" becomes "enable_alarm42".
 */
public class PreferenceUtils {
    public static final String TAG = "com.solrerio.w42";

    /**
     * With a signed-in user, the address is stored per user, copied onto the user object and
     * pushed through UserInfoService. With no user, only the unsuffixed key is written, and that
     * key is read back only while no user is signed in.
     */
    public static void saveActiveDeviceAddress(Context context, String address) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            getPreferences(context).edit().putString("active_device_address" + currentUser.getUserId(), address).apply();
            currentUser.setActiveDeviceId(address);
            UserInfoService.updateUserInfo(context);
            return;
        }
        getPreferences(context).edit().putString("active_device_address", address).apply();
    }

    /**
     * Returns "" when nothing is stored under any key it checks.
     */
    public static String getActiveDeviceAddress(Context context) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            // Whether the user-id key exists, not its value, decides if the object-id key is
            // consulted.
            if (getPreferences(context).contains("active_device_address" + currentUser.getUserId())) {
                return getPreferences(context).getString("active_device_address" + currentUser.getUserId(), "");
            }
            // Falls back to the key built from the user's object id
            return getPreferences(context).getString("active_device_address" + currentUser.getUserObjectId(), "");
        }
        return getPreferences(context).getString("active_device_address", "");
    }

    /**
     * Has no effect without a signed-in user, because setUserBooleanPref skips the write.
     */
    public static void setNotificationEnabled(Context context, boolean enabled) {
        setUserBooleanPref(context, "enable_notification", enabled);
    }

    /**
     * Defaults to true, unlike the other flags here, so notifications read as enabled with no user
     * or before the first write.
     */
    public static boolean isNotificationEnabled(Context context) {
        return getUserBooleanPref(context, "enable_notification", true);
    }

    public static void setTimezoneOnboardingDidShow(Context context, boolean isDidShow) {
        setUserBooleanPref(context, "KEY_TIMEZONE_ONBOARDING_DID_SHOW", isDidShow);
    }

    public static boolean isTimezoneOnboardingDidShow(Context context) {
        return getUserBooleanPref(context, "KEY_TIMEZONE_ONBOARDING_DID_SHOW", false);
    }

    public static void setSecondTimezoneEnabled(Context context, boolean isEnabled) {
        setUserBooleanPref(context, "enable_second_timezone", isEnabled);
    }

    public static boolean isSecondTimezoneEnabled(Context context) {
        return getUserBooleanPref(context, "enable_second_timezone", false);
    }

    public static void setLinkOnboardingDidShow(Context context, boolean isDidShow) {
        setUserBooleanPref(context, "KEY_LINK_ONBOARDING_DID_SHOW", isDidShow);
    }

    public static boolean isLinkOnboardingDidShow(Context context) {
        return getUserBooleanPref(context, "KEY_LINK_ONBOARDING_DID_SHOW", false);
    }

    public static void setAlarmOnboardingDidShow(Context context, boolean isDidShow) {
        setUserBooleanPref(context, "KEY_ALARM_ONBOARDING_DID_SHOW", isDidShow);
    }

    public static boolean isAlarmOnboardingDidShow(Context context) {
        return getUserBooleanPref(context, "KEY_ALARM_ONBOARDING_DID_SHOW", false);
    }

    public static void setBackNotification(Context context, boolean isEnabled) {
        setUserBooleanPref(context, "KEY_BACK_NOTIFICATION", isEnabled);
    }

    public static void setAlarmEnabled(Context context, boolean isEnabled) {
        setUserBooleanPref(context, "enable_alarm", isEnabled);
    }

    public static boolean isAlarmEnabled(Context context) {
        return getUserBooleanPref(context, "enable_alarm", false);
    }

    public static void setNotificationOnboardingDidShow(Context context, boolean isDidShow) {
        setUserBooleanPref(context, "KEY_NOTIFICATION_ONBOARDING_DID_SHOW", isDidShow);
    }

    public static boolean isNotificationOnboardingDidShow(Context context) {
        return getUserBooleanPref(context, "KEY_NOTIFICATION_ONBOARDING_DID_SHOW", false);
    }

    public static void setNotificationSettingsShown(Context context, boolean isShown) {
        setUserBooleanPref(context, "KEY_NOTIFICATION_SETTINGS_SHOWN", isShown);
    }

    public static boolean isNotificationSettingsShown(Context context) {
        return getUserBooleanPref(context, "KEY_NOTIFICATION_SETTINGS_SHOWN", false);
    }

    /**
     * Unlike setUserBooleanPref, this writes the unsuffixed key when no user is signed in.
     */
    public static void setAddCountDownOnboardingGotIt(Context context, boolean isGotIt) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            getPreferences(context).edit().putBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT" + currentUser.getUserId(), isGotIt).apply();
        } else {
            getPreferences(context).edit().putBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT", isGotIt).apply();
        }
    }

    public static boolean isAddCountDownOnboardingGotIt(Context context) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            // A stored false under the user id is returned as is; the object-id key is read only
            // when the user-id key is absent.
            if (getPreferences(context).contains("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT" + currentUser.getUserId())) {
                return getPreferences(context).getBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT" + currentUser.getUserId(), false);
            }
            return getPreferences(context).getBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT" + currentUser.getUserObjectId(), false);
        }
        return getPreferences(context).getBoolean("PREFS_ADD_COUNT_DOWN_ONBOARDING_GOT_IT", false);
    }

    /** Records that a firmware update of the watch has run to its end. */
    public static void setUpdateFirmwareCompleted(Context context, boolean completed) {
        getPreferences(context).edit().putBoolean("PREFS_UPDATE_FIRMWARE_COMPLETED", completed).apply();
    }

    /**
     * A null user writes the unsuffixed key.
     */
    public static void setExchangeTokenComplete(Context context, MFUser user, boolean isComplete) {
        if (user != null) {
            getPreferences(context).edit().putBoolean("is_exchange_token_complete" + user.getUserId(), isComplete).apply();
        } else {
            getPreferences(context).edit().putBoolean("is_exchange_token_complete", isComplete).apply();
        }
    }

    /**
     * user must be non-null. The user-id key is preferred and the object-id key is the fallback.
     */
    public static boolean isExchangeTokenComplete(Context context, MFUser user) {
        if (getPreferences(context).contains("is_exchange_token_complete" + user.getUserId())) {
            return getPreferences(context).getBoolean("is_exchange_token_complete" + user.getUserId(), false);
        }
        return getPreferences(context).getBoolean("is_exchange_token_complete" + user.getUserObjectId(), false);
    }

    public static void setNeedShowOnboardingGetStart(Context context, boolean needShowOnboarding) {
        setUserBooleanPref(context, "KEY_NEED_SHOW_ONBOARDING_GET_START", needShowOnboarding);
    }

    public static boolean isNeedShowOnboardingGetStart(Context context) {
        return getUserBooleanPref(context, "KEY_NEED_SHOW_ONBOARDING_GET_START", false);
    }

    /**
     * Global key, shared by all users.
     */
    public static void setIntPref(Context context, String pref, int value) {
        getPreferences(context).edit().putInt(pref, value).apply();
    }

    // Per-user values are stored under the key followed by the current user's id
    public static void setUserIntPref(Context context, String pref, int value) {
        // Without a signed-in user the value is dropped, not stored globally.
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            getPreferences(context).edit().putInt(pref + currentUser.getUserId(), value).apply();
        }
    }

    /**
     * Nothing is written when no user is signed in. apply updates the in-memory value at once and
     * persists asynchronously.
     */
    public static void setUserBooleanPref(Context context, String pref, boolean value) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            getPreferences(context).edit().putBoolean(pref + currentUser.getUserId(), value).apply();
        }
    }

    public static int getIntPref(Context context, String pref, int defaultValue) {
        return getPreferences(context).getInt(pref, defaultValue);
    }

    /**
     * Returns defaultValue when no user is signed in.
     */
    public static int getUserIntPref(Context context, String pref, int defaultValue) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            return getPreferences(context).getInt(pref + currentUser.getUserId(), defaultValue);
        }
        return defaultValue;
    }

    public static boolean getUserBooleanPref(Context context, String pref, boolean defaultValue) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            return getPreferences(context).getBoolean(pref + currentUser.getUserId(), defaultValue);
        }
        return defaultValue;
    }

    public static void setStringPref(Context context, String pref, String value) {
        getPreferences(context).edit().putString(pref, value).apply();
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setInstallationId(Context context, String id) {
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            getPreferences(context).edit().putString("installation_id_android" + currentUser.getUserId(), id).apply();
            return;
        }
        getPreferences(context).edit().putString("installation_id_android", id).apply();
    }

    /**
     * Per-user flags are reset for the current user only and are skipped entirely with no user.
     * The global values are reset either way.
     */
    public static void resetOnboardingFlags() {
        setAlarmOnboardingDidShow(PortfolioApp.getInstance(), false);
        setTimezoneOnboardingDidShow(PortfolioApp.getInstance(), false);
        setBackNotification(PortfolioApp.getInstance(), false);
        setNotificationOnboardingDidShow(PortfolioApp.getInstance(), false);
        setLinkOnboardingDidShow(PortfolioApp.getInstance(), false);
        setLinkOnboardingDidShow(PortfolioApp.getInstance(), false);
        resetSlimLinkOnboardingForAllFamilies(PortfolioApp.getInstance());
        setCustomizeOptionNotificationWarning(PortfolioApp.getInstance(), true);
        // Both reset values match the defaults their getters return when unset.
        setLowBatteryDevice(PortfolioApp.getInstance(), "");
        setDebugReplaceBatteryLevel(PortfolioApp.getInstance(), 24);
        SharedPreferencesHelper.getInstance().putBoolean("keygoalnotificationstepgoalenable", false);
        SharedPreferencesHelper.getInstance().putBoolean("keygoalnotificationactivegoalenable", false);
        SharedPreferencesHelper.getInstance().putBoolean("DEVICE_SPECIFIC_ONBOARDING_DID_SHOW", false);
        SharedPreferencesHelper.getInstance().putBoolean("LINK_ONBOARDING_DID_SHOW", false);
        SharedPreferencesHelper.getInstance().remove("DO_NOT_SHOW_NOTIFICATION_WARNING_AGAIN");
        setUserBooleanPref(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_RING_PHONE", false);
        setUserBooleanPref(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TAKE_PHOTO", false);
        setUserBooleanPref(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_CONTROL_MUSIC", false);
        setUserBooleanPref(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TRACK_GOAL", false);
        setUserBooleanPref(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_RING_PHONE", false);
        setUserBooleanPref(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TAKE_PHOTO", false);
        setUserBooleanPref(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_CONTROL_MUSIC", false);
        setUserBooleanPref(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TRACK_GOAL", false);
    }

    public static boolean isSlimLinkOnboardingDidShow(Context context, MFDeviceFamily deviceFamily) {
        // The key is the family constant name plus the suffix, then the user id. Renaming a
        // constant leaves its old flags unread. deviceFamily must be non-null.
        return getUserBooleanPref(context, deviceFamily.name() + "-KEY_SLIM_LINK_ONBOARDING_DID_SHOW", false);
    }

    public static void setSlimLinkOnboardingDidShow(Context context, MFDeviceFamily deviceFamily, boolean isDidShow) {
        setUserBooleanPref(context, deviceFamily.name() + "-KEY_SLIM_LINK_ONBOARDING_DID_SHOW", isDidShow);
    }

    public static void resetSlimLinkOnboardingForAllFamilies(Context context) {
        // Writes one false flag per family constant.
        for (int i = 0; i < MFDeviceFamily.values().length; i++) {
            setSlimLinkOnboardingDidShow(context, MFDeviceFamily.values()[i], false);
        }
    }

    public static void incrementSyncSuccessCount(Context context) {
        // The read and the write are separate steps, so two concurrent calls can both store the
        // same count. With no user the write is skipped and the count stays 0.
        setUserIntPref(context, "KEY_NUMBER_OF_TIME_SYNC_SUCCESS", getUserIntPref(context, "KEY_NUMBER_OF_TIME_SYNC_SUCCESS", 0) + 1);
    }

    public static int getSyncSuccessCount(Context context) {
        return getUserIntPref(context, "KEY_NUMBER_OF_TIME_SYNC_SUCCESS", 0);
    }

    public static void resetSyncSuccessCount(Context context) {
        setUserIntPref(context, "KEY_NUMBER_OF_TIME_SYNC_SUCCESS", 0);
    }


    public static void setIgnoredAppVersionInPlayStore(Context context, String appVersion) {
        getPreferences(context).edit().putString("IGNORED_APP_VERSION_IN_PLAY_STORE", appVersion).apply();
    }

    public static String getIgnoredAppVersionInPlayStore(Context context) {
        return getPreferences(context).getString("IGNORED_APP_VERSION_IN_PLAY_STORE", "");
    }

    public static void setCheckedNewAppAvailableDate(Context context, Date date) {
        // A null date leaves any stored value unchanged.
        if (date != null) {
            getPreferences(context).edit().putLong("CHECKED_NEW_APP_AVAILABLE_IN_PLAY_STORE_DATE", date.getTime()).apply();
        }
    }

    public static Date getCheckedNewAppAvailableDate(Context context) {
        // Returns Date(0) when never set, so it compares as older than any real check.
        return new Date(getPreferences(context).getLong("CHECKED_NEW_APP_AVAILABLE_IN_PLAY_STORE_DATE", 0));
    }

    public static void setLatestAppVersionNameInPlayStore(Context context, String appVersion) {
        getPreferences(context).edit().putString("KEY_LASTEST_APP_VERSION_NAME_IN_PLAY_STORE", appVersion).apply();
    }

    public static String getLatestAppVersionNameInPlayStore(Context context) {
        // This default is returned until a value is saved.
        String latestAppVersion = getPreferences(context).getString("KEY_LASTEST_APP_VERSION_NAME_IN_PLAY_STORE", "1.17.3");
        return latestAppVersion;
    }

    public static boolean isWhatsNewShowed(Context context) {
        boolean isShowed = getPreferences(context).getBoolean("WHATS_NEW_WAS_SHOWED", false);
        MFLogger.d(TAG, "isWhatsNewShowed isShowed=" + isShowed);
        return isShowed;
    }

    public static void setReloadFavoriteMappingSet(Context context, boolean isReload) {
        setUserBooleanPref(context, "KEY_RELOAD_LIST_SAVED_FAVORITE_MAPPING_SET", isReload);
    }

    public static void setDefaultFeatureLinkUpdatedTime(Context context, long time, MFDeviceFamily deviceFamily) {
        // Keyed by device family only, so the value is shared across users.
        getPreferences(context).edit().putLong(deviceFamily.name() + "-DEFAULT_FEATURE_LINK_UPDATED_TIME", time).apply();
    }

    public static void setDefaultFavoriteMappingSetNeedsUpdating(Context context, boolean isUpdated, MFDeviceFamily deviceFamily) {
        getPreferences(context).edit().putBoolean(deviceFamily.name() + "-DEFAULT_FAVORITEMAPPINGSET_NEEDED_UPDATING", isUpdated).apply();
    }

    public static void setListFeatureLinkUpdatedTime(Context context, long time, MFDeviceFamily deviceFamily) {
        getPreferences(context).edit().putLong(deviceFamily.name() + "-LIST_FEATURE_LINK_UPDATED_TIME", time).apply();
    }

    public static void setListFavoriteMappingSetNeedsUpdating(Context context, boolean isUpdated, MFDeviceFamily deviceFamily) {
        getPreferences(context).edit().putBoolean(deviceFamily.name() + "-LIST_FEATURED_FAVORITEMAPPINGSET_NEEDED_UPDATING", isUpdated).apply();
    }

    public static void setWhatsNewIsShowed(Context context, boolean isShowed) {
        MFLogger.d(TAG, "setWhatsNewIsShowed isShowed=" + isShowed);
        getPreferences(context).edit().putBoolean("WHATS_NEW_WAS_SHOWED", isShowed).apply();
    }

    public static void setLastAppVersionName(Context context, String appVersion) {
        MFLogger.d(TAG, "setLastAppVersionName versionName=" + appVersion);
        getPreferences(context).edit().putString("KEY_USER_LAST_APP_VERSION_NAME", appVersion).apply();
        // The flag tells a stored version apart from the default that getLastAppVersionName
        // returns when nothing was saved.
        getPreferences(context).edit().putBoolean("IS_LAST_APP_VERSION_NAME_SAVED", true).apply();
    }

    public static String getLastAppVersionName(Context context) {
        String versionName = getPreferences(context).getString("KEY_USER_LAST_APP_VERSION_NAME", "1.17.3");
        MFLogger.d(TAG, "setLastAppVersionName versionName=" + versionName);
        return versionName;
    }

    public static boolean isLastAppVersionNameSaved(Context context) {
        return getPreferences(context).getBoolean("IS_LAST_APP_VERSION_NAME_SAVED", false);
    }

    public static void setDebugReplaceBatteryLevel(Context context, int level) {
        setIntPref(context, "KEY_DEBUG_REPLACE_BATTERY_LEVEL", level);
    }

    public static int getDebugReplaceBatteryLevel(Context context) {
        return getIntPref(context, "KEY_DEBUG_REPLACE_BATTERY_LEVEL", 24);
    }

    public static void setLastTimeLoadDeviceDataFromServer(Context context, long time) {
        getPreferences(context).edit().putLong("KEY_LAST_TIME_LOAD_DEVICE_DATA_FROM_SERVER", time).apply();
    }

    public static long getLastTimeLoadDeviceDataFromServer(Context context) {
        return getPreferences(context).getLong("KEY_LAST_TIME_LOAD_DEVICE_DATA_FROM_SERVER", 0);
    }

    public static void setLowBatteryDevice(Context context, String serial) {
        setStringPref(context, "KEY_LOW_BATTERY_DEVICE", serial);
    }

    public static String getLowBatteryDevice(Context context) {
        return getStringPref(context, "KEY_LOW_BATTERY_DEVICE", "");
    }


    public static void setCustomizeOptionNotificationWarning(Context context, boolean isShow) {
        setUserBooleanPref(context, "DO_SHOW_CUSTOMIZE_OPTION_NOTIFICATION_WARNING", isShow);
    }

    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Android returns one cached instance per file
        // name, so all these calls share state.
        return context.getSharedPreferences("project_fossil_wearables_fossil", Context.MODE_PRIVATE);
    }
}

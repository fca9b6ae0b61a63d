package com.evlaria.frameworks.buttonservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferencesUtils {

    public static SharePreferencesUtils instance;

    public SharedPreferences sharedPreferences = null;

    /**
     * MODE_MULTI_PROCESS has been deprecated since API 23 and does not reliably keep preferences
     * in sync across processes.
     */
    public SharePreferencesUtils(Context context) {
        sharedPreferences = context
                .getSharedPreferences(KeyUtils.getButtonPreferenceKey(context),
                        Context.MODE_MULTI_PROCESS);
    }

    /**
     * Only the first context is used; later calls return the cached instance whatever context they
     * pass.
     */
    public static synchronized SharePreferencesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferencesUtils(context);
        }
        return instance;
    }
    
    public long getLong(String key) {
        // -1 is returned for a missing key, so a stored -1 cannot be told apart from no value.
        return sharedPreferences.getLong(key, -1);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void setLong(String key, long value) {
        // apply writes to disk asynchronously; a read in this process still sees the new value
        // right away.
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}

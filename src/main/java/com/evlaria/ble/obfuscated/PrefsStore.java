package com.evlaria.ble.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Returns null without a Context; mode 0 is MODE_PRIVATE.
     */
    public static SharedPreferences getSharedPrefs(String name) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, 0);
    }
}

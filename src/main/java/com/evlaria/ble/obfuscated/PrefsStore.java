package com.evlaria.ble.obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Returns null without a Context.
     */
    public static SharedPreferences getSharedPrefs(String name) {
        Context context = SdkConfig.getAppContext();
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

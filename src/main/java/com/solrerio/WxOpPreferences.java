package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class WxOpPreferences {
    /**
     * Every key is prefixed with "wxop_" and then passed through RemoteLogger.resolveKey, so raw
     * keys never match stored ones.
     */
    private static final String SHARED_PREFERENCES_NAME = ".mta-wxop";
    public static SharedPreferences sharedPreferences;

    /**
     * Fetches the private file, mode 0, on every call and reassigns the static field. It falls
     * back to the default preferences only if that returns null.
     */
    public static synchronized SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences2;
        synchronized (WxOpPreferences.class) {
            sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            }
            sharedPreferences2 = sharedPreferences;
        }
        return sharedPreferences2;
    }

    public static String getString2(Context context, String key, String defValue) {
        // defValue is returned when the resolved key is absent.
        return getPreferences(context).getString(RemoteLogger.resolveKey(context, "wxop_" + key), defValue);
    }

    public static void putString(Context context, String key, String value) {
        String key2 = RemoteLogger.resolveKey(context, "wxop_" + key);
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(key2, value);
        // commit writes before returning, so every put blocks its caller until the write finishes.
        editor.commit();
    }

    public static void putLong(Context context, String key, long value) {
        String key2 = RemoteLogger.resolveKey(context, "wxop_" + key);
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(key2, value);
        editor.commit();
    }

    public static long getLong2(Context context, String key, long defValue) {
        return getPreferences(context).getLong(RemoteLogger.resolveKey(context, "wxop_" + key), defValue);
    }

    public static void putInt(Context context, String key, int value) {
        String key2 = RemoteLogger.resolveKey(context, "wxop_" + key);
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key2, value);
        editor.commit();
    }

    public static int getInt2(Context context, String key, int defValue) {
        return getPreferences(context).getInt(RemoteLogger.resolveKey(context, "wxop_" + key), defValue);
    }
}

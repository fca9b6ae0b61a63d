package io.fabric.sdk.android.services.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the crash-reporting SDK's device identity (Fabric is not served): read from the
 * app and the device, never sent anywhere.
 */
public class IdManager {
    /** Kinds of device identifier. */
    public enum DeviceIdentifierType {
        ANDROID_ID,
        FONT_TOKEN
    }

    public final Context context;

    public IdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The app's package name. */
    public String d() {
        return context.getPackageName();
    }

    /** The installation id. */
    public String e() {
        return CommonUtils.o(context);
    }

    /** The device identifiers known; this replacement knows the Android id only. */
    public Map<DeviceIdentifierType, String> f() {
        Map<DeviceIdentifierType, String> ids = new EnumMap<>(DeviceIdentifierType.class);
        String androidId = l();
        if (androidId != null) {
            ids.put(DeviceIdentifierType.ANDROID_ID, androidId);
        }
        return ids;
    }

    /** The device model. */
    public String h() {
        return Build.MODEL;
    }

    /** The OS version. */
    public String k() {
        return Build.VERSION.RELEASE;
    }

    /** The Android id. */
    public String l() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

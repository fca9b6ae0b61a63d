// Stand-in for the analytics SDK's record checks and device ids (the SDK is not served).
package com.solrerio;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.UUID;

public class ProviderUtils {

    /** A dotted IPv4 address. */
    public static boolean isValidIp(String ip) {
        return !TextUtils.isEmpty(ip) && Patterns.IP_ADDRESS.matcher(ip).matches();
    }

    /** An id that is set and not all zeros. */
    public static boolean isValid(String id) {
        return !TextUtils.isEmpty(id) && !id.matches("[0:-]+");
    }

    /** The device's Android id. */
    public static String getPrimaryId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A new random id; the stores keep it from then on. */
    public static String getSecondaryId(Context context) {
        return UUID.randomUUID().toString();
    }
}

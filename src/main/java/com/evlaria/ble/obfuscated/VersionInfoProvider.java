/*
 * Reports the host app's package name from the context that SdkConfig holds, or null when there is
 * none.
 */
package com.evlaria.ble.obfuscated;

import android.content.Context;

/**
 * Identity of the app the SDK runs in.
 */
public class VersionInfoProvider {

    /**
     * The app's package name; null before SdkConfig has a context.
     */
    public static String getAppIdentifier() {
        Context context = SdkConfig.getAppContext();
        return context == null ? null : context.getPackageName();
    }
}

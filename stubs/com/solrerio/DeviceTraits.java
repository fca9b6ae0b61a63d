// Stand-in for Play Services' device checks: a device without the Play Store app has no store.
package com.solrerio;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DeviceTraits {
    private DeviceTraits() {
    }

    public static boolean isWithoutPlayStore(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}

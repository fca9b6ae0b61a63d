package com.solrerio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class GmsPackageHelper {
    /**
     * Returns -1 when the package, its application info or its metadata is absent.
     */
    public static int getGmsVersion(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        if (info == null || info.applicationInfo == null || info.applicationInfo.metaData == null) {
            return -1;
        }
        return info.applicationInfo.metaData.getInt("com.google.android.gms.version", -1);
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            // GET_META_DATA is needed for the metadata read above.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isSystemPackage(Context context, String packageName) {
        boolean result = false;
        "com.google.android.gms".equals(packageName);
        try {
            // 2097152 is ApplicationInfo.FLAG_IS_DATA_ONLY; an unknown package yields false.
            if ((context.getPackageManager().getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                result = true;
            }
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

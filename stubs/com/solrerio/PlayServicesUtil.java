// Stand-in for Play Services' availability utility (basement internals are not served in the form
// the code calls): answers from the package manager whether the services package is installed.
package com.solrerio;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;

/**
 * Status codes: 0 success, 1 missing, 2 update required, 3 disabled, 18 updating.
 */
public final class PlayServicesUtil {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    static final String PACKAGE = "com.google.android.gms";
    static final int NOTIFICATION_ID = 10436;

    private PlayServicesUtil() {
    }

    public static int getApkVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(PACKAGE, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Play Services also checks the package signature and returns 9 when it is not valid; this
     * stub never checks it, so it only gives 0, 1, 2 or 3.
     */
    public static int isGooglePlayServicesAvailable(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3;
        }
        return info.versionCode < minVersion ? 2 : 0;
    }

    public static boolean isPlayServicesPossiblyUpdating(Context context, int status) {
        return status == 18 || (status == 1 && isUninstalledAppPossiblyUpdating(context, PACKAGE));
    }

    public static boolean isUninstalledAppPossiblyUpdating(Context context, String packageName) {
        for (PackageInstaller.SessionInfo session : context.getPackageManager().getPackageInstaller().getAllSessions()) {
            if (packageName.equals(session.getAppPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUserRecoverableError(int status) {
        return status == 1 || status == 2 || status == 3 || status == 9;
    }

    public static String getErrorString(int status) {
        switch (status) {
            case 0:
                return "SUCCESS";
            case 1:
                return "SERVICE_MISSING";
            case 2:
                return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3:
                return "SERVICE_DISABLED";
            case 9:
                return "SERVICE_INVALID";
            case 18:
                return "SERVICE_UPDATING";
            default:
                // Other codes that Play Services names, such as 4 for SIGN_IN_REQUIRED or 7 for
                // NETWORK_ERROR, fall through to this unknown form in this stub.
                return "UNKNOWN_ERROR_CODE(" + status + ")";
        }
    }

    public static void cancelAvailabilityErrorNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }
}

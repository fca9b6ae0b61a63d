package com.solrerio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Singleton wrapper around PlayServicesUtil for availability checks, resolution intents and
 * version tags.
 */
public class GoogleApiAvailabilityHelper {
    public static final GoogleApiAvailabilityHelper INSTANCE = new GoogleApiAvailabilityHelper();
    public static final int GMS_VERSION_CODE = PlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    public GoogleApiAvailabilityHelper() {
    }

    public static GoogleApiAvailabilityHelper getInstance() {
        return INSTANCE;
    }

    public int getApkVersion(Context context) {
        return PlayServicesUtil.getApkVersion(context);
    }

    public int getPlayServicesStatus(Context context) {
        return resolveAvailability(context, GMS_VERSION_CODE);
    }

    /**
     * A status that PlayServicesUtil flags as possibly updating is reported as 18 in place of the
     * original code.
     */
    public int resolveAvailability(Context context, int i) {
        int isGooglePlayServicesAvailable = PlayServicesUtil.isGooglePlayServicesAvailable(context, i);
        return PlayServicesUtil.isPlayServicesPossiblyUpdating(context, isGooglePlayServicesAvailable) ? 18 : isGooglePlayServicesAvailable;
    }

    public boolean isPlayServicesUpdating(Context context, int i) {
        return PlayServicesUtil.isPlayServicesPossiblyUpdating(context, i);
    }

    public boolean isUserRecoverableError(int i) {
        return PlayServicesUtil.isUserRecoverableError(i);
    }

    public String getErrorString(int i) {
        return PlayServicesUtil.getErrorString(i);
    }

    /**
     * Builds gcore_<version>-<tag>-<package>-<versionCode>. An empty tag, a null context or a
     * missing package leaves that part empty but keeps its dash, so the string always has four
     * dash-separated parts.
     */
    public static String buildClientVersion(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(GMS_VERSION_CODE);
        sb.append("-");
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
        }
        sb.append("-");
        if (context != null) {
            sb.append(context.getPackageName());
        }
        sb.append("-");
        if (context != null) {
            try {
                // The second argument 0 requests no extra PackageInfo flags; only versionCode is
                // read.
                sb.append(PackageManagerWrappers.of(context).getPackageInfo(context.getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // the version code part is left empty
            }
        }
        return sb.toString();
    }

    @Deprecated
    public Intent getErrorResolutionIntent(int i) {
        return getResolutionIntent(null, i, null);
    }

    public Intent getResolutionIntent(Context context, int i, String str) {
        // Codes 1 and 2 open the Play Services package, or the default store when the device has
        // no Play Store; code 3 targets the package untagged; any other code gets no intent.
        if (i == 1 || i == 2) {
            if (context == null || !DeviceTraits.isWithoutPlayStore(context)) {
                return ResolutionIntents.forPackageWithTag("com.google.android.gms", buildClientVersion(context, str));
            }
            return ResolutionIntents.forDefaultStore();
        } else if (i != 3) {
            return null;
        } else {
            return ResolutionIntents.forPackage("com.google.android.gms");
        }
    }

    public PendingIntent getErrorResolutionPendingIntent(Context context, int i, int i2) {
        return getErrorResolutionPendingIntentWithTag(context, i, i2, null);
    }

    /**
     * Returns null when the code has no resolution intent, so callers must check for null.
     */
    public PendingIntent getErrorResolutionPendingIntentWithTag(Context context, int i, int i2, String str) {
        Intent resolutionIntent = getResolutionIntent(context, i, str);
        if (resolutionIntent == null) {
            return null;
        }
        // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, which updates the extras of an existing
        // intent with the same request code.
        return PendingIntent.getActivity(context, i2, resolutionIntent, 134217728);
    }

    public void cancelAvailabilityNotifications(Context context) {
        PlayServicesUtil.cancelAvailabilityErrorNotifications(context);
    }

    public boolean isUninstalledAppUpdating(Context context, String str) {
        return PlayServicesUtil.isUninstalledAppPossiblyUpdating(context, str);
    }
}

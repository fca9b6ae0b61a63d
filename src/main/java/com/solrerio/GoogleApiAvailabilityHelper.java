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
    public int resolveAvailability(Context context, int minApkVersion) {
        int status = PlayServicesUtil.isGooglePlayServicesAvailable(context, minApkVersion);
        return PlayServicesUtil.isPlayServicesPossiblyUpdating(context, status) ? 18 : status;
    }

    public boolean isPlayServicesUpdating(Context context, int errorCode) {
        return PlayServicesUtil.isPlayServicesPossiblyUpdating(context, errorCode);
    }

    public boolean isUserRecoverableError(int errorCode) {
        return PlayServicesUtil.isUserRecoverableError(errorCode);
    }

    public String getErrorString(int errorCode) {
        return PlayServicesUtil.getErrorString(errorCode);
    }

    /**
     * Builds gcore_<version>-<tag>-<package>-<versionCode>. An empty tag, a null context or a
     * missing package leaves that part empty but keeps its dash, so the string always has four
     * dash-separated parts.
     */
    public static String buildClientVersion(Context context, String tag) {
        StringBuilder sb = new StringBuilder();
        sb.append("gcore_");
        sb.append(GMS_VERSION_CODE);
        sb.append("-");
        if (!TextUtils.isEmpty(tag)) {
            sb.append(tag);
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
    public Intent getErrorResolutionIntent(int errorCode) {
        return getResolutionIntent(null, errorCode, null);
    }

    public Intent getResolutionIntent(Context context, int errorCode, String tag) {
        // Codes 1 and 2 open the Play Services package, or the default store when the device has
        // no Play Store; code 3 targets the package untagged; any other code gets no intent.
        if (errorCode == 1 || errorCode == 2) {
            if (context == null || !DeviceTraits.isWithoutPlayStore(context)) {
                return ResolutionIntents.forPackageWithTag("com.google.android.gms", buildClientVersion(context, tag));
            }
            return ResolutionIntents.forDefaultStore();
        } else if (errorCode != 3) {
            return null;
        } else {
            return ResolutionIntents.forPackage("com.google.android.gms");
        }
    }

    public PendingIntent getErrorResolutionPendingIntent(Context context, int errorCode, int requestCode) {
        return getErrorResolutionPendingIntentWithTag(context, errorCode, requestCode, null);
    }

    /**
     * Returns null when the code has no resolution intent, so callers must check for null.
     */
    public PendingIntent getErrorResolutionPendingIntentWithTag(Context context, int errorCode, int requestCode, String tag) {
        Intent resolutionIntent = getResolutionIntent(context, errorCode, tag);
        if (resolutionIntent == null) {
            return null;
        }
        // FLAG_UPDATE_CURRENT updates the extras of an existing
        // intent with the same request code.
        return PendingIntent.getActivity(context, requestCode, resolutionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void cancelAvailabilityNotifications(Context context) {
        PlayServicesUtil.cancelAvailabilityErrorNotifications(context);
    }

    public boolean isUninstalledAppUpdating(Context context, String packageName) {
        return PlayServicesUtil.isUninstalledAppPossiblyUpdating(context, packageName);
    }
}

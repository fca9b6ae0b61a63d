/*
 * Each constant carries the string resource of its display name; the static check looks up
 * installed packages for filters that do name an app.
 */
package com.portfolio.platform.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.emporioarmani.connected.R;

/**
 * The two app filter types that stand for the phone itself rather than an installed app: every
 * incoming call and every SMS. Their names are stored as the filter's type in place of a package
 * name.
 */
public enum AppType {
    ALL_CALLS(R.string.all_calls),
    ALL_SMS(R.string.all_sms);

    private final int appResId;

    AppType(int appResId) {
        this.appResId = appResId;
    }

    /** The string resource of the name shown for this type. */
    public int getAppResId() {
        return appResId;
    }

    /** Whether a package of that name is installed. */
    public static boolean isInstalled(Context context, String packageName) {
        // getApplicationInfo throws NameNotFoundException for an unknown package, and only that
        // case returns false; flags 0 asks for no extra data.
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

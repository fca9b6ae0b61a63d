// Stand-in for Play Services' resolution intents: where the user goes to install, update or
// enable a package.
package com.solrerio;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class ResolutionIntents {
    private ResolutionIntents() {
    }

    /** The store page of the package, tagged with the caller's version string. */
    public static Intent forPackageWithTag(String packageName, String tag) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + "&pcampaignid=" + tag));
        intent.setPackage("com.android.vending");
        return intent;
    }

    /** Any store that can show the services package. */
    public static Intent forDefaultStore() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PlayServicesUtil.PACKAGE));
    }

    /** The system settings page of the package, where a disabled package is enabled. */
    public static Intent forPackage(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }
}

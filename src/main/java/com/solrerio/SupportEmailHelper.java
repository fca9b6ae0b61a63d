/*
 * A static helper with no state: it builds a SENDTO mail intent with a localized subject and a
 * body of the app's URL parameters and the active serial, then starts it only when some app can
 * take it.
 */
package com.solrerio;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;

/**
 * Opens the user's mail app on a message to support that names the app and the active watch.
 */
public final class SupportEmailHelper {
    private SupportEmailHelper() {
    }

    public static void sendSupportEmail(Activity activity) {
        // SENDTO with a bare mailto: URI offers only mail apps; no recipient is filled in here.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, ResourceHelper.getString(activity, R.string.setting_support_email_us));
        intent.putExtra(Intent.EXTRA_TEXT, AppInfoUtils.getUrlParam(activity) + "\n" + PortfolioApp.getInstance().getActiveSerial());
        // With no mail app the call does nothing, instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}

/*
 * Static helpers for after an upgrade. One inflates a fixed layout into a dialog; the other
 * decides whether to ask for a rating from the previous version string alone.
 */
package com.solrerio;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * The "What's new" page shown once after an upgrade, and whether that upgrade also asks for a
 * rating.
 */
public class WhatsNewHelper {
    public static final String TAG = WhatsNewHelper.class.getSimpleName();

    /** Shows this version's page (find my device) in a dialog over the activity. */
    public static void showWhatsNew(Activity activity, String previousVersion) {
        MFLogger.d(TAG, "showWhatsNew - upgraded from " + previousVersion);
        // Inflated with a null parent because the dialog provides the container, so the layout
        // root's own layout params are not applied.
        View page = LayoutInflater.from(activity).inflate(R.layout.fragment_whats_new_show_find_my_device, null);
        // A null listener means OK only dismisses the dialog.
        new AlertDialog.Builder(activity).setView(page).setPositiveButton(R.string.ok, null).show();
    }

    /** Only an upgrade from a known earlier version asks for a rating; a fresh install does not. */
    public static boolean shouldShowRateUs(String previousVersion) {
        // Null or empty both count as having no previous version. Any other text returns true,
        // even if it equals the current version.
        return !TextUtils.isEmpty(previousVersion);
    }
}

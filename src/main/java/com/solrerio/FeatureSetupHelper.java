/*
 * Static helpers only, each acting for a fragment so that results and dialogs attach to that
 * fragment.
 */
package com.solrerio;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.portfolio.platform.activity.countdown.CountDownActivity;

/**
 * Set-up steps the link select screen sends the user through before a feature can go on a button.
 */
public final class FeatureSetupHelper {
    private FeatureSetupHelper() {
    }

    /**
     * Opens the count down screen; its result comes back under request code 1000.
     */
    public static void open(Fragment fragment) {
        // Started from the fragment, so the result arrives in the fragment's onActivityResult,
        // which must check request code 1000 to tell this result apart.
        fragment.startActivityForResult(new Intent(fragment.getContext(), CountDownActivity.class), 1000);
    }

    /**
     * Nothing can be set up while Bluetooth is off: asks the user to turn it on.
     */
    public static void close(Fragment fragment) {
        ErrorDialogHelper.showBluetoothClosedDialog(fragment);
    }
}

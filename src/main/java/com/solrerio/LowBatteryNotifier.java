/*
 * Keeps one notifier per screen context in a static field. getInstance swaps the notifier when a
 * different context asks. show builds and shows an alert unless the previous alert is still
 * visible, and dismiss closes it and drops the reference.
 */
package com.solrerio;

import android.app.AlertDialog;
import android.content.Context;

import com.emporioarmani.connected.R;

/**
 * Tells the user that the active watch's battery needs replacing: a dialog shown once until the
 * user closes it or the notifier is reset.
 */
public class LowBatteryNotifier {
    public static LowBatteryNotifier instance;
    public final Context context;
    public AlertDialog dialog;

    public LowBatteryNotifier(Context context) {
        this.context = context;
    }

    /** The notifier for this screen; a new screen gets a new one. */
    public static synchronized LowBatteryNotifier getInstance(Context context) {
        // Contexts are compared by identity, so the same activity keeps its current dialog. A
        // notifier that is replaced is dropped without dismissing its dialog.
        if (instance == null || instance.context != context) {
            instance = new LowBatteryNotifier(context);
        }
        return instance;
    }

    /** Forgets the dialog of the screen that showed it, e.g. on logout. */
    public static synchronized void reset(Context context) {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    public void show() {
        // Calling show again while the alert is up returns early, so a second dialog is never
        // stacked on the first.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.replace_battery)
                .setMessage(R.string.replace_battery_instructions)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}

package com.solrerio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * Dialog button handler. The factory methods pick whether the resolution starts from an activity,
 * a fragment or a lifecycle host.
 */
public abstract class ResolutionDialogListener implements DialogInterface.OnClickListener {
    public static ResolutionDialogListener forActivity(Activity activity, Intent intent, int i) {
        return new ActivityResolutionListener(intent, activity, i);
    }

    public static ResolutionDialogListener forFragment(Fragment fragment, Intent intent, int i) {
        return new FragmentResolutionListener(intent, fragment, i);
    }

    public static ResolutionDialogListener forHost(LifecycleFragment lifecycleFragment, Intent intent, int i) {
        return new HostResolutionListener(intent, lifecycleFragment, i);
    }

    public abstract void startResolution();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A missing target activity is only logged. The finally block dismisses the dialog whether
        // the launch succeeded or threw.
        try {
            startResolution();
        } catch (ActivityNotFoundException e) {
            Log.e("DialogRedirect", "Failed to start resolution intent", e);
        } finally {
            dialogInterface.dismiss();
        }
    }
}

// Stand-in for Play Services' dialog redirect for an activity (base not served): when the error
// dialog's button is pressed, starts the resolution intent for a result.
package com.solrerio;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the intent, if there is one, from the activity with the request code.
 */
public final class ActivityResolutionListener extends ResolutionDialogListener {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityResolutionListener(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void startResolution() {
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}

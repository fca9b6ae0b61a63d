// Stand-in for Play Services' GoogleApiAvailability (basement not served; the app names it
// ApiAvailability): the availability checks plus the error dialog shown to the user.
package com.solrerio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Availability checks of GoogleApiAvailabilityHelper, and a dialog for a connection error.
 */
public class ApiAvailability extends GoogleApiAvailabilityHelper {
    public static final ApiAvailability INSTANCE = new ApiAvailability();

    public static ApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog naming the error; where the error has a resolution, its button starts it for
     * requestCode. Null for success.
     */
    public Dialog getErrorDialog(final Activity activity, int errorCode, final int requestCode) {
        if (errorCode == 0) {
            return null;
        }
        // Unlike GoogleApiAvailability, whose dialog has an error-specific title and a button
        // named for the fix, such as install or update, this one has only a message and a plain OK
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(getErrorString(errorCode));
        final Intent resolution = getResolutionIntent(activity, errorCode, "d");
        if (resolution != null) {
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivityForResult(resolution, requestCode);
                }
            });
        } else {
            builder.setPositiveButton(android.R.string.ok, null);
        }
        return builder.create();
    }
}

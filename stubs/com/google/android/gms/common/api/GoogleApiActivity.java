// Stand-in for Play Services' GoogleApiActivity (basement not served): the activity that runs a
// resolution's PendingIntent.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Runs a resolution PendingIntent and hands its result back.
 */
public class GoogleApiActivity extends Activity {

    /**
     * The intent that starts this activity for the given resolution.
     */
    public static Intent a(Context context, PendingIntent resolution, int failingClientId, boolean notify) {
        // This stub's activity has no code of its own, so it never sends the pending intent; the
        // Play Services one does.
        Intent intent = new Intent(context, GoogleApiActivity.class);
        intent.putExtra("pending_intent", resolution);
        intent.putExtra("failing_client_id", failingClientId);
        intent.putExtra("notify_manager", notify);
        return intent;
    }
}

// Stand-in for Play Services' dialog redirect for a lifecycle host (base not served): when the
// error dialog's button is pressed, starts the resolution intent for a result.
package com.solrerio;

import android.content.Intent;

/**
 * Starts the intent, if there is one, from the lifecycle host with the request code.
 */
public final class HostResolutionListener extends ResolutionDialogListener {
    public final Intent intent;
    public final LifecycleFragment host;
    public final int requestCode;

    public HostResolutionListener(Intent intent, LifecycleFragment host, int requestCode) {
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public void startResolution() {
        if (intent != null) {
            host.startActivityForResult(intent, requestCode);
        }
    }
}

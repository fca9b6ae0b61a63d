package com.solrerio;

import android.app.Dialog;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleCallback;

/**
 * Handles a connection result for the helper. A resolution is launched first, then a
 * user-resolvable error dialog, then the updating dialog for code 18; any other result is reported
 * as a failure.
 */
public final class ResolveConnectionTask implements Runnable {
    public final LifecycleHelper helper;
    public final ConnectionSource source;

    public ResolveConnectionTask(LifecycleHelper helper, ConnectionSource source) {
        this.helper = helper;
        this.source = source;
    }

    @Override
    public final void run() {
        // Skipped entirely once the helper is no longer started, so nothing is shown or reported.
        if (this.helper.started) {
            ApiException2 result = this.source.getResult();
            if (result.hasResolution()) {
                LifecycleCallback callback = this.helper;
                callback.a.startActivityForResult(GoogleApiActivity.a(callback.a(), result.getResolution(), this.source.getId(), false), 1);
            } else if (this.helper.apiAvailability.isUserResolvableError(result.getErrorCode())) {
                this.helper.apiAvailability.showErrorDialog(this.helper.a(), this.helper.a, result.getErrorCode(), 2, this.helper);
            } else if (result.getErrorCode() == 18) {
                Dialog dialog = ApiAvailability.showUpdatingDialog(this.helper.a(), this.helper);
                this.helper.apiAvailability.registerUpdateListener(this.helper.a().getApplicationContext(), new DialogDismissTask(this, dialog));
            } else {
                this.helper.handleFailure(result, this.source.getId());
            }
        }
    }
}

// Stand-in for the support library's "builder with actions" contract of its notification builders
// (kept internal in the served library).
package com.solrerio;

import android.support.v4.app.NotificationCompat;

/**
 * A notification builder that takes actions one at a time.
 */
public interface NotificationBuilderAccessor {
    void onResult(NotificationCompat.Action action);
}

// Stand-in for Play Services' internal Handler base (basement not served): a Handler bound to the
// given looper.
package com.solrerio;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the given looper.
 */
public class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
        super(looper);
    }
}

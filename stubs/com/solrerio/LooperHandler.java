// Stand-in for Play Services' internal Handler class (basement not served).
package com.solrerio;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the given looper.
 */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}

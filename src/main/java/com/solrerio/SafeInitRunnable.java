package com.solrerio;

import android.content.Context;

public final class SafeInitRunnable implements Runnable {
    public final Context context;
    public final StatCustomConfig listener;

    public SafeInitRunnable(Context context, StatCustomConfig secondTimezoneManagerListener) {
        this.context = context;
        this.listener = secondTimezoneManagerListener;
    }

    @Override
    public final void run() {
        // Catches every Throwable, Errors included, so a failed initialization is reported instead
        // of ending the thread running it.
        try {
            TimerUtils.initialize(this.context, false, this.listener);
        } catch (Throwable error) {
            TimerUtils.getErrorReporter().reportError(error);
        }
    }
}

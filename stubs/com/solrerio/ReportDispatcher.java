package com.solrerio;

import android.content.Context;

/**
 * Stand-in for the analytics service's sender: nothing leaves the device, so a dispatch only
 * counts the request.
 */
public final class ReportDispatcher {
    private static ReportDispatcher instance;
    public final Context context;
    public int dispatched;

    private ReportDispatcher(Context context) {
        this.context = context;
    }

    public static synchronized ReportDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new ReportDispatcher(context);
        }
        return instance;
    }

    public synchronized void dispatch(int id) {
        dispatched++;
    }
}

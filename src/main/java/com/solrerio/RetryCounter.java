package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;

import com.portfolio.platform.PortfolioApp;

/**
 * Process-wide counter kept in SharedPreferences, so the count survives restarts until it is
 * reset.
 */
public class RetryCounter {
    public static RetryCounter sInstance;
    public SharedPreferences prefs;
    public Context context;

    public static synchronized RetryCounter getInstance() {
        if (sInstance == null) {
            sInstance = new RetryCounter();
        }
        return sInstance;
    }

    public RetryCounter(){
        // Uses the application context, so the singleton holds no Activity.
        context = PortfolioApp.getInstance().getApplicationContext();
        prefs = context.getSharedPreferences("SHARE_PREFS_ERROR", Context.MODE_PRIVATE);
    }

    public boolean canRetry() {
        // Tests for exactly 3, so a count that has somehow gone past 3 allows retries again.
        return getRetryCount() != 3;
    }

    public void resetRetryCount() {
        prefs.edit().remove("NUMBER_RETRY").commit();
    }

    public final int getRetryCount() {
        return prefs.getInt("NUMBER_RETRY", 0);
    }

    public void incrementRetryCount() {
        // Read-then-write with no lock, so two calls at once can lose an increment.
        prefs.edit().putInt("NUMBER_RETRY", getRetryCount() + 1).commit();
    }
}

package com.solrerio;

/**
 * Stand-in for the beta-distribution kit of the crash-reporting SDK: it records and sends nothing.
 */
public class BetaKit extends Kit<Void> {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:beta";
    }

    @Override
    public String getVersion() {
        return "0";
    }

    @Override
    public Void doInBackground() {
        return null;
    }
}

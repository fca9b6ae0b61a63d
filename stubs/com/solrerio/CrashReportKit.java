package com.solrerio;

/**
 * Stand-in for the crash-report kit of the crash-reporting SDK: it records and sends nothing.
 */
public class CrashReportKit extends Kit<Void> {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:core";
    }

    @Override
    public String getVersion() {
        // Fixed, unlike the real kit's version.
        return "0";
    }

    @Override
    public Void doInBackground() {
        return null;
    }
}

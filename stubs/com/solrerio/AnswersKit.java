package com.solrerio;

/**
 * Stand-in for the analytics kit of the crash-reporting SDK: it records and sends nothing.
 */
public class AnswersKit extends Kit<Void> {
    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    public String getVersion() {
        // This version is fixed, unlike Answers, which reports its release.
        return "0";
    }

    @Override
    public Void doInBackground() {
        return null;
    }
}

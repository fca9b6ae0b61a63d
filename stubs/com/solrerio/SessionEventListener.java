package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

import java.io.IOException;

/**
 * Stand-in for the receiver of an analytics session's events and life cycle.
 */
public interface SessionEventListener {
    void onStart();

    void onEvent(SessionEvent.b eventBuilder);

    void onAuthenticate(AnalyticsFilesSender sender, String apiKey);

    boolean shouldUpload() throws IOException;

    void onEnd();

    void onStop();
}

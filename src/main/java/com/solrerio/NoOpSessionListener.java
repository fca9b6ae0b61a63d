package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

import java.io.IOException;

/**
 * A {@link SessionEventListener} implementation that does nothing.
 */
public class NoOpSessionListener implements SessionEventListener {
    /**
     * Every callback does nothing, so registering this listener has no effect on sessions.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onEvent(SessionEvent.b eventBuilder) {
    }

    @Override
    public void onAuthenticate(AnalyticsFilesSender sessionAnalyticsFilesSender, String apiKey) {
    }

    /**
     * Always false, so nothing is ever uploaded.
     */
    @Override
    public boolean shouldUpload() throws IOException {
        return false;
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onStop() {
    }
}

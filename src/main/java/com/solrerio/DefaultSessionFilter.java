package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

public class DefaultSessionFilter implements SessionEventFilter {
    @Override
    public boolean shouldSkip(SessionEvent sessionEvent) {
        // Always false, so every session event passes this filter.
        return false;
    }
}

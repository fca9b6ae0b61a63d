package com.solrerio;

import com.crashlytics.android.answers.SessionEvent;

/**
 * Stand-in for the filter that drops analytics session events before they are stored.
 */
public interface SessionEventFilter {
    boolean shouldSkip(SessionEvent sessionEvent);
}

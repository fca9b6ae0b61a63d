// Stand-in for Play Services' background detector (basement not served): tells listeners when the
// app moves between foreground and background.
package com.solrerio;

/**
 * The listener type of the background detector.
 */
public final class StateMonitor {
    /**
     * Nothing here notifies listeners, unlike Play Services' detector.
     */
    private StateMonitor() {
    }

    /** Told whether the app went to the background (true) or came back (false). */
    public interface Listener {
        void onStateChanged(boolean inBackground);
    }
}

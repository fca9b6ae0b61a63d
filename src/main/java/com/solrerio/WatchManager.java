package com.solrerio;

/**
 * Kinds of what the app shows on the watch.
 */
public class WatchManager {
    /** A notification shown by pointing the hands (and a buzz). */
    public static final int handsNotificationType = 1;
}

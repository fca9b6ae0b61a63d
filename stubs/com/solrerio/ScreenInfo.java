// Stand-in for Play Services measurement's screen record (measurement not served): the screen that
// ScreenViewRunnable compares and logs.
package com.solrerio;

/**
 * One screen: its name, class and id.
 */
public final class ScreenInfo {
    public final String screenName;
    public final String screenClass;
    public final long screenId;

    public ScreenInfo(String screenName, String screenClass, long screenId) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenId = screenId;
    }
}

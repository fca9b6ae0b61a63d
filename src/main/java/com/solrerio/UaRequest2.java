package com.solrerio;

/**
 * Task result that also exposes a display name and a session id.
 */
public interface UaRequest2 extends TaskResult2 {
    String getDisplayName();

    String getSessionId();
}

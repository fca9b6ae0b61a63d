/*
 * Drives a single request and its answer. onEnter starts the timer and calls send. A subclass
 * routes the device's reply to onCommandCompleted, and onTimeout handles silence. The timer is
 * stopped on every path that leaves through a reply or a failed send.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

/**
 * Base state that sends one command to the device and goes on to getStateOnCompleted when the
 * device answers (after 500 ms when the command cannot be sent), or to getStateOnTimeOut when it
 * does not answer in time. Subclasses send the command, hand its answer to onCommandCompleted and
 * choose the next states.
 */
public abstract class CommandBaseState extends BleState {
    protected BleSession currentSession;
    private String timeoutLog;

    public CommandBaseState(BleSession currentSession, String timeoutLog) {
        super(currentSession.getClass().getSimpleName());
        this.currentSession = currentSession;
        this.timeoutLog = timeoutLog;
    }

    /**
     * Sends the command; false when it could not be sent.
     */
    public abstract boolean send();

    @Override
    public boolean onEnter() {
        super.onEnter();
        return onEnterTask();
    }

    /**
     * Kept apart from onEnter so that subclasses can act before sending, as SetMappingBaseState
     * does by logging first. If getStateOnCompleted(false) returns null, the session stays in this
     * state.
     */
    public boolean onEnterTask() {
        startTimeout();
        if (!send()) {
            stopTimeout();
            BleState next = getStateOnCompleted(false);
            if (next != null) {
                currentSession.enterStateWithDelayTime(next, 500);
            }
            return false;
        }
        return true;
    }

    public boolean onCommandCompleted(boolean isSuccess) {
        stopTimeout();
        // Entered at once, unlike the 500 ms delay after a failed send.
        currentSession.enterState(getStateOnCompleted(isSuccess));
        return true;
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        currentSession.log(timeoutLog);
        // The timeout path uses its own state, which may differ from getStateOnCompleted(false).
        currentSession.enterState(getStateOnTimeOut());
    }

    public abstract BleState getStateOnCompleted(boolean isSuccess);

    public abstract BleState getStateOnTimeOut();
}

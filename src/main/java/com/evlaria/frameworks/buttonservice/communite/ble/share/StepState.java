/*
 * Gives each optional step the same flow. onEnter checks isNeeded, starts the timer and sends. The
 * answer, a failed send and a timeout all end in goNext, which records a failure when due and
 * schedules the next state.
 */
package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;

/**
 * A best-effort step of a longer session: when it is not needed, cannot be sent, fails or times
 * out, the session records failureCode (when not 0) and goes on to the next state after 500 ms.
 */
public abstract class StepState extends BleState {
    private BleSession currentSession;
    private BleSession.SessionState nextState;
    private int failureCode;

    public StepState(BleSession currentSession, BleSession.SessionState nextState, int failureCode) {
        super(currentSession.getClass().getSimpleName());
        this.currentSession = currentSession;
        this.nextState = nextState;
        this.failureCode = failureCode;
    }

    public abstract boolean isNeeded();

    /**
     * Sends the step's command; false when it could not be sent.
     */
    public abstract boolean send();

    @Override
    public boolean onEnter() {
        super.onEnter();
        // A skipped step counts as a success, so no failure code is recorded.
        if (!isNeeded()) {
            currentSession.log("No need of " + getClass().getSimpleName());
            goNext(true);
            return true;
        }
        startTimeout();
        if (!send()) {
            stopTimeout();
            goNext(false);
            // Returns false to report the failed send, although the next state is already
            // scheduled.
            return false;
        }
        return true;
    }

    public void onStepCompleted(boolean isSuccess) {
        stopTimeout();
        goNext(isSuccess);
    }

    public void goNext(boolean isSuccess) {
        // A failureCode of 0 means this step's failures are never recorded, as HidConnectStepState
        // uses.
        if (!isSuccess && failureCode != 0) {
            currentSession.addFailureCode(failureCode);
        }
        // Even a successful step waits 500 ms before the next state; the next state object is
        // built here, at that moment.
        currentSession.enterStateWithDelayTime(currentSession.createConcreteState(nextState), 500);
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        goNext(false);
    }
}

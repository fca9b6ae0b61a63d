package com.evlaria.frameworks.buttonservice.communite.ble.share;

import com.evlaria.frameworks.buttonservice.communite.ble.BleAdapter;
import com.evlaria.frameworks.buttonservice.communite.ble.BleSession;
import com.evlaria.frameworks.buttonservice.communite.ble.BleState;
import com.evlaria.frameworks.buttonservice.communite.ble.SdkCallback;

/**
 * Base state that asks the adapter to start streaming and routes to the next state on completion
 * or timeout; subclasses choose those states.
 */
public abstract class StartStreamingBaseState extends BleState {

    private BleAdapter bleAdapter;
    private BleSession currentSession;
    private SdkCallback sdkCallback;

    public StartStreamingBaseState(SdkCallback sdkCallback, BleAdapter bleAdapter, BleSession currentSession) {
        super(currentSession.getClass().getSimpleName());
        this.bleAdapter = bleAdapter;
        this.currentSession = currentSession;
        this.sdkCallback = sdkCallback;
    }

    @Override
    public boolean onEnter() {
        super.onEnter();
        startTimeout();
        // A false return means the request never started, so no completion callback will come; the
        // timer is stopped and the failure path runs here instead.
        if (!bleAdapter.startStreaming(sdkCallback)) {
            stopTimeout();
            BleState stateOnCompleted = getStateOnCompleted(false);
            // A null failure state leaves the session where it is.
            if (stateOnCompleted != null) {
                currentSession.enterStateWithDelayTime(stateOnCompleted, 500);
            }
            return false;
        }

        return true;
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        currentSession.log("Start streaming timeout.");
        currentSession.enterState(getStateOnTimeOut());
    }

    @Override
    public boolean handleOnStartStreamingCompleted(boolean result) {
        // Stop the timer first so a late timeout cannot also move the session.
        stopTimeout();
        currentSession.enterState(getStateOnCompleted(result));
        return true;
    }

    public abstract BleState getStateOnCompleted(boolean result);

    public abstract BleState getStateOnTimeOut();
}
